/*
 * Lists pharmacies as rows with a name and a two-line address, and reports taps to a
 * PharmacyListener with the pharmacy and its bound position. Unlike the other list constructors,
 * this one takes no data. The list starts empty and arrives later through setPharmacies, which
 * swaps in the new list and redraws every row.
 */
package br.com.brisarix.saude.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.Pharmacy;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PharmacyFilterAdapter extends RecyclerView.Adapter<PharmacyFilterAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before the first setPharmacies call.
     */
    private List<Pharmacy> pharmacies = new ArrayList<>();
    private PharmacyListener listener;

    public PharmacyFilterAdapter(PharmacyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Pharmacy pharmacy = pharmacies.get(position);
        holder.textPharmacyName.setText(pharmacy.getName());
        // For street S, number 12, neighbourhood N, city C and cep P, the text is "S, 12 - N" on
        // the first line and "C, P" on the second. A null part prints as the word null through
        // string concatenation.
        holder.textPharmacyAddress.setText(pharmacy.getAddress() + ", " + pharmacy.getNumber() + " - " + pharmacy.getNeighbourhood() + "\n" + pharmacy.getCity() + ", " + pharmacy.getCep());
        holder.container.setOnClickListener(view -> listener.onPharmacyClick(pharmacy, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_pharmacy_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pharmacies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_container)
        LinearLayout container;

        @BindView(R.id.text_pharmacy_name)
        TextView textPharmacyName;

        @BindView(R.id.text_pharmacy_address)
        TextView textPharmacyAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged, which rebinds all visible
     * rows because no finer change information is given. Passing null makes the next getItemCount
     * throw.
     */
    public void setPharmacies(List<Pharmacy> pharmacies) {
        this.pharmacies = pharmacies;

        notifyDataSetChanged();
    }

    public interface PharmacyListener {
        void onPharmacyClick(Pharmacy pharmacy, int postition);
    }
}
