/*
 * Abstract binding that exposes one TextView and inflates layout_help_search_item through the
 * default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleTextBaseBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
    }

    /**
     * Callers choose whether the new view is attached to root. The layout's binding must be a
     * subclass of this type.
     */
    public static SingleTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_help_search_item, root, attachToRoot);
    }
}
