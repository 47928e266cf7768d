/*
 * Shows diet-mapping sections, each a title above its own grid of options, and forwards option
 * changes as requests. bind builds a fresh DietMappingListOptionsAdapter for the section's options
 * and a GridLayoutManager with the section's column count. When the options adapter reports a list
 * of option ids, buildOptionsRequest pairs it with the section id and passes the result to
 * OnDietOptionsChangedListener.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import br.com.brisarix.saude.model.DietMappingItem;
import br.com.brisarix.saude.model.DietMappingItemOptionsRequest;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class DietMappingListAdapter extends RecyclerView.Adapter<DietMappingListAdapter.ViewHolder> {

    private List<DietMappingItem> items;
    private OnDietOptionsChangedListener listener;
    /**
     * Holders use this context through the enclosing instance to create each GridLayoutManager.
     */
    private final Context context;

    public DietMappingListAdapter(Context context, List<DietMappingItem> items, OnDietOptionsChangedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull DietMappingListAdapter.ViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public DietMappingListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mapping_diet_list_item_title_options, parent, false);
        return new DietMappingListAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mapping_diet_list_title_text_view)
        TextView itemChooseDietListTitleTextView;
        @BindView(R.id.item_mapping_diet_list_options_recycler_view)
        RecyclerView itemChooseDietListOptionsRecyclerView;

        /**
         * section is the item's id and options is the list exactly as received. For example, item
         * 3 reporting [1, 4] produces section 3 with options [1, 4].
         */
        private DietMappingItemOptionsRequest buildOptionsRequest(DietMappingItem item, List<Integer> options) {
            DietMappingItemOptionsRequest request = new DietMappingItemOptionsRequest();
            request.setSection(item.getId());
            request.setOptions(options);
            return request;
        }

        public void bind(DietMappingItem item) {
            itemChooseDietListTitleTextView.setText(item.getTitle());

            // A new inner adapter is created on every bind and replaces any adapter a recycled
            // holder already had. The lambda captures this item, so each request carries the id of
            // the section being shown.
            DietMappingListOptionsAdapter mAdapter = new DietMappingListOptionsAdapter(item.getChooseItemOptionsList(), (List<Integer> options) -> listener.onOptionsChanged(buildOptionsRequest(item, options)));
            // getColumns sets the span count, and GridLayoutManager rejects a value below 1 with
            // IllegalArgumentException.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, item.getColumns());

            itemChooseDietListOptionsRecyclerView.setHasFixedSize(true);
            itemChooseDietListOptionsRecyclerView.setLayoutManager(mLayoutManager);
            // Scrolling is left to the outer list, so the grid does not take scroll gestures for
            // itself.
            itemChooseDietListOptionsRecyclerView.setNestedScrollingEnabled(false);
            // After the adapter is set, change animations are turned off on the grid's animator.
            // The cast needs that animator to be a SimpleItemAnimator, and an option change then
            // redraws without a cross-fade.
            itemChooseDietListOptionsRecyclerView.setAdapter(mAdapter);
            ((SimpleItemAnimator) itemChooseDietListOptionsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDietOptionsChangedListener {
        /**
         * model carries the section id and the option ids reported by that section's grid.
         */
        void onOptionsChanged(DietMappingItemOptionsRequest model);
    }
}
