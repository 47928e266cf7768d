/*
 * Shows a floating action button when the user scrolls back up a list that is past its first item.
 * It hides the button at the top of the list or on a downward scroll. onNestedScroll finds the
 * RecyclerView by walking the first children of the scrolling view. It also registers a scroll
 * listener that hides the button once scrolling comes to rest at the top, then removes itself.
 */
package br.com.brisarix.library.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UpFABBehavior extends FloatingActionButton.Behavior {

    /**
     * This listener is attached to the found RecyclerView, and null means none is attached. It
     * clears itself after hiding the button at the top, so a later scroll attaches a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public UpFABBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        final RecyclerView recyclerView;
        if (target instanceof RecyclerView) {
            recyclerView = (RecyclerView) target;
        } else {
            if (target instanceof ViewGroup) {
                // Descend through first children until a RecyclerView is found
                ViewGroup child1 = (ViewGroup) target;
                // Only index-0 children are followed, so a list inside a second or later child
                // leads to a return with the button untouched. The walk stops when the current
                // group is a RecyclerView or its first child is not a ViewGroup, which includes
                // having no children.
                while (child1.getChildAt(0) instanceof ViewGroup && !(child1 instanceof RecyclerView))
                    child1 = ((ViewGroup) child1.getChildAt(0));
                if (child1 instanceof RecyclerView)
                    recyclerView = (RecyclerView) child1;
                else return;
            } else {
                return;
            }
        }

        LinearLayoutManager recyclerManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = recyclerManager.findFirstVisibleItemPosition();

        // Checking the field first keeps at most one listener created by this behavior at a time.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() < 1) {
                        child.hide();
                        recyclerView.removeOnScrollListener(scrollListener);
                        scrollListener = null;
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }

        // Example: at first visible 5 with dyConsumed -8 and the button hidden, it is shown. At
        // first visible 0 it is hidden whatever the direction. At first visible 5 with dyConsumed
        // 8 and the button visible, it is hidden.
        if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE && (firstVisibleItem > 0))
            child.show();
        else if (firstVisibleItem == 0 || (dyConsumed > 0 && child.getVisibility() == View.VISIBLE))
            child.hide();


    }
}
