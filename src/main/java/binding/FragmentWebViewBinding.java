/*
 * Holds the views of the web view screen. bind looks up the refresh layout and the web view under
 * the given root and throws a NullPointerException naming the first missing id. It then wraps the
 * root, cast to RelativeLayout, together with both views. inflate is a shortcut that inflates the
 * layout with no parent and passes it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsabex.selfcare.id.R;

/**
 * Views of the web view screen: the page and its pull-to-refresh layout.
 */
public final class FragmentWebViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView wvContent;

    private FragmentWebViewBinding(RelativeLayout rootView, SwipeRefreshLayout refreshLayout, WebView wvContent) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.wvContent = wvContent;
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached anywhere; the caller has to add
        // getRoot() to a container to show it.
        return bind(inflater.inflate(R.layout.fragment_web_view, null, false));
    }

    public static FragmentWebViewBinding bind(View view) {
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.srlRefresh);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.srlRefresh)));
        }
        WebView wvContent = ViewBindings.findChildViewById(view, R.id.wvContent);
        if (wvContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wvContent)));
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new FragmentWebViewBinding((RelativeLayout) view, refreshLayout, wvContent);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
