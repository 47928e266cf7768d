package br.com.brisarix.saude.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.DiscountCardHelp;
import br.com.brisarix.tim.saude.R;

import java.util.List;

/**
 * Help cards for the discount card: each question is a card title and its answer the description.
 */
public class DiscountCardHelpAdapter extends RecyclerView.Adapter<DiscountCardHelpAdapter$ViewHolder> {

    private final List<DiscountCardHelp> items;

    public DiscountCardHelpAdapter(List<DiscountCardHelp> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DiscountCardHelpAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discount_card_help, parent, false);
        return new DiscountCardHelpAdapter$ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountCardHelpAdapter$ViewHolder holder, int position) {
        DiscountCardHelp item = items.get(position);
        holder.textTitle.setText(item.getQuestion());
        holder.textDesc.setText(item.getAnswer());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
