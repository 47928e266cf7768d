/*
 * Abstract base exposing the loading view and toolbar of a web-view layout; the constructor also
 * takes the app bar and web view but keeps only those two.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.view.LoadingView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ViewBindingBase extends ViewDataBinding  {

    public final LoadingView loadingView;
    public final Toolbar toolbar;


    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, LoadingView loadingView, Toolbar toolbar, WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }
}
