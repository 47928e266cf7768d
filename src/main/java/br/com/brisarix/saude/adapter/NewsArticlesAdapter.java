/*
 * Lists news articles as cards showing an image, theme name and title, and reports taps to a
 * NewsArticleListener with the article and its bound position. onBindViewHolder loads the card
 * image with Picasso, scaled to the image view, and fills the two texts. The list given to the
 * constructor is used as is, so the caller must notify the adapter after changing it.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.model.SimpleArticle;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsArticlesAdapter extends RecyclerView.Adapter<NewsArticlesAdapter.ViewHolder> {
    private List<SimpleArticle> articles;
    private NewsArticleListener listener;
    private Context context;

    public NewsArticlesAdapter(Context context, List<SimpleArticle> articles, NewsArticleListener listener) {
        this.context = context;
        this.articles = articles;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SimpleArticle article = articles.get(position);
        // The URL is the "@3x" entry of the card image map; getImages, getCard and getImage must
        // each return non-null, or this bind throws.
        Picasso.with(context)
                .load(article.getImages().getCard().getImage().get("@3x"))
                .fit()
                .into(holder.imageArticle);
        holder.textTheme.setText(article.getThemeName());
        holder.textTitle.setText(article.getTitle());
        // Captures the article and position of this bind and replaces the listener left by any
        // earlier use of the holder.
        holder.layoutItemContent.setOnClickListener(view -> listener.onArticleClick(article, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_article, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        RelativeLayout layoutItemContent;

        @BindView(R.id.image_article)
        ImageView imageArticle;

        @BindView(R.id.text_article_theme)
        TextView textTheme;

        @BindView(R.id.text_article_title)
        TextView textTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface NewsArticleListener {
        void onArticleClick(SimpleArticle article, int position);
    }
}
