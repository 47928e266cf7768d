/*
 * Lists MyHealthCategory items as cards with a remotely loaded image, a title, a duration and a
 * watched marker, and reports taps. ViewHolder.bind shows a progress bar, starts a Picasso load
 * into the image and fills the text views at once. The Picasso callback hides the bar and shows
 * the content layout whether the load succeeds or fails. Each image gets the category title as its
 * transition name, and the click callback receives that ImageView so the caller can use it as a
 * shared element.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.MyHealthCategory;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoriesBySectionAdapter extends RecyclerView.Adapter<CategoriesBySectionAdapter.ViewHolder> {

    private List<MyHealthCategory> categories;
    private OnCategoryClickListener listener;
    /**
     * Holders reach this context through the enclosing instance, both for Picasso and for
     * formatting strings.
     */
    private final Context context;

    public CategoriesBySectionAdapter(Context context, List<MyHealthCategory> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesBySectionAdapter.ViewHolder holder, int position) {
        holder.bind(this.categories.get(position));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @NonNull
    @Override
    public CategoriesBySectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories_by_section, parent, false);
        return new CategoriesBySectionAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_category_last_seen)
        TextView textCategoryLastSeen;
        @BindView(R.id.text_category_name)
        TextView textCategoryName;
        @BindView(R.id.text_category_duration)
        TextView textCategoryDuration;
        @BindView(R.id.image_category)
        ImageView imageCategory;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.layout_item_content)
        RelativeLayout layoutItemContent;

        public void bind(MyHealthCategory category) {
            // The bar is shown again at the start of every bind because a recycled holder may
            // still be GONE from an earlier callback.
            this.progressBar.setVisibility(View.VISIBLE);

            Picasso.with(context).load(category.getImageUrl())
                    .noFade()
                    .into(imageCategory, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            layoutItemContent.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            layoutItemContent.setVisibility(View.VISIBLE);
                        }
                    });

            // Watched categories show the last-seen label and others remove it from the layout.
            // Setting it both ways also resets a recycled row.
            this.textCategoryLastSeen.setVisibility(category.isWatched() ? View.VISIBLE : View.GONE);
            this.textCategoryName.setText(category.getTitle());
            // The video length is turned into text and inserted into the category_length format
            // string. For example, a length of 12 passes "12" as the argument.
            this.textCategoryDuration.setText(context.getString(R.string.category_length, String.valueOf(category.getVideoLength())));

            // The transition name is the category title, so two rows with the same title get the
            // same name.
            ViewCompat.setTransitionName(imageCategory, category.getTitle());

            // The whole item layout takes taps, and the ImageView is passed along for the
            // transition.
            layoutItemContent.setOnClickListener(v -> listener.onCategoryClick(category, imageCategory));
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(MyHealthCategory category, View imageCategory);
    }
}
