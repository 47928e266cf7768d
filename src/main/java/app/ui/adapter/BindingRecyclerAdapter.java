/*
 * Turns rows into data-binding views. Each item, header and footer row inflates a layout, binds it
 * with DataBindingUtil and sets one binding variable to the row's value. Item rows use the
 * adapter's own layout, variable id and clickable child ids, while header and footer rows take
 * these from the Section found by view type. SectionedAdapter decides which create and bind method
 * runs for a position. Click listeners are read from the adapter at click time, so they can be set
 * after rows exist.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public class BindingRecyclerAdapter<T> extends ItemAdapter<T> {

    protected LayoutInflater inflater;
    protected int layoutId;
    protected int variableId;
    protected int[] clickableIds;
    /**
     * Leaves inflater, layoutId, variableId and clickableIds at their defaults, so a subclass must
     * assign them before item rows are created.
     */
    public BindingRecyclerAdapter() {

    }

    /**
     * Holds one row's binding and the variable id its data is written to; the same class serves
     * items, headers and footers.
     */
    public static class BindingViewHolder<T> extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        int variableId;

        public BindingViewHolder(View itemView, int variableId, BindingRecyclerAdapter<T> adapter, int... clickableIds) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.variableId = variableId;
            // Each listed child found in this row gets its own listener; ids missing from the
            // layout are skipped, and a null or empty id list adds none.
            if(adapter != null && clickableIds != null && clickableIds.length > 0) {
                for(int id : clickableIds) {
                    View childView = itemView.findViewById(id);
                    if(childView != null) {
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ItemAdapter.OnItemClickListener<T> itemListener = adapter.getItemClickListener();
                                ItemAdapter.OnHeaderClickListener headerListener = adapter.getHeaderClickListener();
                                ItemAdapter.OnFooterClickListener footerListener = adapter.getFooterClickListener();
                                // Maps the holder's position the same way ItemAdapter.onClick
                                // does. With 2 headers and 5 items, position 1 is header 1,
                                // position 4 is item 2, and position 8 is footer 8 - 2 - 5 = 1. A
                                // position of -1 means the holder has no current position, so the
                                // click is dropped.
                                int adapterPosition = BindingViewHolder.this.getAdapterPosition();
                                if(adapterPosition != -1) {
                                    int headerCount = adapter.getHeaderCount();
                                    int dataCount = adapter.getDataCount();
                                    if(headerCount <= 0 || adapterPosition >= headerCount) {

                                        if(dataCount > 0 && adapterPosition - headerCount < dataCount) {
                                            if(itemListener != null) {
                                                int itemPosition = adapterPosition - headerCount;
                                                T item = adapter.getItem(itemPosition);
                                                itemListener.onItemClick(view, item, itemPosition);
                                            }
                                        } else {
                                            if(footerListener != null) {
                                                int footerPosition = adapterPosition - headerCount - dataCount;
                                                footerListener.onFooterClick(view, adapter.getFooters().get(footerPosition), footerPosition);
                                            }
                                        }
                                    } else {
                                        if(headerListener != null) {
                                            headerListener.onHeaderClick(view, adapter.getHeaders().get(adapterPosition), adapterPosition);
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            }
        }

        /**
         * Unchecked cast: the caller picks the generated binding type, and a wrong choice fails
         * where the result is used.
         */
        public <B extends ViewDataBinding> B getBinding() {
            return (B) binding;
        }

        /**
         * executePendingBindings applies the variable right away rather than on the next frame, so
         * the row shows the new data when it is laid out.
         */
        public void bindData(T data) {
            binding.setVariable(variableId, data);
            binding.executePendingBindings();
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, T item) {
        ((BindingViewHolder) holder).bindData(item);

    }



    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The root view's click goes to ItemAdapter.onClick through this adapter; the clickable
        // child ids get separate listeners in the holder.
        View view = inflater.inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        return new BindingViewHolder<T>(view, variableId, this, this.clickableIds);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // viewType is the section's own view type with the footer band offset already removed, so
        // footerSections must be keyed by it.
        Section section = footerSections.get(viewType);
        View view = inflater.inflate(section.getLayoutId(), parent, false);
        view.setOnClickListener(this);
        BindingViewHolder<T> holder = new BindingViewHolder<>(view, section.getVariableId(), this, section.getClickableIds());
        if(section.getBinder() != null) {
            // bindBinding runs once for each created holder, while the binder's bindData runs on
            // every bind.
            section.getBinder().bindBinding((ViewDataBinding) holder.getBinding());
        }
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Section section = headerSections.get(viewType);
        View view = inflater.inflate(section.getLayoutId(), parent, false);
        view.setOnClickListener(this);
        BindingViewHolder<T> holder = new BindingViewHolder<>(view, section.getVariableId(), this, section.getClickableIds());
        if(section.getBinder() != null) {
            section.getBinder().bindBinding((ViewDataBinding) holder.getBinding());
        }
        return holder;
    }



    public BindingRecyclerAdapter(Context context, int layoutId, int variableId) {
        this(context, layoutId, variableId, null);
    }

    /**
     * With the three-argument constructor the varargs array is null, which BindingViewHolder
     * treats as having no clickable children.
     */
    public BindingRecyclerAdapter(Context context, int layoutId, int variableId, int... clickableIds) {
        super();
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.clickableIds = clickableIds;
    }



    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is the index among footers, already shifted past headers and items by
        // SectionedAdapter.onBindViewHolder.
        Section section = getFooters().get(position);
        if(section != null) {
            ((BindingViewHolder) holder).bindData(section.getData());
            if(section.getBinder() != null) {
                ((Section.SectionBinder<ViewDataBinding, T>) section.getBinder()).bindData(
                        (T) section.getData());
            }
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is the header index, which equals the adapter position because headers come
        // first.
        Section section = getHeaders().get(position);
        if(section != null) {
            ((BindingViewHolder) holder).bindData(section.getData());
            if(section.getBinder() != null) {
                ((Section.SectionBinder<ViewDataBinding, T>) section.getBinder()).bindData(
                        (T) section.getData());
            }
        }
    }


}
