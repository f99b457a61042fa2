/*
 * Holds an icon and primary and secondary text views for a profile billing item row, and inflates
 * that layout through DataBindingUtil.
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

public abstract class IconTextBinding extends ViewDataBinding {


    public final ImageView icon;

    public final TextView primaryText;

    public final TextView secondaryText;

    public  IconTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView primaryText
        , TextView secondaryText
       ) {
       super(bindingComponent, root, localFieldCount);
       this.icon = icon;
       this.primaryText = primaryText;
       this.secondaryText = secondaryText;
    }

  public static final int DEFAULT_FLAG = 0;

    /**
     * DataBindingUtil.inflate returns the concrete binding it maps to layout_profile_billing_item,
     * typed here as this abstract class. attachToRoot keeps its usual LayoutInflater meaning.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_profile_billing_item, root, attachToRoot);
    }
}
