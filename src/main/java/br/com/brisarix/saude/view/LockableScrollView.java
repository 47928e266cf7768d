/*
 * Scroll view whose scrolling setScrollingEnabled can switch off; it is on by default. When off,
 * it neither intercepts nor starts a touch gesture, and scrollBy and scrollTo calls are ignored,
 * programmatic ones included.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches with the child views instead of turning them into a
        // scroll.
        if (!scrollingEnabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, ACTION_DOWN returns false, so this view is not given the rest of that
        // gesture; other actions still reach super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (scrollingEnabled) {
                return super.onTouchEvent(ev);
            }

            return scrollingEnabled;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (scrollingEnabled) {
            super.scrollBy(x, y);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollingEnabled) {
            super.scrollTo(x, y);
        }
    }

    public void setScrollingEnabled(boolean value) {
        this.scrollingEnabled = value;
    }
}
