/*
 * Shows how complete a user's medical profile is as a circular progress bar. Construction inflates
 * the layout and binds the bar and text view. setData counts which of six User fields are filled
 * in and turns that count into a percentage for the bar. The color setters restyle the bar and the
 * text from color resources.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.brisarix.library.model.User;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class MedicalProgressView extends FrameLayout {

    @BindView(R.id.progress_bar)
    CircularProgressBar mProgress;

    @BindView(R.id.progress_textview)
    TextView mProgressTextview;

    private float percentage;

    public MedicalProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public MedicalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MedicalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflate must come first, because ButterKnife.bind looks up progress_bar and
     * progress_textview among the children it adds; attrs is accepted but not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.component_medical_progress, this);
        ButterKnife.bind(this);
    }

    private void setPercentage(float percentage) {
        this.percentage = percentage;
        mProgress.setProgress(percentage);
    }

    public void setData(User user) {
        // A null user returns early and leaves the bar at its previous value.
        if (user == null) {
            return;
        }

        // Kept as float so the division below is not integer division; as an int, 3 / 6 would give
        // 0 instead of 0.5.
        float numberOfElements = 0;

        if (user.getOrganDonor() != null) {
            numberOfElements++;
        }

        if (user.getBloodType() != null) {
            numberOfElements++;
        }

        if (user.getGender() != null) {
            numberOfElements++;
        }

        if (user.getWeight() != null) {
            numberOfElements++;
        }

        if (user.getHeight() != null) {
            numberOfElements++;
        }

        if (user.getBirthdate() != null) {
            numberOfElements++;
        }

        // Each non-null field adds one, so the result is a multiple of 100/6: birthdate, weight
        // and height set gives 3 / 6 * 100 = 50, and all six give 100.
        setPercentage((numberOfElements / 6) * 100);
    }

    /**
     * Takes a color resource ID, not a color value; ContextCompat resolves it against the view's
     * context.
     */
    public void setProgressTextColor(int colorRes) {
        mProgressTextview.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setProgressViewBackgroundColor(int colorRes) {
        mProgress.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setProgressViewColor(int colorRes) {
        mProgress.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

}
