/*
 * Abstract binding that keeps a LinearLayout and a label, and inflates its layout through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class LinearTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final LinearLayout content;
    public final TextView label;

    static {
        DEFAULT_ID = 0;
    }

    public LinearTextBinding(Object obj, View view, int i2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i2);
        this.content = linearLayout;
        this.label = textView;
    }

    /**
     * Inflates R.layout.layout_chat_help_faq_item into root, attaching it only when attachToRoot
     * is true; a ClassCastException follows if that layout's binding is not this type.
     */
    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_chat_help_faq_item, root, attachToRoot);
    }
}
