/*
 * Data-binding holder for a layout's views: the constructor passes the binding component, root
 * view and local field count to ViewDataBinding, then keeps each child view in a public final
 * field, so callers reach the views directly instead of looking them up.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Article page: a web view in a scroll view with a loading bar, a button and a toolbar.
 */
public abstract class ProfileChange extends ViewDataBinding {
    public final WebView webView;

    public final Button button;

    public final ProgressBar progressBar;

    public final NestedScrollView scrollView;

    public final View toolbar;

    /**
     * Takes views already found in the inflated layout; it only stores them and finds none itself.
     */
    public ProfileChange(Object bindingComponent, View root, int localFieldCount,
            WebView webView, Button button, ProgressBar progressBar, NestedScrollView scrollView,
            View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.button = button;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
