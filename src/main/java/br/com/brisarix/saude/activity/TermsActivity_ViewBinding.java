/*
 * Binds the terms screen's toolbar, title text and web view from the layout into the activity's
 * fields, and clears those fields again on unbind.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the bound layout
    // must contain all three views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    // A second unbind fails here because the first call already nulled target and cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.webview = null;
  }
}
