/*
 * Abstract binding holding a single label text view, with a static inflate helper that inflates
 * layout_ncl_promoters_item through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class HeaderTextBinding
        extends ViewDataBinding
{

    public final TextView label;
    public static final int layoutId = 0;

    public HeaderTextBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, TextView label)
    {
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        this.label = label;
    }

    public static HeaderTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type is inferred, so the binding class registered for that layout must be a
        // HeaderTextBinding or the cast fails at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.layout_ncl_promoters_item, root, attachToRoot);
    }
}
