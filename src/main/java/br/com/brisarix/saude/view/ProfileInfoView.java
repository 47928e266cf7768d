/*
 * Pairs a label text view with a value text view. Their first texts can come from the info_label
 * and info_value XML attributes. They can later be replaced through the two setters, which keep
 * the stored strings and the shown text in step.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

public class ProfileInfoView extends FrameLayout {

    TextView labelTextView;
    TextView valueTextView;

    private String labelText;
    private String valueText;

    public ProfileInfoView(Context context) {
        super(context);
        initView(context, null);
    }

    public ProfileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ProfileInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.component_profile_info, this);

        labelTextView = findViewById(R.id.info_label_textview);
        valueTextView = findViewById(R.id.info_value_textview);

        // Indices 0 and 1 follow the order of the attribute array. With null attrs, as from the
        // one-argument constructor, both strings come back null and the text views show nothing.
        TypedArray styleAttr = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.info_label, R.attr.info_value});
        labelText = styleAttr.getString(0);
        valueText = styleAttr.getString(1);
        // Recycled once both strings are read, since a TypedArray must not be used after recycle.
        styleAttr.recycle();

        labelTextView.setText(labelText);
        valueTextView.setText(valueText);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        labelTextView.setText(labelText);
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
        valueTextView.setText(valueText);
    }
}
