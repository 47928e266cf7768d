package app.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the rows of a vertical list: every row but the last gets the offset below it.
 */
public class ListSpacing extends RecyclerView.ItemDecoration {

    private final int offset;

    private ListSpacing(int offset) {
        this.offset = offset;
    }

    public static ListSpacing create(int offset) {
        return new ListSpacing(offset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, offset);
        }
    }
}
