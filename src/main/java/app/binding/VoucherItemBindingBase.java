/*
 * Abstract data-binding base for a voucher list item that keeps the card, expiry, icon, title and
 * used views as final fields and offers a static inflate helper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class VoucherItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final CardView cardView;

    public final TextView expiryText;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView usedText;

    static {
        DEFAULT_VALUE = 0;
    }

    public VoucherItemBindingBase(Object obj, View view, int i, CardView cardView2, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.cardView = cardView2;
        this.expiryText = textView;
        this.iconImage = imageView2;
        this.titleText = textView2;
        this.usedText = textView3;
    }

    /**
     * Inflates layout_voucher_list_item through DataBindingUtil, which builds that layout's
     * binding. With attachToRoot true the view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static VoucherItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_voucher_list_item, root, attachToRoot);
    }
}
