/*
 * Subclasses the library's WrappableWebView, passing each constructor straight through and adding
 * loadHtml, which forwards its three arguments unchanged to loadData.
 */
package br.com.brisarix.saude.widget;

import android.content.Context;
import android.util.AttributeSet;

import br.com.brisarix.library.view.WrappableWebView;

/**
 * The library's WrappableWebView, under the name the diet screens use.
 */
public class DietWrappableWebview extends WrappableWebView {

    public DietWrappableWebview(Context context) {
        super(context);
    }

    public DietWrappableWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DietWrappableWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The template gets the width in dp as %d and the text as %s.
     */
    public void loadHtml(String baseUrl, String text, String template) {
        // The arguments go on in the order they arrive, so callers must pass the text second and
        // the template third.
        loadData(baseUrl, text, template);
    }
}
