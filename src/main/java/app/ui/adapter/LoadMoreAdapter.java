package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutIds;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adds one loading row after everything the delegate shows, footers included. Binding that row
 * calls onLoadMore once, and setLoadingVisible allows the next call.
 */
public class LoadMoreAdapter<T,RV extends ItemAdapter<T>> extends WrapperAdapter<T, RV>{
    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private final Context context;
    private final int layoutId;
    private AtomicBoolean showingLoader;
    private AtomicBoolean loadRequested;
    public LoadMoreAdapter(Context context, RV delegate, OnLoadMoreListener listener)
    {
        this(context, delegate, listener, LayoutIds.item_loading, false);
    }
    public LoadMoreAdapter(Context context, RV delegate, OnLoadMoreListener listener, int layoutId, boolean showLoader)
    {
        super(delegate);
        this.context = context;
        this.loadMoreListener = listener;
        this.layoutId = layoutId;
        showingLoader = new AtomicBoolean(showLoader);
        loadRequested = new AtomicBoolean(false);
    }

    static class LoadingViewHolder extends RecyclerView.d0 {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 999 is reserved for the loading row and is checked before the delegate's types, so a
     * delegate header of type 999 would also land here.
     */
    public RecyclerView.d0 b(ViewGroup viewGroup, int i) {
        if (i == 999)
            return new LoadingViewHolder(createLoadingView(viewGroup));
        return super.b(viewGroup, i);
    }

    public void setLoadingVisible(boolean visible)
    {
        loadRequested.set(false);
        updateLoadingVisible(visible);
    }

    /**
     * Positions are taken after the flag changes. When the row is shown, a() already counts it, so
     * it sits at a() - 1. When it is hidden, a() no longer counts it, so it was at a(). With 10
     * delegate rows, both cases give position 10.
     */
    protected void updateLoadingVisible(boolean visible) {
        if (visible != showingLoader.get()) {
            showingLoader.set(visible);
            if (visible)
                d(a() - 1);
            else
                e(a());
        }
    }

    protected View createLoadingView(ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    public void b(RecyclerView.d0 viewHolder, int i) {
        if (b(i) == 999) {
            if (!loadRequested.get()) {
                loadRequested.set(true);
                loadMoreListener.onLoadMore();
            }
        }
        else
            super.b(viewHolder, i);
    }

    /**
     * The loading row's position equals the delegate's total count.
     */
    public int b(int i) {
        if (i == getDelegate().a())
            return 999;
        return super.b(i);
    }

    @Override
    public int a() {
        return super.a() + (showingLoader.get() ? 1: 0);
    }
}
