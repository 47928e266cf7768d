package br.com.brisarix.saude.view;

import android.widget.FrameLayout;

import br.com.brisarix.library.model.User;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;

public class MedicalRecordsView extends FrameLayout {

    @BindView(R.id.medical_progress)
    MedicalProgressView medicalProgressView;

    /**
     * Passes straight to setData, so a null user leaves the progress unchanged.
     */
    public void setProgress(User user) {
        medicalProgressView.setData(user);
    }

    protected MedicalRecordsView() {
        super(null);
    }

}
