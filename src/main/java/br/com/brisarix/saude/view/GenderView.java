/*
 * Selectable gender option showing an icon and a label whose colors depend on the selected state.
 * setSelected resolves background and text colors and a plain or selected icon, setGender picks
 * label and icon, and both end in updateTint, which applies the cached colors only once an icon
 * exists.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GenderView extends FrameLayout {

    @BindView(R.id.gender_layout)
    LinearLayout mLayout;
    @BindView(R.id.gender_icon)
    ImageView mImageview;
    @BindView(R.id.gender_textview)
    TextView mTextview;

    private int backgroundColor;
    private int textColor;
    /**
     * Raw value from setGender; "f" in any case means female, anything else male.
     */
    private String gender;
    Drawable iconDrawable;

    public GenderView(Context context) {
        super(context);
        initView(context, null);
    }

    public GenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.component_gender, this);
        ButterKnife.bind(this);
        // Runs after binding so the views exist; with no gender yet it only caches the unselected
        // colors.
        setSelected(false);
    }

    public String getGender() {
        // Needs setGender first, since a null gender throws here. For example "F" gives FEMALE and
        // "m" gives MALE.
        return gender.equalsIgnoreCase("f") ? "FEMALE" : "MALE";
    }

    public void setGender(String gender) {
        if (gender.equalsIgnoreCase("f")) {
            mTextview.setText("Feminino");
            iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_feminino_selected);
        } else {
            mTextview.setText("Masculino");
            iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_masculino_selected);
        }
        this.gender = gender;
        // Tints with the colors cached by the last setSelected call.
        updateTint();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        backgroundColor = ContextCompat.getColor(getContext(), selected ? R.color.medicalGenderBackgroundColorSelected : R.color.medicalGenderBackgroundColor);
        textColor = ContextCompat.getColor(getContext(), selected ? R.color.textColorSenary : R.color.medicalGenderTextColor);

        // Before any setGender the icon stays null, so updateTint skips drawing.
        if (gender != null) {
            if (gender.equalsIgnoreCase("f")) {
                iconDrawable = ContextCompat.getDrawable(getContext(), selected ? R.drawable.ic_feminino_selected : R.drawable.ic_feminino);
            } else {
                iconDrawable = ContextCompat.getDrawable(getContext(), selected ? R.drawable.ic_masculino_selected : R.drawable.ic_masculino);
            }
        }

        updateTint();
    }

    private void updateTint() {
        // No icon yet means no gender, so colors stay unapplied until setGender.
        if (iconDrawable == null) {
            return;
        }

        mLayout.setBackgroundColor(backgroundColor);
        mTextview.setTextColor(textColor);

        // The icon is wrapped and tinted with textColor so it matches the label.
        Drawable drawable = DrawableCompat.wrap(iconDrawable);
        DrawableCompat.setTint(drawable, textColor);
        mImageview.setImageDrawable(drawable);
    }
}
