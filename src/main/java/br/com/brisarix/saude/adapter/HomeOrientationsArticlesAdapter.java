/*
 * Shows orientation articles as rows with an image, a short title and a title, and opens
 * DetailActivity for the tapped article. Each bind loads the image through Picasso, fills both
 * texts and installs a click listener. That listener passes the article id as the "articleId"
 * extra.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.activity.DetailActivity;
import br.com.brisarix.saude.model.OrientationArticle;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeOrientationsArticlesAdapter extends RecyclerView.Adapter<HomeOrientationsArticlesAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by the caller's list in the constructor. The adapter holds that same list object,
     * so changes the caller makes to it show up after a notify call.
     */
    private List<OrientationArticle> articles = new ArrayList<>();

    public HomeOrientationsArticlesAdapter(Context context, List<OrientationArticle> articles) {
        this.context = context;
        this.articles = new ArrayList<>();
        this.articles = articles;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrientationArticle article = articles.get(position);
        // The image URL is read from the article's images map under the "@3x" key.
        Picasso.with(context).load(articles.get(position).getImages().get("@3x")).into(holder.imageArticle);
        holder.textTheme.setText(article.getShortTitle());
        holder.textTitle.setText(article.getTitle());
        // Each bind replaces the listener, and the lambda captures this bind's article, so a
        // recycled row opens the article it currently shows.
        holder.layoutItemContent.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailActivity.class);
            // Whatever getId returns, the extra is put as a primitive long, so the receiver must
            // read it with getLongExtra.
            intent.putExtra("articleId", Long.valueOf(article.getId()).longValue());
            context.startActivity(intent);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_orientations_article, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Public because onBindViewHolder writes to its fields directly; ButterKnife.bind sets those
     * fields in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        LinearLayout layoutItemContent;
        @BindView(R.id.image_article)
        ImageView imageArticle;
        @BindView(R.id.text_theme)
        TextView textTheme;
        @BindView(R.id.text_title)
        TextView textTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
