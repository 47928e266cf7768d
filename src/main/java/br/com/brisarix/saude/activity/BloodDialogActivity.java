/*
 * Shows the blood types from resources as a four-column grid and returns the tapped one to the
 * caller. The name and value arrays are paired by index into BloodItem objects. A tap marks the
 * item as selected, sets result code 123 with the name and value extras, and finishes the
 * activity.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemAdapter;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.model.BloodItem;
import br.com.brisarix.saude.ui.decoration.GridSpacingItemDecoration;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.recycler.item.animator.ListItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class BloodDialogActivity extends BaseActivity {

    @BindView(R.id.bloodtype_recycler)
    RecyclerView mRecycler;

    /**
     * Holds the last tapped item so that its selected flag can be cleared when another item is
     * chosen.
     */
    private BloodItem selectedBlood;

    private BindingRecyclerAdapter<BloodItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.dialog_blood);
        ButterKnife.bind(this);

        String[] bloodName = getResources().getStringArray(R.array.blood_types);
        String[] bloodValue = getResources().getStringArray(R.array.blood_values);

        List<BloodItem> bloodTypes = new ArrayList<>();
        // The names drive the loop, so blood_values must have at least as many entries as
        // blood_types or this throws; index i pairs bloodName[i] with bloodValue[i].
        for (int i = 0; i < bloodName.length; i++) {
            bloodTypes.add(new BloodItem(bloodName[i], bloodValue[i]));
        }

        mRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Must equal the GridLayoutManager's column count above, so that the spacing decoration
        // computes columns correctly.
        int spanCount = 4; // 4 columns
        int spacing = getResources().getDimensionPixelOffset(R.dimen.listings_offset);
        // Spacing is added only between cells, not along the outer edges.
        boolean includeEdge = false;
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mRecycler.setItemAnimator(new ListItemAnimator());

        adapter = new BindingRecyclerAdapter<>(this, R.layout.item_blood, 2);
        adapter.setItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                returnSelectedBlood((BloodItem) item);
            }
        });
        mRecycler.setAdapter(adapter);

        adapter.setItems(bloodTypes);

        setTitle("Grupo sangu\u00edneo");
    }

    private void returnSelectedBlood(BloodItem bloodType) {
        // The previous selection is cleared first, so at most one item is flagged.
        if (selectedBlood != null) {
            selectedBlood.setSelected(false);
        }

        selectedBlood = bloodType;
        selectedBlood.setSelected(true);

        adapter.notifyDataSetChanged();


        Intent intent = new Intent();
        intent.putExtra("bloodType", selectedBlood.getName());
        intent.putExtra("bloodValue", selectedBlood.getValue());
        // Callers read the choice from the extras bloodType and bloodValue under result code 123,
        // not RESULT_OK.
        setResult(123, intent);
        finish();
    }

}
