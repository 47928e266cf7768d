/*
 * Lays rows out as headers, then data rows, then footers, and packs each row's kind into its view
 * type so that holder creation can be routed without a position. Header and footer rows are
 * Sections carrying a layout, a binding variable, clickable ids, an optional binder and data.
 * Subclasses supply the data count and the create and bind methods for each kind. getItemCount
 * refreshes the cached header count that the bind and view-type lookups read.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<Section> headers;
    protected List<Section> footers;
    private int headerCount;
    private int footerCount;
    protected SparseArray<Section> headerSections;
    protected SparseArray<Section> footerSections;
    public static class Section {
        private Object data;
        /**
         * Casts without a check, so the caller chooses the type it expects the section data to
         * have.
         */
        public <M> M getData() {
            return (M) data;
        }
        public int getViewType() {
            return viewType;
        }
        private int viewType;
        private int layoutId;
        private int variableId;
        private int[] clickableIds;
        private SectionBinder binder;
        public int getLayoutId() {
            return layoutId;
        }

        public int getVariableId() {
            return variableId;
        }

        public int[] getClickableIds() {
            return clickableIds;
        }

        public SectionBinder getBinder() {
            return binder;
        }

        /**
         * bindBinding receives the row's binding once when its holder is created; bindData
         * receives the section's data on each bind.
         */
        public interface SectionBinder<B extends ViewDataBinding, M> {

            void bindBinding(B binding);

            void bindData(M data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // Decodes the bands set by getItemViewType: 3 creates header type 3, 1003 creates footer
        // type 3, and 2000 creates item type 0. Anything outside 0..2999 throws.
        if (i >= 0 && i < 0 + 1000)
            holder = createHeaderViewHolder(viewGroup, i - 0);
        else if (i >= 0 + 1000 && i < 0 + 1000 + 1000)
            holder = createFooterViewHolder(viewGroup, i - (0 + 1000));
        else if (i >= 0 + 1000 + 1000 && i < 0 + 1000 + 1000 + 1000)
            holder = createItemViewHolder(viewGroup, i - (0 + 1000 + 1000));
        else
            throw new IllegalStateException();
        return holder;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType);
    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDataCount();

    public int getFooterCount() {
        footerCount = footers == null ? 0 : footers.size();
        return footerCount;
    }

    public List<Section> getFooters() {
        return footers;
    }

    protected int getFooterType(int position) {
        // With no footer list, every footer type is 0.
        return footers == null ? 0 : footers.get(position).getViewType();
    }

    public List<Section> getHeaders() {
        return headers;
    }
    protected int getHeaderType(int position) {
        return headers == null ? 0 : headers.get(position).getViewType();
    }

    public int getHeaderCount() {
        // Stores the count in headerCount, which onBindViewHolder and getItemViewType read instead
        // of calling this method again.
        headerCount = headers == null ? 0 : headers.size();
        return headerCount;
    }

    /**
     * Every data row shares type 0 unless a subclass overrides this; the result must stay within
     * 0..999.
     */
    protected int getItemType(int position) {
        return 0;
    }

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    protected abstract void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int i);


    protected abstract void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // headerCount is the value last stored by getHeaderCount, which getItemCount() calls.
        if(headerCount > 0 && i < headerCount) {
            bindHeaderViewHolder(viewHolder, i);
        } else if(getDataCount() > 0 && i - headerCount < getDataCount()) {
            bindItemViewHolder(viewHolder, i - headerCount);
        } else {
            bindFooterViewHolder(viewHolder, i - headerCount - getDataCount());
        }
    }

    // Headers use view types 0..999, footers 1000..1999, items 2000..2999.
    public int getItemViewType(int position) {
        // With 2 headers and 3 data rows, position 1 is header 1, position 3 is data row 1 with
        // type 2000 plus its own type, and position 5 is footer 0 with type 1000 plus its own
        // type.
        if(headerCount > 0 && position < headerCount) {
            int viewType = getHeaderType(position);
            viewType = checkViewType(viewType);
            return 0 + viewType;
        } else if(getDataCount() > 0 && position - headerCount < getDataCount()) {
            int viewType = getItemType(position - headerCount);
            viewType = checkViewType(viewType);
            return 0 + 1000 + 1000 + viewType;
        } else {
            int viewType = getFooterType(position - headerCount - getDataCount());
            viewType = checkViewType(viewType);
            return 0 + 1000 + viewType;
        }
    }

    private int checkViewType(int viewType) {
        // Each kind gets a band of 1000 types, so a larger value would spill into the next kind's
        // band.
        if(viewType < 0 || viewType >= 1000) {
            throw new IllegalStateException("viewType must be between 0 and 1000");
        }
        return viewType;
    }


    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

}
