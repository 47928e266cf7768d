/*
 * Expandable question-and-answer row that inflates a layout with a title, a description and an
 * arrow icon. It fills them from a BaseQuestionAnswer. The collapsed state hides the description
 * and shows a down arrow in the title color. The opened state shows the description and paints the
 * title and an up arrow in the selected color. Clicking the content area flips the opened flag on
 * the model, while setOpened on this view redraws the row.
 */
package br.com.brisarix.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.brisarix.library.model.BaseQuestionAnswer;

import app.binding.DrawableIds;
import app.binding.ResourceIds;
import app.binding.LayoutIds;

public class HelpItemView extends FrameLayout {

    /**
     * The click handler reads and writes this model's opened flag, so setQuestionAnswer must run
     * before the row can be clicked.
     */
    private BaseQuestionAnswer questionAnswer;
    TextView titleView;
    TextView descriptionView;
    ImageView arrowView;
    /**
     * setOpened reads both colors, so their setters need to run first for the intended colors to
     * appear.
     */
    private int selectedColor;
    private int titleColor;

    public HelpItemView(Context context) {
        super(context);
        initView(context,null);
    }

    public void setDescriptionColor(int descriptionColor) {
        descriptionView.setTextColor(descriptionColor);
    }

    public void setOpened(boolean opened) {
        if (opened) {
            titleView.setTextColor(selectedColor);
            descriptionView.setVisibility(View.VISIBLE);
            // Wrapping before tinting lets DrawableCompat apply the tint across API levels. A
            // fresh arrow drawable is fetched on each call.
            Drawable upArrow = ContextCompat.getDrawable(getContext(),DrawableIds.ic_arrow_up);
            upArrow = DrawableCompat.wrap(upArrow);
            DrawableCompat.setTint(upArrow,selectedColor);
            arrowView.setImageDrawable(upArrow);
        } else {
            titleView.setTextColor(titleColor);
            descriptionView.setVisibility(View.GONE);
            Drawable downArrow = ContextCompat.getDrawable(getContext(),DrawableIds.ic_arrow_down);
            downArrow = DrawableCompat.wrap(downArrow);
            DrawableCompat.setTint(downArrow,titleColor);
            arrowView.setImageDrawable(downArrow);
        }

    }

    public void setQuestionAnswer(BaseQuestionAnswer questionAnswer) {
        titleView.setText(questionAnswer.getQuestion());
        descriptionView.setText(questionAnswer.getAnswer());
        this.questionAnswer = questionAnswer;
    }

    /**
     * This only stores the color, which takes effect on the next setOpened(true).
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Applies the collapsed look at once: title text and a down arrow in this color, the same
     * result as setOpened(false).
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        titleView.setTextColor(titleColor);
        Drawable downArrow = ContextCompat.getDrawable(getContext(),DrawableIds.ic_arrow_down);
        downArrow = DrawableCompat.wrap(downArrow);
        DrawableCompat.setTint(downArrow,titleColor);
        arrowView.setImageDrawable(downArrow);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        View.inflate(context, LayoutIds.component_help,this);
        titleView = (TextView) findViewById(ResourceIds.help_title);
        descriptionView = (TextView) findViewById(ResourceIds.help_description);
        arrowView = (ImageView) findViewById(ResourceIds.help_arrow);
        View contentView = findViewById(ResourceIds.help_component_content);
        // The click target is optional in the layout; without it, the row gets no click toggle.
        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    questionAnswer.setOpened(!questionAnswer.isOpened());
                }
            });
        }
    }

    public HelpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HelpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
