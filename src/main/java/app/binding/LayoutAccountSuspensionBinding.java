/*
 * Base binding for the account suspension layout, exposing one text view; inflate builds the
 * concrete binding from that layout resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base that exposes a single TextView.
 */
public abstract class LayoutAccountSuspensionBinding extends ViewDataBinding {

    /**
     * Constant 0, which no code in this class reads.
     */
    public static final int DEFAULT_VALUE;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The last argument becomes textView; the first three are forwarded unchanged to
     * ViewDataBinding.
     */
    public LayoutAccountSuspensionBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
    }

    /**
     * The inflated binding is cast to this type.
     */
    public static LayoutAccountSuspensionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.layout_account_suspension, root, attachToRoot);
    }
}
