/*
 * Lists offers for a medicine, each row showing pharmacy name, price formatted by FormatUtils as
 * currency, and a best-price mark. The adapter does not sort, so whichever offer the caller puts
 * first in the list gets that mark. Taps on a row's store button reach the MedicineOfferListener
 * with the offer and its bound position.
 */
package br.com.brisarix.saude.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.helpers.FormatUtils;
import br.com.brisarix.saude.model.MedicineOffer;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MedicineOffersAdapter extends RecyclerView.Adapter<MedicineOffersAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument, which must not be null because getItemCount reads its
     * size.
     */
    private List<MedicineOffer> offers = new ArrayList<>();
    private MedicineOfferListener listener;

    public MedicineOffersAdapter(List<MedicineOffer> offers, MedicineOfferListener listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MedicineOffer offer = offers.get(position);

        holder.textOfferPharmacy.setText(offer.getPharmacy());
        holder.textOfferPrice.setText(FormatUtils.formatCurrency(offer.getPrice()));
        // Row 0 gets the best-price mark; other rows hide it explicitly because a recycled holder
        // may have shown it for row 0 earlier.
        if(position==0){
            holder.textMedicineOfferBestPrice.setVisibility(View.VISIBLE);
        } else {
            holder.textMedicineOfferBestPrice.setVisibility(View.GONE);
        }
        holder.textOfferPharmacy.setText(offer.getPharmacy());
        // The lambda captures this bind's offer and position and replaces any listener from an
        // earlier bind of the same holder.
        holder.btnStore.setOnClickListener(view -> listener.onOfferClick(offer, position));
    }

    @Override
    public MedicineOffersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_medicine_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_offer_pharmacy)
        TextView textOfferPharmacy;

        @BindView(R.id.text_offer_price)
        TextView textOfferPrice;

        @BindView(R.id.btn_store)
        TextView btnStore;

        @BindView(R.id.text_medicine_offer_best_price)
        TextView textMedicineOfferBestPrice;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface MedicineOfferListener {
        void onOfferClick(MedicineOffer offer, int position);
    }
}
