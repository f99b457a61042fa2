/*
 * Abstract binding for a row with a leading icon, a title, a trailing icon and a subtitle. inflate
 * asks DataBindingUtil for the layout_profile_payment_item binding and returns it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class DualImageTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView icon;
    public final TextView title;
    public final ImageView trailingIcon;
    public final TextView subtitle;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * All four views are stored as given, in the same order as the parameters.
     */
    public DualImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, ImageView trailingIcon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.trailingIcon = trailingIcon;
        this.subtitle = subtitle;
    }

    public static DualImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to DualImageTextBinding on return, so a layout bound to
        // another type throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.layout_profile_payment_item, root, attachToRoot);
    }
}
