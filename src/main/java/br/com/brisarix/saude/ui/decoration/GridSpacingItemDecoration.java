/*
 * Gives grid items left, right, top and bottom offsets so columns come out equally wide with even
 * gaps. Each item's offsets are worked out from its column, position mod spanCount, using integer
 * division.
 */
package br.com.brisarix.saude.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the edge case gives left/right of 30/10, 20/20 and
            // 10/30 for columns 0 to 2: each inner gap sums to 30 and both outer edges are 30.
            // Without edges the values are 0/20, 10/10 and 20/0.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing, and every item gets bottom spacing, so rows are
            // one gap apart.
            if (position < spanCount) {                                             // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;                                               // item bottom
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, spacing goes above every row except the first.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

}
