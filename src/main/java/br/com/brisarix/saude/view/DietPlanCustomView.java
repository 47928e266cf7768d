/*
 * A home-screen card for the user's diet plan that stays in a loading state until the plan's image
 * arrives. Every constructor inflates, binds and shows only the progress bar. show then stores the
 * response and listener, fills the title and detail, and asks Picasso to load the diet image. The
 * load callback calls updateVisibility, which either reveals the card or keeps the loader. The
 * click handlers pass the response's DietDetail to the listener, so show must run before the card
 * is tapped.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietMyHealthHomeResponse;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class DietPlanCustomView extends LinearLayout {

    @BindView(R.id.diet_plan_view_progress_bar)
    ProgressBar dietPlanProgressBar;

    @BindView(R.id.diet_plan_view_header_layout)
    LinearLayout dietPlanHeaderLayout;

    @BindView(R.id.diet_plan_view_title)
    TextView dietPlanTitle;

    @BindView(R.id.diet_plan_view_detail)
    TextView dietPlanDetail;

    @BindView(R.id.diet_plan_view_change_diet_text_view_button)
    TextView dietPlanChangeDietTextViewButton;

    @BindView(R.id.diet_plan_view_start_continue_layout)
    RelativeLayout dietPlanStartContinueLayout;

    @BindView(R.id.diet_plan_view_start_continue_image_view)
    ImageView dietPlanStartContinueImageView;

    @BindView(R.id.diet_plan_view_start_continue_text_view_button)
    TextView dietPlanStartContinueTextViewButton;

    /**
     * Kept for the click handlers. The image callback instead uses the response passed to show.
     */
    private DietMyHealthHomeResponse response;

    private DietActionListener listener;

    public DietPlanCustomView(final Context context) {
        super(context);
        this.inflateLayout(context, null);
    }

    public DietPlanCustomView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(context, attributeSet);
    }

    public DietPlanCustomView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.inflateLayout(context, attributeSet);
    }

    public void show(DietMyHealthHomeResponse response, DietActionListener listener) {
        this.listener = listener;
        this.response = response;

        // The title and detail are filled right away, but they stay hidden inside the header until
        // the image callback reveals it.
        this.dietPlanTitle.setText(response.getDietSectionTitle());
        this.dietPlanDetail.setText(response.getDietSectionDetail());

        // Picasso loads asynchronously, so the header and the start/continue area appear only
        // after the image has loaded. A failed load leaves the card in its loading state.
        Picasso picasso = Picasso.with(getContext());
        picasso.load(response.getDietDetail().getDietImg())
                .into(this.dietPlanStartContinueImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        updateVisibility(response, true);
                    }

                    @Override
                    public void onError() {
                        updateVisibility(response, false);
                    }
                });
    }

    @OnClick(R.id.diet_plan_view_change_diet_text_view_button)
    public void onChangeDietClick() {
        // Reads the DietDetail from the response stored by show.
        this.listener.onChangeDiet(response.getDietDetail());
    }

    /**
     * The layout, its image and its label all start the diet, so a tap anywhere on that area
     * behaves the same.
     */
    @OnClick({R.id.diet_plan_view_start_continue_layout,
            R.id.diet_plan_view_start_continue_image_view,
            R.id.diet_plan_view_start_continue_text_view_button})
    public void onStartContinueLayoutClick() {
        this.listener.onStartDiet(response.getDietDetail());
    }

    /**
     * On success, hides the loader and shows the content. On failure, restores the state set in
     * inflateLayout: progress bar visible, header and start/continue area hidden.
     */
    private void updateVisibility(DietMyHealthHomeResponse response, boolean loadedSuccessfully) {
        if (loadedSuccessfully) {
            dietPlanProgressBar.setVisibility(GONE);
            dietPlanHeaderLayout.setVisibility(VISIBLE);
            dietPlanStartContinueLayout.setVisibility(VISIBLE);

            // isMyDiet picks one of two states. When true, the change-diet button shows and the
            // label takes diet_plan_view_continue_button_label. When false, the button is hidden
            // and the label takes diet_plan_view_start_now_button_label.
            if (response.getDietDetail().isMyDiet()) {
                dietPlanChangeDietTextViewButton.setVisibility(VISIBLE);
                dietPlanStartContinueTextViewButton
                        .setText(getContext().getString(R.string.diet_plan_view_continue_button_label));
            } else {
                dietPlanChangeDietTextViewButton.setVisibility(GONE);
                dietPlanStartContinueTextViewButton
                        .setText(getContext().getString(R.string.diet_plan_view_start_now_button_label));
            }
        } else {
            dietPlanProgressBar.setVisibility(VISIBLE);
            dietPlanHeaderLayout.setVisibility(GONE);
            dietPlanStartContinueLayout.setVisibility(GONE);
        }
    }

    private void inflateLayout(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.view_diet_plan, this);
        ButterKnife.bind(this);

        // The initial state, kept until show's image callback runs: loader visible, header and
        // start/continue area hidden.
        this.dietPlanProgressBar.setVisibility(VISIBLE);
        this.dietPlanHeaderLayout.setVisibility(GONE);
        this.dietPlanStartContinueLayout.setVisibility(GONE);
    }

    public interface DietActionListener {
        void onChangeDiet(DietDetail dietDetail);

        void onStartDiet(DietDetail dietDetail);
    }
}
