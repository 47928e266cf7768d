/*
 * Hides a floating action button while a vertically scrolling list moves down or shows its first
 * item. It shows the button again when the user scrolls up further down the list.
 * CoordinatorLayout first asks onStartNestedScroll whether to follow a scroll. It then passes each
 * scroll step to onNestedScroll, which reads the first visible position from the target's
 * LinearLayoutManager.
 */
package br.com.brisarix.library.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {


    /**
     * The two-argument constructor lets the behavior be named from layout XML. The class keeps no
     * state, so context and attrs are not used.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting vertical scrolls is what makes onNestedScroll run for list scrolls. Other axes
        // are left to the parent's decision.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        LinearLayoutManager recyclerManager = (LinearLayoutManager) ((RecyclerView) target).getLayoutManager();
        int firstVisibleItem = recyclerManager.findFirstVisibleItemPosition();

        // Hidden at the top of the list or while scrolling down, shown again when scrolling up
        if (firstVisibleItem > 0 && (dyConsumed <= 0 || child.getVisibility() != View.VISIBLE)) {
            // Example: at first visible item 3 with dyConsumed -12 and the button hidden, the
            // button is shown. At item 3 with dyConsumed 0, nothing changes. At item 0, or with
            // dyConsumed 8 while the button is visible, the else branch hides it.
            if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE)
                child.show();
        } else
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // Stay INVISIBLE rather than GONE so nested scroll events keep arriving.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
    }

}
