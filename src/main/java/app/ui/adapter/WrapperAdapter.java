package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Forwards everything to the delegate, so positions, counts and view types are the delegate's.
 * Subclasses such as LoadMoreAdapter add rows on top by overriding a() and the type and bind
 * calls.
 */
public class WrapperAdapter<T, RV extends ItemAdapter<T>> extends ItemAdapter<T> {
    private final RV delegate;
    public WrapperAdapter(RV delegate)
    {
        this.delegate = delegate;
        // Each change the delegate reports is re-issued on this adapter with the same arguments,
        // so views attached to the wrapper see the delegate's updates.
        delegate.a(new RecyclerView.i_2()
        {
            public void a() {
                WrapperAdapter.this.c();
            }

            public void b(int positionStart, int itemCount) {
                WrapperAdapter.this.b(positionStart, itemCount);
            }

            public void c(int fromPosition, int toPosition) {
                WrapperAdapter.this.c(fromPosition, toPosition);
            }

            public void a(int positionStart, int itemCount) {
                WrapperAdapter.this.a(positionStart, itemCount);
            }
        });
    }

    /**
     * This is the delegate's total, with headers and footers included.
     */
    @Override
    public int a() {
        return delegate.a();
    }

    @Override
    public RecyclerView.d0 b(ViewGroup viewGroup, int i) {
        return delegate.b(viewGroup, i);
    }

    @Override
    protected RecyclerView.d0 createItemViewHolder(ViewGroup parent, int viewType) {
        return delegate.createItemViewHolder(parent, viewType);
    }

    @Override
    public int getDataCount() {
        return delegate.getDataCount();
    }

    @Override
    protected RecyclerView.d0 createFooterViewHolder(ViewGroup parent, int viewType) {
        return delegate.createFooterViewHolder(parent, viewType);
    }

    @Override
    public int getFooterCount() {
        return delegate.getFooterCount();
    }

    @Override
    protected RecyclerView.d0 createHeaderViewHolder(ViewGroup parent, int viewType) {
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
        return delegate.getItem(position);
    }

    @Override
    public OnFooterClickListener getFooterClickListener() {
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
    public long a(int i) {
        return delegate.a(i);
    }

    @Override
    public int b(int position) {
        return delegate.b(position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.d0 holder, int i) {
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
    public boolean a(RecyclerView.d0 holder) {
        return delegate.a(holder);
    }

    @Override
    public void b(RecyclerView.d0 holder) {
        delegate.b(holder);
    }

    @Override
    public void c(RecyclerView.d0 holder) {
        delegate.c(holder);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.d0 holder, int i) {
        delegate.bindFooterViewHolder(holder, i);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.d0 holder, int i) {
        delegate.bindHeaderViewHolder(holder, i);
    }

    /**
     * Observer registration and removal go to the delegate, not to this adapter.
     */
    @Override
    public void a(RecyclerView.i_2 observer) {
        delegate.a(observer);
    }

    @Override
    public void b(RecyclerView.i_2 observer) {
        delegate.b(observer);
    }

    @Override
    public void d(RecyclerView.d0 holder) {
        delegate.d(holder);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        delegate.a(recyclerView);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        delegate.b(recyclerView);
    }

    @Override
    public void setItems(List<T> items) {
        delegate.setItems(items);
    }

    /**
     * Positions pass through unchanged, so they must lie within the delegate's range.
     */
    @Override
    public void b(RecyclerView.d0 holder, int i) {
        delegate.b(holder, i);
    }

    @Override
    public void addItems(List<T> items, int insertPosition) {
        delegate.addItems(items, insertPosition);
    }

    @Override
    public void bindItem(RecyclerView.d0 holder, T item) {
        delegate.bindItem(holder, item);
    }

    @Override
    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        delegate.setItemClickListener(itemClickListener);
    }
}
