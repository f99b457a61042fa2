/*
 * Holds the card, icon and title views of a featured help item, and inflates that item's layout
 * through DataBindingUtil; subclasses supply the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class SupportCardViewBinding extends ViewDataBinding {


    public final CardView supportCardViewLayout;

    public final ImageView supportCardViewIcon;

    public final TextView supportCardViewTitle;

    /**
     * The RelativeLayout argument is accepted but not stored, so only the card, icon and title are
     * reachable as fields.
     */
    public  SupportCardViewBinding(Object bindingComponent, View root, int localFieldCount
        , CardView supportCardViewLayout
        , ImageView supportCardViewIcon
        , RelativeLayout supportCardViewLayoutTop
        , TextView supportCardViewTitle
       ) {
       super(bindingComponent, root, localFieldCount);
       this.supportCardViewLayout = supportCardViewLayout;
       this.supportCardViewIcon = supportCardViewIcon;
       this.supportCardViewTitle = supportCardViewTitle;
    }

  public static final int DEFAULT_FLAG = 0;

    /**
     * Returns the binding DataBindingUtil maps to intl_help_featured_item. attachToRoot decides
     * whether the new view is added to root.
     */
    public static SupportCardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.intl_help_featured_item, root, attachToRoot);
    }
}
