/*
 * Adds a list of items and three click listeners to the sectioned layout, so rows run headers,
 * then items, then footers. Item positions passed to getItem and bindItem are list indexes,
 * already shifted past the headers. onClick turns a clicked root view's position back into a
 * header, item or footer and calls the matching listener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends SectionedAdapter implements View.OnClickListener {
    protected List<T> items;
    private OnItemClickListener<T> itemClickListener;
    private OnHeaderClickListener headerClickListener;
    private OnFooterClickListener footerClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View view, Section headerSection, int position);
    }

    public interface OnFooterClickListener {
        void onFooterClick(View view,Section footerSection, int position);
    }

    /**
     * Stores the caller's list itself, so later addItems calls append to that same list;
     * notifyDataSetChanged redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public abstract void bindItem(RecyclerView.ViewHolder holder, T item);

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
        T item = getItem(i);
        bindItem(holder, item);
    }

    @Override
    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null instead of throwing for a negative or too-large index, but the list must
     * already be set.
     */
    public T getItem(int postion) {
        return items.size() > postion && postion >= 0 ? items.get(postion) : null;
    }
    public List<T> getItems() {
        return items;
    }

    public OnFooterClickListener getFooterClickListener() {
        return footerClickListener;
    }

    public OnHeaderClickListener getHeaderClickListener() {
        return headerClickListener;
    }

    public OnItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }



    @Override
    public void onClick(View view) {
        // The clicked view must be a direct child of the RecyclerView, since its parent is cast to
        // one; -1 means it has no layout position.
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        int adapterPosition = recyclerView.getChildLayoutPosition(view);
        if(adapterPosition != -1) {
            int headerCount = getHeaderCount();
            int dataCount = getDataCount();
            if(headerCount <= 0 || adapterPosition >= headerCount) {

                // Anything past the headers and items is a footer. With 2 headers and 3 items,
                // position 6 gives footer index 6 - 2 - 3 = 1.
                if(dataCount > 0 && adapterPosition - headerCount < dataCount) {
                    if(itemClickListener != null) {
                        int itemPosition = adapterPosition - headerCount;
                        T item = getItem(itemPosition);
                        itemClickListener.onItemClick(view, item, itemPosition);
                    }
                } else {
                    if(footerClickListener != null) {
                        int fotterPosition = adapterPosition - headerCount - dataCount;
                        footerClickListener.onFooterClick(view, getFooters().get(fotterPosition), fotterPosition);
                    }
                }
            } else {
                if(headerClickListener != null) {
                    headerClickListener.onHeaderClick(view, getHeaders().get(adapterPosition), adapterPosition);
                }
            }
        }
    }

    /**
     * Appends to the end of the current list, creating one if none is set, while the insert notice
     * starts at insertPosition. That position should therefore be where the new rows end up, such
     * as the header count plus the old item count.
     */
    public void addItems(List<T> items, int insertPosition) {
        List<T> itemList = getItems();
        if(itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.addAll(items);
        this.items = itemList;

        notifyItemRangeInserted(insertPosition, items.size());
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

}
