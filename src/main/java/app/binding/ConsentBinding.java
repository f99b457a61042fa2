/*
 * Holds the views of the consent web view screen: a button, a placeholder view and the
 * ConsentWebView. The static inflate builds it from fragment_consent_webview through
 * DataBindingUtil. The LinearLayout passed to the constructor is accepted but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.consent.ConsentWebView;

public abstract class ConsentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final Button button;

    public final ConsentWebView consentWebView;

    public final View placeholderView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * i is the count of observable local fields, passed on to ViewDataBinding.
     */
    public ConsentBinding(Object obj, View view, int i, Button button2, View view2, LinearLayout linearLayout, ConsentWebView consentWebView2) {
        super(obj, view, i);
        this.button = button2;
        this.placeholderView = view2;
        this.consentWebView = consentWebView2;
    }

    public static ConsentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller must add the returned root view to a parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_consent_webview, root, attachToRoot);
    }
}
