/*
 * Overrides onMeasure so that, when the parent does not fix the height, every attached page is
 * measured at its natural height and the largest becomes an exact height for the pager.
 */
package br.com.brisarix.saude.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A CustomViewPager that takes the height of its tallest page when its height is not fixed.
 */
public class WrappingViewPager extends CustomViewPager {

    public WrappingViewPager(Context context) {
        super(context);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only the pages attached right now are counted, so a taller page outside the range
            // the ViewPager keeps does not raise the height until it is attached. For example,
            // pages 120 and 300 pixels tall give 300.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
