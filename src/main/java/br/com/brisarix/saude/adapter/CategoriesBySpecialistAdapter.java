/*
 * Lists a specialist's Category items as posts with a remote image and a name, and reports taps.
 * bind shows the progress bar, starts a Picasso load into imageCategoryPost and sets the name.
 * When Picasso reports success or error, the bar is hidden and both the image container and the
 * name are shown. The ImageView gets a transition name from the category name and is handed,
 * together with the tapped category, to OnSpecialistCategoryClickListener.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.Category;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoriesBySpecialistAdapter extends RecyclerView.Adapter<CategoriesBySpecialistAdapter.ViewHolder> {

    private List<Category> categories;
    private OnSpecialistCategoryClickListener listener;
    /**
     * Holders use this context through the enclosing instance when they call Picasso.
     */
    private final Context context;

    public CategoriesBySpecialistAdapter(Context context, List<Category> categories, OnSpecialistCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesBySpecialistAdapter.ViewHolder holder, int position) {
        holder.bind(this.categories.get(position));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @NonNull
    @Override
    public CategoriesBySpecialistAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_specialist_category_post, parent, false);
        return new CategoriesBySpecialistAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        LinearLayout layoutItemContent;
        @BindView(R.id.layout_image_category_post)
        RelativeLayout layoutImageCategoryPost;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.image_category_post)
        ImageView imageCategoryPost;
        @BindView(R.id.text_category_post)
        TextView textCategoryPost;

        public void bind(Category category) {
            // The bar is set visible on each bind because the callback below leaves it GONE on a
            // recycled holder.
            this.progressBar.setVisibility(View.VISIBLE);

            Picasso.with(context).load(category.getImageUrl())
                    .noFade()
                    .into(imageCategoryPost, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            layoutImageCategoryPost.setVisibility(View.VISIBLE);
                            textCategoryPost.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            layoutImageCategoryPost.setVisibility(View.VISIBLE);
                            textCategoryPost.setVisibility(View.VISIBLE);
                        }
                    });

            // The name text is set right away; only its visibility waits for the image callback.
            this.textCategoryPost.setText(category.getName());

            // String.valueOf turns a null name into the text "null", so the transition name is
            // never null.
            ViewCompat.setTransitionName(imageCategoryPost, String.valueOf(category.getName()));

            layoutItemContent.setOnClickListener(v -> listener.onCategoryClick(category, imageCategoryPost));
        }

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSpecialistCategoryClickListener {
        /**
         * imageCategoryPost is the row's ImageView, whose transition name was set in bind.
         */
        void onCategoryClick(Category category, View imageCategoryPost);
    }
}
