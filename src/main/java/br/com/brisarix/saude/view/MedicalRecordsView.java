/*
 * Hosts a MedicalProgressView inside a records layout and forwards a user to it, so the progress
 * reflects that user's filled-in profile fields.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import br.com.brisarix.library.model.User;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MedicalRecordsView extends FrameLayout {

    @BindView(R.id.medical_progress)
    MedicalProgressView medicalProgressView;

    /**
     * Relies on the binding in initView having run; a null user leaves the progress unchanged.
     */
    public void setProgress(User user) {
        medicalProgressView.setData(user);
    }

    public MedicalRecordsView(Context context) {
        super(context);
        initView(context);
    }

    public MedicalRecordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.component_medical_records, this);
        ButterKnife.bind(this);
    }

}
