package br.com.brisarix.library.recyclerview.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that sizes itself to its content. It measures every item in onMeasure, and it turns off
 * scrolling in both directions.
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    /**
     * One buffer reused for every child measurement, so its values are overwritten on each call.
     */
    private int[] measuredSize = new int[2];

    public WrappableGridLayoutManager(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Measures a View and retrieves its width and height
     *
     * @param recycler              - used to hold and retrieve Views
     * @param childIndex            - childIndex of the View being measured
     * @param widthSpec             - measure width requirements
     * @param heightSpec            - measure height requirements
     * @param measuredDimensionHolder - will eventually contain the width(index 0) and
     *                                height(index 1) being measured
     */
    private void measureScrapChild(
            RecyclerView.Recycler recycler,
            int childIndex,
            int widthSpec,
            int heightSpec,
            int[] measuredDimensionHolder) {
        View view = recycler.getViewForPosition(childIndex);

        // When no view comes back, the holder keeps the values from the previous child, and those
        // values are counted again for this position.
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Find the width requirement
            int childWidthSpec =
                    ViewGroup.getChildMeasureSpec(
                            widthSpec, getPaddingLeft() + getPaddingRight(), p.width);

            // Find the height requirement
            int childHeightSpec =
                    ViewGroup.getChildMeasureSpec(
                            heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

            // Perform the actual measurement of the View
            view.measure(childWidthSpec, childHeightSpec);
            // Margins are added on top of the measured size.
            measuredDimensionHolder[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimensionHolder[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

            // Item decoration insets are added too, so the grid size includes dividers and
            // offsets.
            Rect decorGround = new Rect();
            calculateItemDecorationsForChild(view, decorGround);
            measuredDimensionHolder[0] += decorGround.left;
            measuredDimensionHolder[0] += decorGround.right;
            measuredDimensionHolder[1] += decorGround.top;
            measuredDimensionHolder[1] += decorGround.bottom;

            recycler.recycleView(view);
        }
    }

    /**
     * Work grows with getItemCount(), because every item is measured on each pass. With no items,
     * the content size is 0 before the mode rules are applied.
     */
    @Override
    public void onMeasure(
            RecyclerView.Recycler recycler,
            RecyclerView.State state,
            int widthSpec,
            int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int childFrameWidth = 0;
        int childFrameHeight = 0;

        int spanCount = getSpanCount();
        int[] measuredDimension = measuredSize;

        // Assumes each item fills exactly one span (index = position % spanCount). For example,
        // with spanCount 3 in vertical mode and 7 items of 100x50, rows close at positions 2, 5
        // and 6, which gives width 300 and height 150.
        for (int childPosition = 0; childPosition < getItemCount(); childPosition++) {
            // Measure the View
            measureScrapChild(
                    recycler,
                    childPosition,
                    View.MeasureSpec.makeMeasureSpec(childPosition, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(childPosition, View.MeasureSpec.UNSPECIFIED),
                    measuredDimension);

            // Get the proposed spanIndex the View will be placed at. Will tell
            // us it's order in the row/column
            int spanIndex = childPosition % spanCount;

            // Determine what width and height the grid should be
            if (spanIndex == 0) {
                // The first span starts a new row or column, so the running frame is reset to this
                // child.
                childFrameWidth = measuredDimension[0];
                childFrameHeight = measuredDimension[1];
            } else {
                // Vertical: spans sit side by side, so widths add up and the tallest child sets
                // the row height. Horizontal is the same with the axes swapped.
                if (getOrientation() == RecyclerView.VERTICAL) {
                    childFrameWidth += measuredDimension[0];
                    childFrameHeight = Math.max(childFrameHeight, measuredDimension[1]);
                } else {
                    childFrameWidth = Math.max(childFrameWidth, measuredDimension[0]);
                    childFrameHeight += measuredDimension[1];
                }
            }

            // Accumulate the finished row/column into the grid size
            if (spanIndex == (spanCount - 1)
                    || childPosition == (getItemCount() - 1)) { // last position or
                // last span of the
                // row/col
                if (getOrientation() == RecyclerView.VERTICAL) {
                    // A finished row is closed at its last span or at the last item, so a partly
                    // filled final row still counts.
                    width = Math.max(width, childFrameWidth);
                    height += childFrameHeight;
                } else {
                    width += childFrameWidth;
                    height = Math.max(height, childFrameHeight);
                }
            }
        }

    /*
	 * Specify the width and height of the RecyclerView based on the
	 * dimension mode
	 */
        switch (widthMode) {
            // EXACTLY ignores the content size. AT_MOST clamps it to the limit. UNSPECIFIED keeps
            // the measured content.
            case View.MeasureSpec.EXACTLY: {
                width = widthSize;
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                width = Math.min(widthSize, width);
                break;
            }
            case View.MeasureSpec.UNSPECIFIED: {
                // Nothing to do -- width already set above
                break;
            }
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY: {
                height = heightSize;
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                height = Math.min(heightSize, height);
                break;
            }
            case View.MeasureSpec.UNSPECIFIED: {
                // Nothing to do -- height already set above
                break;
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Scrolling is off in both directions, so this view shows everything it measured, and any
     * scrolling must come from a parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
