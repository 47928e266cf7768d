/*
 * Presents another item adapter as itself. Counts, view types, holder creation, binding, lookups
 * and view lifecycle calls all go to the delegate, and the delegate's change notices are re-sent
 * from this adapter, so rows keep the delegate's positions. The delegate keeps its own state,
 * including the cached header count, which this adapter's getItemCount refreshes by calling the
 * delegate's getItemCount.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Forwards everything to the delegate, so positions, counts and view types are the delegate's.
 * Subclasses such as LoadMoreAdapter add rows on top by overriding getItemCount() and the type and bind
 * calls.
 */
public class WrapperAdapter<T, RV extends ItemAdapter<T>> extends ItemAdapter<T> {
    /**
     * The wrapped adapter, which owns the items, the sections and the listeners.
     */
    private final RV delegate;
    public WrapperAdapter(RV delegate)
    {
        this.delegate = delegate;
        // Without this observer, changes made through the delegate would not reach a RecyclerView
        // that holds only the wrapper.
        delegate.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            public void onChanged() {
                WrapperAdapter.this.notifyDataSetChanged();
            }

            // Positions pass through unchanged because the wrapper adds no rows before the
            // delegate's.
            public void onItemRangeInserted(int positionStart, int itemCount) {
                WrapperAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            }

            public void onItemRangeRemoved(int fromPosition, int toPosition) {
                WrapperAdapter.this.notifyItemRangeRemoved(fromPosition, toPosition);
            }

            public void onItemRangeChanged(int positionStart, int itemCount) {
                WrapperAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
            }

            // notifyItemMoved takes no count, so a range move arrives as a single move from
            // fromPosition to toPosition.
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                WrapperAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Also refreshes the delegate's cached header count, which its onBindViewHolder and
        // getItemViewType depend on.
        return delegate.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The delegate decodes the view type, so it builds the holders and their click listeners
        // point at the delegate.
        return delegate.onCreateViewHolder(viewGroup, i);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // These protected calls reach the delegate because both classes are in the same package.
        return delegate.createItemViewHolder(parent, viewType);
    }

    @Override
    public int getDataCount() {
        return delegate.getDataCount();
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return delegate.createFooterViewHolder(parent, viewType);
    }

    @Override
    public int getFooterCount() {
        return delegate.getFooterCount();
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return delegate.createHeaderViewHolder(parent, viewType);
    }

    @Override
    public int getItemType(int position) {
        return delegate.getItemType(position);
    }

    @Override
    public int getFooterType(int position) {
        return delegate.getFooterType(position);
    }

    @Override
    public int getHeaderType(int position) {
        return delegate.getHeaderType(position);
    }

    @Override
    public T getItem(int position) {
        // The index is into the delegate's item list, not an adapter position.
        return delegate.getItem(position);
    }

    @Override
    public OnFooterClickListener getFooterClickListener() {
        // Listeners are read from the delegate. setHeaderClickListener and setFooterClickListener
        // are inherited and not forwarded, so header and footer listeners take effect only when
        // set on the delegate.
        return delegate.getFooterClickListener();
    }

    @Override
    public OnHeaderClickListener getHeaderClickListener() {
        return delegate.getHeaderClickListener();
    }

    @Override
    public OnItemClickListener<T> getItemClickListener() {
        return delegate.getItemClickListener();
    }

    public RV getDelegate() {
        return delegate;
    }

    @Override
    public long getItemId(int i) {
        return delegate.getItemId(i);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
        delegate.bindItemViewHolder(holder, i);
    }

    @Override
    public int getHeaderCount() {
        return delegate.getHeaderCount();
    }

    @Override
    public List<T> getItems() {
        return delegate.getItems();
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Lifecycle callbacks go to the delegate so that any per-holder work it does there still
        // runs.
        return delegate.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegate.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegate.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int i) {
        delegate.bindFooterViewHolder(holder, i);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        delegate.bindHeaderViewHolder(holder, i);
    }

    /**
     * Observers register on this adapter: the delegate's changes reach them re-issued by the
     * constructor's observer, and rows a subclass adds (LoadMoreAdapter's loading row) are
     * announced here too.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegate.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        delegate.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void setItems(List<T> items) {
        delegate.setItems(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Goes to the delegate's SectionedAdapter.onBindViewHolder, which splits the position into
        // header, item or footer using the delegate's counts.
        delegate.onBindViewHolder(holder, i);
    }

    @Override
    public void addItems(List<T> items, int insertPosition) {
        // The delegate appends and announces the new items; the observer then re-sends the insert
        // from here.
        delegate.addItems(items, insertPosition);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, T item) {
        delegate.bindItem(holder, item);
    }

    @Override
    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        // Stored on the delegate, whose onClick and holders read it.
        delegate.setItemClickListener(itemClickListener);
    }
}
