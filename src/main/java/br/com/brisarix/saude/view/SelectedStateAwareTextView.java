/*
 * Extends AppCompatTextView so that setSelected reports real changes of the selected state to one
 * optional listener, which is registered through setOnSelectedChangeListener.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

// Text view that notifies a listener when its selected state changes.
public class SelectedStateAwareTextView extends AppCompatTextView {

    private OnSelectedChangeListener listener;
    /**
     * True while the listener is running, so a setSelected call made from inside the listener
     * changes the state without notifying again.
     */
    private boolean notifying;

    public SelectedStateAwareTextView(Context context) {
        super(context);
    }

    public SelectedStateAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedStateAwareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSelectedChangeListener {
        void onSelectedChanged(TextView view, boolean selected);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        boolean wasSelected = isSelected();
        // Setting the state the view already has is ignored, with no super call and no callback.
        if (wasSelected != selected) {
            super.setSelected(selected);
            if (!notifying) {
                notifying = true;
                if (listener != null) {
                    // Runs after super.setSelected, so isSelected() already returns the new value
                    // inside the callback.
                    listener.onSelectedChanged(this, selected);
                }
                notifying = false;
            }
        }
    }

}
