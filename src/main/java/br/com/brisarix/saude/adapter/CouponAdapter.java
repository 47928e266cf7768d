/*
 * Shows coupons as rows with a logo, a title and a button that reports the coupon to
 * OnCouponClickListener. The adapter starts empty and keeps its own list. addCoupons appends a
 * batch and refreshes the list. bind loads the logo with Picasso, or clears the ImageView when
 * there is no URL.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.Coupon;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private List<Coupon> coupons;
    private OnCouponClickListener listener;
    private final Context context;

    public CouponAdapter(Context context, OnCouponClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The list starts empty, so getItemCount is 0 until addCoupons is called.
        this.coupons = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponAdapter.ViewHolder holder, int position) {
        holder.bind(this.coupons.get(position));
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @NonNull
    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon, parent, false);
        return new CouponAdapter.ViewHolder(view);
    }

    /**
     * Coupons are appended with no check for duplicates, so adding the same batch twice shows each
     * coupon twice. notifyDataSetChanged then rebinds every visible row. A null argument throws
     * NullPointerException in addAll.
     */
    public void addCoupons(List<Coupon> coupons) {
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_coupon)
        ImageView imgLogo;
        @BindView(R.id.text_coupon_discount_value)
        TextView textCouponDiscountValue;
        @BindView(R.id.btn_see_coupon)
        TextView btnSeeCoupon;

        public void bind(final Coupon coupon) {

            // With a null or empty URL no load is started; any pending load is cancelled and the ImageView is cleared.
            if (coupon.getImageUrl() != null && !TextUtils.isEmpty(coupon.getImageUrl())) {
                Picasso.with(context).load(coupon.getImageUrl())
                        .into(imgLogo);
            } else {
                Picasso.with(context).cancelRequest(imgLogo);
                imgLogo.setImageDrawable(null);
            }

            // The title fills the discount text view.
            textCouponDiscountValue.setText(coupon.getTitle());

            // Only the button reacts to taps, not the whole row. The lambda captures the coupon
            // bound here, so a recycled row reports its current coupon.
            btnSeeCoupon.setOnClickListener(v -> listener.onCouponClick(coupon));
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCouponClickListener {
        void onCouponClick(Coupon coupon);
    }
}
