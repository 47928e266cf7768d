package ui.recycler.item.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The list's item animator: RecyclerView's default add, remove, move and change animations.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
