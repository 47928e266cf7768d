package ui.recycler.item.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the app's lists: the RecyclerView default animations.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
