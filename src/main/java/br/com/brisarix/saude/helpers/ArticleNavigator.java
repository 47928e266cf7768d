/*
 * Opens DetailActivity for an article, passing only its id under "articleId" and starting it for a
 * result with request code 1.
 */
package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import br.com.brisarix.library.model.Article;
import br.com.brisarix.saude.activity.DetailActivity;

public class ArticleNavigator {
    public static void openArticleDetail(Activity activity, Article article) {
        startArticleDetail(activity, null, article);
    }

    /**
     * Starts from the activity when one is given, otherwise from the fragment, so the result
     * returns to whichever started it. The only public caller always passes an activity.
     */
    private static void startArticleDetail(Activity activity, Fragment fragment, Article article) {
        Context context = activity != null ? activity : fragment.getContext();

        final Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", article.getId());
        if (activity != null) {
            activity.startActivityForResult(intent, 1);
        } else {
            fragment.startActivityForResult(intent, 1);
        }
    }
}
