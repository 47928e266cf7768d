/*
 * Edits the items of one medical record section and syncs changes over EventBus. onCreateView
 * reads the MedicalRecord from the arguments, picks the image and input length by section id, and
 * wires the text field, add button and list adapter. Adds and removals change the record's values,
 * refresh the adapter, then post a create or delete request. A CreateRecordSucceeded event
 * matching the latest add shows a toast. The bus subscription lasts from onStart to onStop, so
 * events posted while stopped are not received here.
 */
package br.com.brisarix.saude.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.helpers.KeyboardHelper;
import br.com.brisarix.saude.model.MedicalRecord;
import br.com.brisarix.saude.model.MedicalRecordItem;
import br.com.brisarix.saude.model.MedicalRecordRequest;
import br.com.brisarix.saude.remote.MedicalRecordController;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.adapter.BindingRecyclerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthInfoFragment extends Fragment {

    private MedicalRecord medicalRecord;
    private BindingRecyclerAdapter<MedicalRecordItem> itemAdapter;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.message_textview)
    TextView mMessage;
    @BindView(R.id.health_problem_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.add_problem_edittext)
    EditText mEdittext;
    @BindView(R.id.add_problem_button)
    Button mAddButton;
    @BindView(R.id.imageview)
    ImageView imageView;

    /**
     * Last toast shown for a successful add. addItem resets it to null, so the next matching
     * success always shows a toast.
     */
    Toast lastToast;

    public static HealthInfoFragment newInstance(MedicalRecord medicalRecords) {
        HealthInfoFragment fragment = new HealthInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("medical_records_args", medicalRecords);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The item leaves the local list and the adapter before any check, so it disappears from the
     * screen even when no delete is posted. Items without an id, such as those built by
     * onAddClick, which sets only the text, skip the delete request.
     */
    private void removeItem(MedicalRecordItem item) {
        medicalRecord.getValues().remove(item);
        itemAdapter.setItems(medicalRecord.getValues());

        MedicalRecordRequest request = new MedicalRecordRequest();

        if (item == null || item.getId() == null) return;

        EventBus.getDefault().post(new MedicalRecordController.DeleteRecordRequest(item.getId()));
    }

    /**
     * Returns a one-element array because setFilters replaces any filters already on the field.
     */
    private InputFilter[] createLengthFilters(int tamanho) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(tamanho);
        return fArray;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means onEvent only runs while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.add_problem_button)
    public void onAddClick() {
        String text = mEdittext.getText().toString();

        // Needs at least three characters, the same threshold at which the text watcher shows the
        // add button.
        if (text.length() > 2) {
            MedicalRecordItem item = new MedicalRecordItem();
            item.setText(text);

            addItem(item);

            mEdittext.setText("");

            KeyboardHelper.hideKeyboard(getActivity(), mEdittext);
        }
    }

    /**
     * Request object of the latest add. onEvent compares it by reference, so only the success for
     * this exact request triggers the toast, not the success for an earlier add.
     */
    private MedicalRecordController.CreateRecordRequest pendingAddEvent;

    private void addItem(MedicalRecordItem item) {
        medicalRecord.getValues().add(item);
        itemAdapter.setItems(medicalRecord.getValues());

        List<String> strings = new ArrayList<>();
        strings.add(item.getText());

        MedicalRecordRequest request = new MedicalRecordRequest();
        request.setId(medicalRecord.getId());
        request.setText(strings);

        pendingAddEvent = new MedicalRecordController.CreateRecordRequest(request);

        EventBus.getDefault().post(pendingAddEvent);

        lastToast = null;
    }

    public void onEvent(MedicalRecordController.CreateRecordSucceeded event) {
        if (pendingAddEvent != event.request) return;

        // A toast is shown only when none is remembered or the remembered one's view is no longer
        // visible, so rapid successes don't queue repeated toasts.
        if (lastToast == null || lastToast.getView().getWindowVisibility() != View.VISIBLE) {
            lastToast = Toast.makeText(getActivity(), "Item Adicionado", Toast.LENGTH_SHORT);
            lastToast.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_problems, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            medicalRecord = getArguments().getParcelable("medical_records_args");
        }

        // The add button starts transparent and becomes opaque only once the text watcher sees
        // more than two characters.
        mAddButton.setAlpha(0);

        medicalRecord.setId(medicalRecord.getId());
        medicalRecord.setName(medicalRecord.getName());
        medicalRecord.setDescription(medicalRecord.getDescription());
        medicalRecord.setPlaceholder(medicalRecord.getPlaceholder());

        mEdittext.setInputType(InputType.TYPE_CLASS_TEXT);
        mEdittext.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Section ids from MedicalRecordsFragment.TabSection pick the image and the length limit:
        // 23 characters for health problems and allergies, 100 for any other section.
        if (medicalRecord.getId() == MedicalRecordsFragment.TabSection.HEALTH_PROBLEMS.getId()) {
            Picasso.with(getContext()).load(R.drawable.img_health_problems).into(imageView);
            mEdittext.setFilters(createLengthFilters(23));
        } else if (medicalRecord.getId() == MedicalRecordsFragment.TabSection.ALLERGIES.getId()) {
            Picasso.with(getContext()).load(R.drawable.img_allergies_reactions).into(imageView);
            mEdittext.setFilters(createLengthFilters(23));
        } else {
            Picasso.with(getContext()).load(R.drawable.img_medicines).into(imageView);
            mEdittext.setFilters(createLengthFilters(100));
        }

        textTitle.setText(medicalRecord.getName());
        mMessage.setText(medicalRecord.getDescription());
        mEdittext.setHint(medicalRecord.getPlaceholder());

        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 2) {
                    mAddButton.setVisibility(View.VISIBLE);
                    mAddButton.setAlpha(1);

                } else {
                    mAddButton.setVisibility(View.GONE);
                    mAddButton.setAlpha(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEdittext.setOnEditorActionListener((v, actionId, event) -> {

            // Either the IME DONE action or a hardware Enter key-down triggers the add path. DONE
            // is tested first, so the key event is read only for other actions.
            if ((actionId == EditorInfo.IME_ACTION_DONE)
                    || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onAddClick();
                return true;
            }
            return false;
        });

        // 11 is the data-binding variable id of the row item
        itemAdapter = new BindingRecyclerAdapter<>(getActivity(), R.layout.item_health_info_detail, 11, R.id.remove_health_info);
        // Only clicks on the remove control act. The item is captured before removal so the
        // snackbar's undo can re-add it, which goes through addItem and posts a new create request
        // rather than restoring the deleted entry.
        itemAdapter.setItemClickListener((view1, item, position) -> {
            if (view1.getId() == R.id.remove_health_info) {
                MedicalRecordItem medicalRecordItem = itemAdapter.getItem(position);
                removeItem(medicalRecordItem);

                Snackbar snackbar = Snackbar.make(view1, "Conteúdo removido", Snackbar.LENGTH_LONG);
                snackbar.setAction("Desfazer", v2 -> addItem(medicalRecordItem));
                snackbar.show();

            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(itemAdapter);
        itemAdapter.setItems(medicalRecord.getValues());

        return view;
    }
}
