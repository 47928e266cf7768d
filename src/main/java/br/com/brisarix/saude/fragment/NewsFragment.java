/*
 * Lists news articles for one theme, whose id comes from the fragment arguments, with the first
 * article of page 1 shown as a highlight above the list. Requests go out on the EventBus as
 * ArticleQueryRequest objects, and replies are matched by identity against articlesRequest. The
 * loadingMore flag tells showArticles whether a reply replaces the highlight and list or is
 * appended to them. Page 1 is requested on each start and on pull-to-refresh, and further pages
 * when the scroll view reaches its bottom and the last reply gave a next page. Articles open with
 * request code 2, and a 403 result leads to the freemium screen.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brisarix.library.model.Article;
import br.com.brisarix.library.model.SimpleArticle;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.activity.DetailActivity;
import br.com.brisarix.saude.adapter.NewsArticlesAdapter;
import br.com.brisarix.saude.helpers.FreemiumNavigator;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.content.ArticleHandler;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment implements NewsArticlesAdapter.NewsArticleListener {

    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.listings_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.image_highlight_article)
    ImageView mImageHighlightArticle;
    @BindView(R.id.text_highlight_article_theme)
    TextView mTextHighlightArticleTheme;
    @BindView(R.id.text_highlight_article_title)
    TextView mTextHighlightArticleTitle;
    @BindView(R.id.recycler_articles)
    RecyclerView mRecycler;
    /**
     * This same list object is handed to the adapter, so appendArticles can add to it and notify
     * the adapter without building a new one.
     */
    private List<SimpleArticle> articles;
    private NewsArticlesAdapter adapter;

    /**
     * Set by the scroll listener and cleared by appendArticles or by the next requestPage. It
     * chooses between rebuilding the list and appending to it.
     */
    private boolean loadingMore;
    private ArticleHandler.ArticleQueryRequest articlesRequest;
    /**
     * Both values come from the last matched reply. When no next page exists, nextPage keeps its
     * old value, but hasMorePages stops the scroll listener from using it.
     */
    private boolean hasMorePages;
    private Integer nextPage;
    private Article highlightArticle;
    /**
     * Read from the arguments in onCreateView, and 0 when there are no arguments or no themeId.
     */
    private long themeId;

    /**
     * Both values go into the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static NewsFragment newInstance(long themeId, String themeName) {
        NewsFragment f = new NewsFragment();
        Bundle b = new Bundle();
        b.putLong("themeId", themeId);
        b.putString("themeName", themeName);
        f.setArguments(b);
        return f;
    }

    // On a first page the first article becomes the highlight; further pages are appended
    private void showArticles(List<SimpleArticle> articles) {
        if (!loadingMore) {
            // An empty first page leaves no highlight. remove(0) changes the payload's own list.
            if (!articles.isEmpty()) {
                showHighlightArticle(articles.get(0));
                articles.remove(0);
            }
            setupArticleList(articles);
        } else {
            appendArticles(articles);
        }
        // Whichever branch ran, the refresh spinner stops and the loading view gives way to the
        // list.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void appendArticles(List<SimpleArticle> articles) {
        this.articles.addAll(articles);
        // The adapter holds this same list, so after notifyDataSetChanged the new rows appear.
        adapter.notifyDataSetChanged();
        loadingMore = false;
    }

    private void fetchArticles() {
        // The reply is handled only if this object is still articlesRequest when the reply
        // arrives.
        EventBus.getDefault().post(articlesRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Every onStart asks for page 1 again, which rebuilds the highlight and the list.
        requestPage(themeId, 1);
        mLoadingView.show();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(ArticleHandler.ArticleQuerySuccess success) {
        // A reply to a replaced request fails this check and is dropped. For example, a page 2
        // reply that arrives after a refresh posted page 1 again is ignored.
        if (success.request == articlesRequest) {
            showArticles(success.articles.getList());
            // For example, a reply with nextPage 3 makes the next bottom-of-scroll request ask for
            // page 3.
            if (success.articles.getNextPage() != null) {
                hasMorePages = true;
                nextPage = success.articles.getNextPage();
            } else {
                hasMorePages = false;
            }
        }
    }

    @OnClick(R.id.image_highlight_article)
    public void onHighlightImageClick() {
        // Until a first page with at least one article has arrived, there is no highlight and the
        // tap does nothing.
        if (highlightArticle == null)
            return;
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("articleId", highlightArticle.getId());
        // Request code 2 is the code onActivityResult checks for the 403 result.
        startActivityForResult(intent, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            themeId = getArguments().getLong("themeId", 0);
            getArguments().getString("themeName");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.primary));

        loadingMore = false;
        // Pull-to-refresh asks for page 1. requestPage clears loadingMore, so the reply rebuilds
        // the highlight and the list.
        mSwipeRefresh.setOnRefreshListener(() -> requestPage(themeId, 1));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen opened from here with code 2 that finishes with 403 opens the
        // freemium screen, and other results are ignored.
        if (requestCode == 2 && resultCode == 403) {
            FreemiumNavigator.openFreemium(getContext());
        }
    }

    @Override
    public void onArticleClick(SimpleArticle article, int position) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("articleId", article.getId());
        startActivityForResult(intent,2);
    }

    private void requestPage(long themeId, Integer nextPage) {
        // The scroll listener sets loadingMore again after this; any other request is a fresh load.
        loadingMore = false;
        // A null page falls back to 1.
        articlesRequest = new ArticleHandler.ArticleQueryRequest(themeId, nextPage != null ? nextPage : 1);
        fetchArticles();
    }

    private void showHighlightArticle(SimpleArticle highlightArticle) {
        this.highlightArticle = highlightArticle;
        // Loads the image stored under the "@3x" key of the card's image map into the highlight
        // view.
        Picasso.with(getActivity())
                .load(highlightArticle.getImages().getCard().getImage().get("@3x"))
                .into(mImageHighlightArticle);
        mTextHighlightArticleTheme.setText(highlightArticle.getThemeName());
        mTextHighlightArticleTitle.setText(highlightArticle.getTitle());
    }

    private void setupArticleList(List<SimpleArticle> articles) {
        // Every first page builds a new list and adapter, so a refresh discards the pages appended
        // before it.
        this.articles = new ArrayList<>();
        this.articles.addAll(articles);
        adapter = new NewsArticlesAdapter(getActivity(), this.articles, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setHasFixedSize(false);
        mRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the surrounding NestedScrollView does the scrolling and its
        // listener below drives paging.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(adapter);

        // Loads the next page once the scroll view reaches its bottom
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom counts as reached when scrollY equals the child's height minus the scroll
            // view's height. For example, 3000 px of content in a 1200 px view triggers at scrollY
            // 1800, and only exact equality counts.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Without a next page, reaching the bottom sends no request and shows no snackbar.
                if (hasMorePages) {
                    requestPage(themeId, nextPage);
                    loadingMore = true;
                    Snackbar.make(mNestedScrollView, getString(R.string.orientation_loading_more), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
