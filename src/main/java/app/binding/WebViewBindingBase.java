/*
 * Abstract data-binding base with two constructors for two view sets: one with a button and text
 * view, the other with a web view, progress bar and scroll view. Both forward only the component,
 * root view and field count.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public WebViewBindingBase(Object obj, View view, int i, Button button, View view2, View view3, View view4, TextView textView) {
        super(obj, view, i);
    }

    public WebViewBindingBase(Object obj, View view, int i, WebView webView, Button button, ProgressBar progressBar, NestedScrollView nestedScrollView, View view2) {
        super(obj, view, i);
    }
}
