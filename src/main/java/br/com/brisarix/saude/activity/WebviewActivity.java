/*
 * Shows a web page in a WebView, taking the title and URL from intent extras and showing a loading
 * view until a page finishes. Every navigation goes through handleUrl. It loads the URL in the
 * same view and, three seconds later, checks it against checkout success and error URL prefixes to
 * show a result dialog. That dialog routes to the sign screen on success or restarts the main
 * screen on error. Certificate errors are cancelled, and pending checks and dialogs are cleaned up
 * in onStop and onDestroy.
 */
package br.com.brisarix.saude.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebviewActivity extends BaseActivity {

  private String title;
  private String url;

  @BindView(R.id.webview)
  WebView webView;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.loading_view)
  LoadingView loadingView;

  private AlertDialog sslErrorDialog;

  /**
   * Shared so that onDestroy can drop every pending result check with a single call.
   */
  private final Handler resultHandler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    ButterKnife.bind(this);

    // An empty or absent title falls back to the app name.
    title = getIntent().getStringExtra("extra.title");
    if (!TextUtils.isEmpty(title)) {
      mToolbar.setTitle(title);
    } else {
      mToolbar.setTitle(getString(R.string.app_name));
    }

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    url = getIntent().getStringExtra("extra.url");

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);

    // The cache is cleared right after the load starts; the true argument includes disk files.
    webView.loadUrl(url);
    webView.clearCache(true);

    // onPageFinished hides the indicator again and fires for each page, not only the first.
    showLoading();

    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return handleUrl(view, uri);
      }

      // The request-based overload is used from API 24; both overloads go through handleUrl, so
      // behaviour is the same on every version.
      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        return handleUrl(view, uri);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
        builder.setTitle("SSL Certificate Error");
        builder.setMessage("SSL Certificate error.");
        builder.setPositiveButton("continue", (dialog, id) -> cancelSslError(sslErrorHandler));

        builder.setNegativeButton("cancel", (dialog, id) -> sslErrorHandler.cancel());

        // The dialog is dismissed right after being shown and the handler is cancelled at once, so
        // the load stops without waiting for a button; both button actions also only cancel.
        sslErrorDialog = builder.create();
        sslErrorDialog.show();
        sslErrorDialog.dismiss();
        cancelSslError(sslErrorHandler);
      }

    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through the WebView history and leaves the activity only when there is
    // none.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Dismissed here so that no dialog window outlives the visible activity.
    if (sslErrorDialog != null) {
      sslErrorDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    // Drops delayed result checks that would otherwise run against a destroyed activity.
    resultHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private void showLoading() {
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  private void hideLoading() {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Returning true tells the WebView the app handled the navigation, and the explicit loadUrl
   * keeps it in this view.
   */
  private boolean handleUrl(WebView webView, Uri uri) {
    webView.loadUrl(uri.toString());

    // The Handler is created on the main thread's looper, so the delayed check runs on that
    // thread.
    resultHandler.postDelayed(() -> {

      // Only a prefix match counts, so extra path or query after the configured URL still matches;
      // a URL matching neither prefix shows nothing.
      if (uri.toString().startsWith(getString(R.string.card_checkout_success_url))) {
        showResultDialog("Solicitação de assinatura enviada com sucesso!\n\nAguarde a confirmação via SMS e comece a usar o serviço.", true);
      } else if (uri.toString().startsWith(getString(R.string.card_checkout_error_url))) {
        showResultDialog("Ops! Ocorreu um erro inesperado. Por favor, tente novamente mais tarde.", false);
      }
    }, 3000);

    return true;
  }

  private void showResultDialog(String message, boolean goToHome) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this, R.style.AppTheme_Subscribe_Dialog);
    builder.setMessage(message);
    // The dialog can't be cancelled, so OK is the only way out and one of the navigations below
    // always happens.
    builder.setCancelable(false);
    builder.setNeutralButton("OK", (dialog, which) -> {

      if (goToHome) {

        Intent intent = new Intent(getApplicationContext(), SignActivity.class);
        intent.putExtra("sign", true);
        startActivity(intent);
        finish();

      } else {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the main
        // screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

      }

    });
    builder.show();
  }

  private void cancelSslError(SslErrorHandler sslErrorHandler) {
    sslErrorHandler.cancel();
  }
}
