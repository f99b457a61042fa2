/*
 * Base binding for a discount add-on layout. It stores two progress bars and six text views as
 * public final fields, and holds a public, non-final addonModel field that the constructor leaves
 * null. The block, container, image, relative sub-layout and label views are accepted but not
 * kept, so subclasses must still supply all thirteen views in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;

public abstract class DiscountAddonBindingBase extends ViewDataBinding {

    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public DiscountAddonViewModel addonModel;

    /**
     * The left and right bars come from the fifth and sixth view parameters.
     */
    public final ProgressBar leftProgress, rightProgress;
    public final TextView titleText, subtitleText, amountText, priceText, detailText, actionText;

    public DiscountAddonBindingBase(final Object component, final View root, final int localFieldCount,
                                       final LinearLayout block,
                                       final FrameLayout container,
                                       final ImageView image,
                                       final RelativeLayout sub,
                                       final ProgressBar left,
                                       final ProgressBar right,
                                       final TextView label,
                                       final TextView title,
                                       final TextView subtitle,
                                       final TextView amount,
                                       final TextView price,
                                       final TextView detail,
                                       final TextView action) {
        super(component, root, localFieldCount);

        // Only eight of the thirteen view parameters are kept. The label argument is dropped, and
        // title is the next TextView.
        this.leftProgress = left;
        this.rightProgress = right;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.amountText = amount;
        this.priceText = price;
        this.detailText = detail;
        this.actionText = action;
    }

}
