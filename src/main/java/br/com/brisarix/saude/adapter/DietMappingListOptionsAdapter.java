/*
 * Shows a list of DietMappingItemOptions as tappable rows and reports which option is chosen.
 * Selection is stored as a set of row positions in a SparseBooleanArray that the adapter and its
 * holders share. bind reads the set to mark the text view as selected. A row tap clears the set,
 * adds that position, redraws all rows and passes the chosen item's id to the listener. Because
 * the set is cleared first, each tap leaves exactly one position selected, so the listener always
 * receives a one-element list.
 */
package br.com.brisarix.saude.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.DietMappingItemOptions;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class DietMappingListOptionsAdapter extends RecyclerView.Adapter<DietMappingListOptionsAdapter.ViewHolder> {

    private OptionsSelectionListener listener;
    private List<DietMappingItemOptions> items;
    /**
     * Keys are adapter positions, not item ids. A key is present only while its row is selected,
     * and its value is then always true.
     */
    private SparseBooleanArray selection;

    public DietMappingListOptionsAdapter(List<DietMappingItemOptions> items,
                                         OptionsSelectionListener listener) {
        this.listener = listener;
        this.items = items;
        this.selection = new SparseBooleanArray();
    }


    /**
     * Maps each selected position back to its item in ascending key order and collects the ids. A
     * stored position past the end of items would throw, so items must still cover every selected
     * position.
     */
    private List<Integer> getSelectedIds() {
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < selection.size(); i++) {
            selectedIds.add(this.items.get(selection.keyAt(i)).getId().intValue());
        }
        return selectedIds;
    }

    /**
     * A selected position is removed and an unselected one is added with value true; then only
     * that row is redrawn.
     */
    private void toggleSelection(int position) {
        if (selection.get(position, false)) {
            selection.delete(position);
        } else {
            selection.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Empties the set without notifying the adapter, so the caller must redraw.
     */
    private void clearSelection() {
        selection.clear();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mapping_diet_list_item_options, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner rather than static so that bind can read the adapter's selection and listener.
     * ButterKnife.bind in the constructor fills both view fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_choose_diet_list_options_linear_layout)
        LinearLayout itemChooseDietListOptionsLinearLayout;
        @BindView(R.id.item_mapping_diet_list_options_text_View)
        TextView itemChooseDietListOptionsTextView;

        /**
         * Sets the selected state from the shared set each time, so a recycled holder shows the
         * state of its new position rather than its previous one.
         */
        public void bind(DietMappingItemOptions item, int position) {
            if (selection.get(position, false)) {
                itemChooseDietListOptionsTextView.setSelected(true);
                itemChooseDietListOptionsTextView.setSelected(true);
            } else {
                itemChooseDietListOptionsTextView.setSelected(false);
                itemChooseDietListOptionsTextView.setSelected(false);
            }
            itemChooseDietListOptionsTextView.setText(item.getTitle());
            // Single choice: drop the previous selection before selecting this item
            itemChooseDietListOptionsLinearLayout.setOnClickListener(v -> {
                // position is the value captured when bind ran. For example, tapping row 2 leaves
                // the set as {2}. notifyDataSetChanged then rebinds every row, so the previously
                // marked row is drawn unselected, and the listener gets a list holding the id of
                // items[2].
                clearSelection();
                toggleSelection(position);
                notifyDataSetChanged();
                listener.onOptionsSelected(getSelectedIds());
            });
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after every row tap with the ids of the selected options.
     */
    public interface OptionsSelectionListener {
        void onOptionsSelected(List<Integer> selectedIds);
    }
}
