/*
 * Feeds a RecyclerView of posts. onCreateViewHolder inflates the row, and onBindViewHolder hands
 * the post at that position to ViewHolder.bind. bind starts the Picasso image load, sets the title
 * and wires the click. The inner ViewHolder reads the adapter's context, which Picasso needs, and
 * its listener. The posts list is held by reference, so the caller owns it and must notify the
 * adapter when it changes.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.Post;
import br.com.brisarix.tim.saude.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists posts with image and title, in the same row layout as the specialist categories. On a tap
 * the listener gets the post and the image view, whose transition name is the post title.
 */
public class PostsBySpecialistCategoryAdapter extends RecyclerView.Adapter<PostsBySpecialistCategoryAdapter.ViewHolder> {

    private final Context context;
    private final List<Post> posts;
    private final OnPostClickListener listener;

    public PostsBySpecialistCategoryAdapter(Context context, List<Post> posts, OnPostClickListener listener) {
        this.context = context;
        this.posts = posts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_specialist_category_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(posts.get(position));
    }

    @Override
    public int getItemCount() {
        // The posts list must not be null, because its size is read directly.
        return posts.size();
    }

    /**
     * The class is non-static so that bind can reach the adapter's context and listener. Its
     * findViewById lookups run once per inflated row, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View layoutItemContent;
        private final ProgressBar progressBar;
        private final ImageView imagePost;
        private final TextView textPost;

        private ViewHolder(View itemView) {
            super(itemView);
            layoutItemContent = itemView.findViewById(R.id.layout_item_content);
            progressBar = itemView.findViewById(R.id.progress_bar);
            imagePost = itemView.findViewById(R.id.image_category_post);
            textPost = itemView.findViewById(R.id.text_category_post);
        }

        void bind(Post post) {
            // The spinner shows until Picasso answers, with or without an image.
            progressBar.setVisibility(View.VISIBLE);
            // Each bind starts a new load into the same ImageView, which replaces any earlier
            // request for that target. noFade makes the image appear at once, without Picasso's
            // fade-in.
            Picasso.with(context).load(post.getImageUrl())
                    .noFade()
                    .into(imagePost, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            textPost.setText(post.getTitle());
            // String.valueOf turns a null title into the text "null", so the transition name is
            // never null. Posts with equal titles get the same transition name.
            ViewCompat.setTransitionName(imagePost, String.valueOf(post.getTitle()));
            // The listener is called without a null check, so the adapter needs a non-null
            // listener or a tap throws.
            layoutItemContent.setOnClickListener(v -> listener.onPostClick(post, imagePost));
        }
    }

    public interface OnPostClickListener {
        void onPostClick(Post post, View imagePost);
    }
}
