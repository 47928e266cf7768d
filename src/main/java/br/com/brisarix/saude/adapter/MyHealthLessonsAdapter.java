/*
 * Shows health lesson categories as image cards with a title and a watched tag. bind starts a
 * Picasso load of the category image, then sets the title, the watched tag, a transition name and
 * a click listener. Once the image load ends, the Picasso callback hides the progress bar and
 * reveals the image and text. A tap gives the category and its image view to the
 * MyHealthLessonListener, so the receiver can use that view for a transition.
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

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.MyHealthCategory;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyHealthLessonsAdapter extends RecyclerView.Adapter<MyHealthLessonsAdapter.ViewHolder> {
    /**
     * Used only to obtain the Picasso instance in bind.
     */
    private Context context;
    private List<MyHealthCategory> categories;
    private MyHealthLessonListener listener;

    public MyHealthLessonsAdapter(Context context, List<MyHealthCategory> categories, MyHealthLessonListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public MyHealthLessonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_my_health_lesson, parent, false);
        return new MyHealthLessonsAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        RelativeLayout layoutItemContent;

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.image_background)
        ImageView imageBackground;

        @BindView(R.id.text_watched)
        TextView textWatched;

        @BindView(R.id.layout_text)
        LinearLayout layoutText;

        @BindView(R.id.text_category_title)
        TextView textCategoryTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Private to the holder and called only from onBindViewHolder with the category at the
         * bound position.
         */
        private void bind(final MyHealthCategory category) {
            // setting category background image
            Picasso.with(context)
                    .load(category.getImageUrl())
                    .into(imageBackground, new Callback() {
                        // onSuccess and onError make the same three visibility changes, so a
                        // failed load still reveals the card and its title, just without a
                        // picture.
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            imageBackground.setVisibility(View.VISIBLE);
                            layoutText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            imageBackground.setVisibility(View.VISIBLE);
                            layoutText.setVisibility(View.VISIBLE);
                        }
                    });

            // setting category title
            textCategoryTitle.setText(category.getTitle());

            // showing category content as watched if was already watched
            textWatched.setVisibility(category.isWatched() ? View.VISIBLE : View.GONE);

            // transition image name
            ViewCompat.setTransitionName(imageBackground, category.getTitle());

            // opening lesson content
            layoutItemContent.setOnClickListener(view -> listener.onLessonClick(category, imageBackground));
        }
    }

    /**
     * Implemented by the screen hosting the list. It receives the tapped category together with
     * the view that shows its image.
     */
    public interface MyHealthLessonListener {
        void onLessonClick(MyHealthCategory category, View imageCategory);
    }
}
