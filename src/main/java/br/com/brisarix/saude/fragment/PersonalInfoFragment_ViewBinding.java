/*
 * Connects PersonalInfoFragment's annotated fields and click handlers to the views in its inflated
 * layout. The constructor looks up each view by id, casts it into the fragment's field and
 * installs debouncing click listeners. Both the blood text view and its surrounding layout call
 * onBloodClick. Views that carry listeners are kept so that unbind can detach them and null every
 * field.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brisarix.saude.view.GenderView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    private PersonalInfoFragment target;
    private View bloodTypeView;
    private View birthDateView;
    private View bloodLayoutView;

    public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.blood_textview, "field 'mBloodType' and method 'onBloodClick'");
        target.mBloodType = Utils.castView(view, R.id.blood_textview, "field 'mBloodType'", TextView.class);
        bloodTypeView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap opens the blood dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBloodClick();
            }
        });
        target.mGenderFemale = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'mGenderFemale'", GenderView.class);
        target.mGenderMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'mGenderMale'", GenderView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.height_edittext, "field 'mHeight'", EditText.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight_edittext, "field 'mWeight'", EditText.class);
        target.mDonor = Utils.findRequiredViewAsType(source, R.id.donor_checkbox, "field 'mDonor'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.birth_date_edittext, "field 'mBirthDate' and method 'onBirthClick'");
        target.mBirthDate = Utils.castView(view, R.id.birth_date_edittext, "field 'mBirthDate'", EditText.class);
        birthDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBirthClick();
            }
        });
        // This layout has no field; it is looked up only to carry a click listener.
        view = Utils.findRequiredView(source, R.id.layout_blood_text, "method 'onBloodClick'");
        bloodLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBloodClick();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBloodType = null;
        target.mGenderFemale = null;
        target.mGenderMale = null;
        target.mHeight = null;
        target.mWeight = null;
        target.mDonor = null;
        target.mBirthDate = null;

        // Removing the listeners drops their references to the fragment.
        bloodTypeView.setOnClickListener(null);
        bloodTypeView = null;
        birthDateView.setOnClickListener(null);
        birthDateView = null;
        bloodLayoutView.setOnClickListener(null);
        bloodLayoutView = null;
    }
}
