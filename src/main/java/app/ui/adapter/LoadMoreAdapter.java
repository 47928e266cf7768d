/*
 * Wraps an item adapter and can add one loading row after all of its rows. The row uses view type
 * 999 and is counted by getItemCount only while showingLoader is set. The first time it is bound
 * after each setLoadingVisible call, it asks the listener for more data.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutIds;

import java.util.concurrent.atomic.AtomicBoolean;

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
    /**
     * Starts with the loading row hidden and uses the default loading layout.
     */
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

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 999 is intercepted before the delegate, whose header band would otherwise claim it, so
        // delegate header sections must not use type 999.
        if (i == 999)
            return new LoadingViewHolder(createLoadingView(viewGroup));
        return super.onCreateViewHolder(viewGroup, i);
    }

    public void setLoadingVisible(boolean visible)
    {
        // Clearing the request flag lets the next bind of the loading row ask for another load.
        loadRequested.set(false);
        updateLoadingVisible(visible);
    }

    /**
     * Positions are taken after the flag changes. When the row is shown, getItemCount() already counts it, so
     * it sits at getItemCount() - 1. When it is hidden, getItemCount() no longer counts it, so it was at getItemCount(). With 10
     * delegate rows, both cases give position 10.
     */
    protected void updateLoadingVisible(boolean visible) {
        if (visible != showingLoader.get()) {
            showingLoader.set(visible);
            if (visible)
                notifyItemInserted(getItemCount() - 1);
            else
                notifyItemRemoved(getItemCount());
        }
    }

    protected View createLoadingView(ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 999) {
            // The loading row can be bound again as it scrolls in and out; the flag limits this to
            // one onLoadMore call until setLoadingVisible resets it.
            if (!loadRequested.get()) {
                loadRequested.set(true);
                loadMoreListener.onLoadMore();
            }
        }
        else
            super.onBindViewHolder(viewHolder, i);
    }

    public int getItemViewType(int i) {
        // Only the position just after the delegate's rows gets type 999, and that position exists
        // only while the loader is shown.
        if (i == getDelegate().getItemCount())
            return 999;
        return super.getItemViewType(i);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showingLoader.get() ? 1: 0);
    }
}
