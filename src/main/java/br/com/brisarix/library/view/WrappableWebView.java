/*
 * Web view wrapper that sizes itself to its content. The WebView starts 1 pixel tall, and loadData
 * wraps HTML in a template that receives the screen width. When a page finishes, a script calls
 * resize with the document's scroll height. resize converts that CSS height to pixels, applies
 * minHeight, gives both the WebView and its holder that height, hides the loading view and
 * notifies the ResizeListener. Links containing "http" open through an external activity instead
 * of inside the view.
 */
package br.com.brisarix.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.binding.ResourceIds;
import app.binding.LayoutIds;
import app.binding.StringIds;

public class WrappableWebView extends FrameLayout {

    WebView webView;
    /**
     * This is the lower bound in pixels for the applied height. It stays 0 until setMinHeight
     * runs, so by default the measured content height is used as is.
     */
    int minHeight;
    LoadingView loadingView;
    ResizeListener listener;
    RelativeLayout holder;

    public interface ResizeListener {
        void onResized(WrappableWebView wrappableView);
    }

    public WrappableWebView(Context context) {
        super(context);
        initView(context,null);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, LayoutIds.component_wrappable_webview,this);
        webView = (WebView) findViewById(ResourceIds.wrapped_webview);
        loadingView = (LoadingView) findViewById(ResourceIds.wrapped_loadingview);
        holder = (RelativeLayout) findViewById(ResourceIds.webview_holder);

        if(!isInEditMode()) {
            // The view starts at 1 pixel, so it stays collapsed until resize sets the measured
            // height.
            webView.getLayoutParams().height = 1;
            webView.getSettings().setJavaScriptEnabled(true);
            final WebViewClient webViewClient = new WebViewClient(){

                @Override
                public void onPageFinished (WebView view, String url) {
                    // Report the content height back through the JavaScript interface
                    webView.loadUrl("javascript:MyApp.resize(document.body.scrollHeight)");
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any URL containing "http" anywhere, https included, is handed to an
                    // ACTION_VIEW intent. Returning true stops the WebView from loading it itself,
                    // while other URLs load in place.
                    if(url.contains("http")) {
                        Intent navigate = new Intent(Intent.ACTION_VIEW);
                        navigate.setData(Uri.parse(url));
                        getContext().startActivity(navigate);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view,url);
                    }
                }
            };
            webView.setWebViewClient(webViewClient);
            // Exposes this object to page scripts as MyApp, the name the onPageFinished script
            // calls; only @JavascriptInterface methods such as resize are reachable.
            webView.addJavascriptInterface(this, "MyApp");
        }
    }

    public ResizeListener getListener() {
        return listener;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadData(String baseUrl, String text) {
        loadData(baseUrl, text, null);
    }

    /**
     * Page scripts call this off the UI thread, hence the hop through runOnUiThread. That hop
     * requires the context to be an Activity. Example: cssHeight 300 at density 2.0 gives 600
     * pixels, and with minHeight 800 the applied height is 800.
     */
    @JavascriptInterface
    public void resize(final float cssHeight) {

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(GONE);
                int height = (int) (cssHeight * getResources().getDisplayMetrics().density);
                height = minHeight > height ? minHeight : height;
                webView.getLayoutParams().height = height;
                webView.requestLayout();
                holder.getLayoutParams().height = height;
                holder.requestLayout();
                if(listener != null)
                    listener.onResized(WrappableWebView.this);
            }
        });
    }

    public void setListener(ResizeListener listener) {
        this.listener = listener;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * Only the field is replaced. The new WebView is not added to the layout and does not get the
     * client or script interface set in initView.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Null text loads nothing. A custom template gets the display width in dp as an int and then
     * the text, through String.format. Without a template, the html_template resource gets the
     * same width as a string, then the text. Example: 1080 pixels at density 2.625 gives
     * ceil(411.43) = 412.
     */
    public void loadData(String baseUrl, String text, String template) {

        if(text != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int displayWidth = (int) Math.ceil(metrics.widthPixels
                    / metrics.density);
            if(template != null)
                text = String.format(template, displayWidth, text);
            else
                text = getContext().getString(
                        StringIds.html_template,
                        String.valueOf(displayWidth), text);

            // Passing baseUrl lets relative links and resources in the HTML resolve against it.
            this.webView.loadDataWithBaseURL(baseUrl, text,
                    "text/html", "UTF-8", null);
        }
    }

    public WrappableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WrappableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
}
