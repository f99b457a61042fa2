/*
 * Base binding that keeps a SwipeRefreshLayout and a WebView as public final fields, assigned from
 * the last two constructor parameters in that order.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentWebViewDataBinding extends ViewDataBinding {

    /**
     * Public constant with value 0, not read in this class.
     */
    public static final int WEBVIEW_TAG = 0;

    public final SwipeRefreshLayout refreshLayout;

    public final WebView webView;

    public FragmentWebViewDataBinding(final Object component, final View root, final int localFieldCount,
                                  final SwipeRefreshLayout refresh,
                                  final WebView view) {
        // Goes to ViewDataBinding first; Java requires this call before the fields are assigned.
        super(component, root, localFieldCount);


        this.refreshLayout = refresh;
        this.webView = view;
    }

}
