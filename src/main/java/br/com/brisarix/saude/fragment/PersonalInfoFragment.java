/*
 * Edits a user's personal health profile (birth date, height, weight, gender, blood type, organ
 * donor) and publishes the edited user. newInstance puts the User into the arguments, and
 * onCreateView reads it back, binds it to the layout and fills the height and weight fields.
 * onCreateView also wires gender toggling and height auto-formatting. Blood type arrives either
 * from BloodDialogActivity through onActivityResult or from setBloodType, and is held in bloodType
 * alongside selectedGender. A host can call hasChanges to compare the fields with the stored user,
 * and saveUser copies the fields back into that same User and posts it on the EventBus.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.BloodDialogActivity;
import br.com.brisarix.saude.binding.UserFormBinding;
import br.com.brisarix.saude.view.GenderView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.content.UserEventHandler;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonalInfoFragment extends Fragment {

    @BindView(R.id.blood_textview)
    TextView mBloodType;
    @BindView(R.id.gender_female)
    GenderView mGenderFemale;
    @BindView(R.id.gender_male)
    GenderView mGenderMale;
    @BindView(R.id.height_edittext)
    EditText mHeight;
    @BindView(R.id.weight_edittext)
    EditText mWeight;
    @BindView(R.id.donor_checkbox)
    CheckBox mDonor;
    @BindView(R.id.birth_date_edittext)
    EditText mBirthDate;
    /**
     * Null until the user taps a gender or the click listener finds one already selected;
     * hasChanges and saveUser treat null as no choice.
     */
    GenderView selectedGender;
    private User user;
    /**
     * Holds the stored value from the blood dialog (the "bloodValue" extra), not the text shown in
     * mBloodType; null means nothing was chosen while this fragment was open.
     */
    private String bloodType;
    private View.OnClickListener genderClickListener;
    /**
     * onBirthClick uses this both to parse the field and to format the picker's result, so the
     * field text round-trips, e.g. 05/03/1990.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private UserFormBinding binding;

    public static PersonalInfoFragment newInstance(User user) {
        PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
        Bundle args = new Bundle();
        // onCreateView reads the user back under this same "user" key.
        args.putParcelable("user", user);
        personalInfoFragment.setArguments(args);
        return personalInfoFragment;
    }

    @OnClick(R.id.birth_date_edittext)
    public void onBirthClick() {
        DatePickerDialog datePickerDialog;

        Calendar now = Calendar.getInstance();

        // Opens the picker on the date already in the field if it parses; an empty or unparseable
        // field leaves the picker on today.
        if (!mBirthDate.getText().toString().isEmpty()) {
            Date date = null;
            try {
                date = dateFormat.parse(mBirthDate.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                now.setTime(date);
            }

        }
        datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // monthOfYear goes straight into Calendar.set, which also takes zero-based months.
            // Only the date part is formatted, so the time of day carried over from getInstance
            // does not matter.
            calendar.set(year, monthOfYear, dayOfMonth);
            mBirthDate.setText(dateFormat.format(new Date(calendar.getTimeInMillis())));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.showYearPickerFirst(true);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.primary));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

    }

    @OnClick({R.id.blood_textview, R.id.layout_blood_text})
    public void onBloodClick() {
        // 234 is the request code that onActivityResult checks for.
        startActivityForResult(new Intent(getActivity(), BloodDialogActivity.class), 234);
    }

    // Check if there are any changes
    public boolean hasChanges() {
        // With no stored user, or an anonymous one, any filled field or any choice counts as a
        // change.
        if (user == null || user.isAnonymous()) {
            if (mBirthDate.getText().toString().length() > 0) {
                return true;
            }
            if (mWeight.getText().toString().length() > 0) {
                return true;
            }
            if (mHeight.getText().toString().length() > 0) {
                return true;
            }
            if (selectedGender != null) {
                return true;
            }
            if (bloodType != null) {
                return true;
            }
            if (mDonor.isChecked()) {
                return true;
            }
        } else {
            // A stored birth date must match the field, ignoring case; when none is stored, only a
            // non-empty field counts.
            if (user.getBirthdate() == null) {
                if (mBirthDate.getText().toString().length() > 0) {
                    return true;
                }
            }
            if (user.getBirthdate() != null) {
                if (!user.getBirthdate().equalsIgnoreCase(mBirthDate.getText().toString())) {
                    return true;
                }
            }
            if (user.getWeight() != null) {
                // The field holds the whole stored weight (see onCreateView), so an untouched
                // "70.5" matches the shown "70.5" here.
                if (!user.getWeight().equalsIgnoreCase(mWeight.getText().toString())) {
                    return true;
                }
            }
            if (user.getHeight() != null) {
                // The stored height uses a dot and the field uses a comma, so both separators are
                // dropped before comparing: stored "1.75" and shown "1,75" both become "175".
                if (!user.getHeight().replace(".", "").equalsIgnoreCase(mHeight.getText().toString().replace(",", ""))) {
                    return true;
                }
            }
            // Gender and blood type count when chosen and different from the stored value. A first
            // choice for a user without one is a change.
            if (selectedGender != null) {
                if (user.getGender() == null || !user.getGender().equalsIgnoreCase(selectedGender.getGender())) {
                    return true;
                }
            }
            if (bloodType != null) {
                if (user.getBloodType() == null || !user.getBloodType().equalsIgnoreCase(bloodType)) {
                    return true;
                }
            }
            // A null donor flag never counts as a change, whatever the checkbox shows.
            if (user.getOrganDonor() != null) {
                if (user.getOrganDonor() != mDonor.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    // Save user info
    public void saveUser() {

        // Needs a non-null user. The birth date is copied even when empty, while an empty weight
        // or height becomes null.
        user.setBirthdate(mBirthDate.getText().toString());
        if (mWeight.getText().toString().length() > 0) {
            user.setWeight(mWeight.getText().toString());
        } else {
            user.setWeight(null);
        }
        if (mHeight.getText().toString().length() > 0) {
            // Converts back to the stored dot form, e.g. "1,75" becomes "1.75", the inverse of
            // what onCreateView shows.
            user.setHeight(mHeight.getText().toString().replace(",", "."));
        } else {
            user.setHeight(null);
        }
        // Gender and blood type are only written when chosen, so a stored value survives if the
        // user did not touch them.
        if (selectedGender != null) {
            user.setGender(selectedGender.getGender());
        }
        if (bloodType != null) {
            user.setBloodType(bloodType);
        }
        user.setOrganDonor(mDonor.isChecked());

        UserEventHandler.UserProfileUpdateRequest event = new UserEventHandler.UserProfileUpdateRequest(user);
        // Any subscriber to UserProfileUpdateRequest on the default bus receives the same User
        // object this fragment edited.
        EventBus.getDefault().post(event);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_info, container, false);
        View view = binding.getRoot();

        // Must run before the fields below are used; it fills mHeight, mWeight and the other bound
        // fields through PersonalInfoFragment_ViewBinding.
        ButterKnife.bind(this, view);

        User user = getArguments().getParcelable("user");
        this.user = user;
        if (user != null) {
            binding.setUser(user);
            if (user.getHeight() != null) {
                // Shown with a comma, e.g. "1.75" becomes "1,75".
                mHeight.setText(user.getHeight().replace(".", ","));
            } else {
                // Storing an empty string instead of null keeps hasChanges comparing against the
                // field, so an untouched empty field is no change; weight below works the same
                // way.
                user.setHeight("");
            }
            if (user.getWeight() != null) {
                // The decimal part is shown too, so "70.5" stays "70.5".
                mWeight.setText(user.getWeight());
            } else {
                user.setWeight("");
            }
        }

        // First picks up a gender that is already selected, e.g. by data binding, so that tapping
        // the other one clears it. Tapping the selected view returns early, so a chosen gender
        // cannot be cleared.
        genderClickListener = v -> {
            if (mGenderFemale.isSelected()) {
                selectedGender = mGenderFemale;
            } else if (mGenderMale.isSelected()) {
                selectedGender = mGenderMale;
            }

            if (selectedGender == v) return;

            if (selectedGender != null) {
                selectedGender.setSelected(false);
            }

            selectedGender = ((GenderView) v);
            selectedGender.setSelected(true);
        };

        mGenderFemale.setOnClickListener(this.genderClickListener);
        mGenderMale.setOnClickListener(genderClickListener);

        mHeight.addTextChangedListener(new TextWatcher() {
            // Length before the edit, so afterTextChanged can tell typing apart from deleting.
            private int previousLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = mHeight.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String height = mHeight.getText().toString();
                // Acts only when the first character is typed into an empty field: "1" becomes
                // "1," with the cursor at the end. Deleting "1," down to "1" is left alone, and
                // the nested call caused by setText sees length 2 and stops.
                if (height.length() == 1 && previousLength < height.length()) {
                    height = height.concat(",");
                    mHeight.setText(height);
                    mHeight.setSelection(mHeight.getText().length());
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 234 matches onBloodClick and 123 is the result code this fragment expects. The
        // "bloodType" extra is the label shown and "bloodValue" is the stored value. Any other
        // result goes to the superclass.
        if (requestCode == 234 && resultCode == 123) {
            mBloodType.setText(data.getStringExtra("bloodType"));
            bloodType = data.getStringExtra("bloodValue");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Has the same effect as a dialog result, for callers outside the fragment.
     */
    public void setBloodType(String string, String value) {
        mBloodType.setText(string);
        bloodType = value;
    }
}
