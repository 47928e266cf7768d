/*
 * A card for a chosen diet, showing its name and image and offering three actions: close, start
 * and see other diets. populate stores the listener, sets the name and loads the image with
 * Picasso. Every click handler forwards to that listener, so populate must run before any tap. Two
 * views, the start-diet layout and the start-diet button, share onStartDietClick.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class DietSelectedCustomView extends RelativeLayout {

    @BindView(R.id.selected_diet_card_diet_image_view)
    ImageView mCardDietImageView;

    @BindView(R.id.selected_diet_card_diet_name_text_view)
    TextView mCardDietNameTextView;

    DietSelectionListener listener;

    public DietSelectedCustomView(final Context context) {
        super(context);
        this.inflateLayout(context, null);
    }

    public DietSelectedCustomView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(context, attributeSet);
    }

    public DietSelectedCustomView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.inflateLayout(context, attributeSet);
    }

    /**
     * Picasso loads the image without a callback, so the name shows at once and the image view is
     * filled whenever the load completes.
     */
    public void populate(DietDetail dietDetail, DietSelectionListener listener) {
        this.listener = listener;

        this.mCardDietNameTextView.setText(dietDetail.getTitle());

        Picasso picasso = Picasso.with(this.getContext());
        picasso.load(dietDetail.getDietImg())
                .into(this.mCardDietImageView);
    }

    @OnClick(R.id.selected_diet_close_image_view)
    public void onCloseImageViewClick() {
        this.listener.onCloseClick();
    }

    /**
     * Either of the two views starts the diet.
     */
    @OnClick({R.id.select_diet_start_diet_button_layout, R.id.selected_diet_start_diet_button})
    public void onStartDietClick() {
        this.listener.onStartDiet();
    }

    @OnClick(R.id.selected_diet_see_others_diets_button)
    public void onSeeOthersDietClick() {
        this.listener.onSeeOthersDiet();
    }

    /**
     * The layout is inflated before binding, so the card image and name views exist when they are
     * bound.
     */
    private void inflateLayout(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.view_selected_diet, this);
        ButterKnife.bind(this);
    }

    public interface DietSelectionListener {
        void onSeeOthersDiet();
        void onStartDiet();
        void onCloseClick();
    }
}
