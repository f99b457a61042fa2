/*
 * Abstract binding for a scrolling detail screen that keeps the amount text and the action button
 * as fields and inflates its own layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class ScrollableDetailBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView amountInfo;
    public final Button actionButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes seventeen views in a fixed order. The first TextView becomes amountInfo and the only
     * Button becomes actionButton, so a subclass must keep that order.
     */
    public ScrollableDetailBaseBinding(Object obj, View view, int i, TextView textView, TextView textView2, View view2, TextView textView3, Guideline guideline, Guideline guideline2,
                                       Guideline guideline3, Guideline guideline4, TextView textView4, TextView textView5, View view3, Button button, TextView textView6,
                                       TextView textView7, View view4, TextView textView8, TextView textView9) {
        super(obj, view, i);
        this.amountInfo = textView;
        this.actionButton = button;
    }

    /**
     * Inflates through the default component. The layout's binding must be a subclass of this
     * type, since the generic result is returned as one.
     */
    public static ScrollableDetailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_card_confirmation, root, attachToRoot);
    }
}
