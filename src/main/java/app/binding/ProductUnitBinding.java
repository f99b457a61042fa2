/*
 * Abstract binding for a product unit card. It exposes name, price, validity, details, footer,
 * usage and remaining texts, plus an icon, a unit counter, a status text and a container. inflate
 * builds it from the bottom_sheet_telco_shop layout through DataBindingUtil and returns the result
 * cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.ProductUnitCounterView;

public abstract class ProductUnitBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView nameView;
    public final CardView cardView;
    public final LoadingTextView loadingPrice;
    public final TextView priceView;
    public final TextView priceUnitView;
    public final TextView validityView;
    public final LinearLayout detailsLayout;
    public final TextView detailsText;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final TextView usageLabel;
    public final TextView usageValue;
    public final TextView remainingLabel;
    public final TextView remainingValue;
    public final ImageView iconView;
    public final ProductUnitCounterView unitCounter;
    public final TextView statusText;
    /**
     * Holds the last constructor argument, content, not the first one named containerLayout.
     */
    public final ConstraintLayout containerLayout;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Twenty views are accepted and eighteen stored. The first ConstraintLayout parameter
     * (containerLayout) and validityUnitView are dropped, and the field containerLayout is filled
     * from content.
     */
    public ProductUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerLayout, TextView nameView, CardView cardView, LoadingTextView loadingPrice, TextView priceView, TextView priceUnitView, TextView validityView, LinearLayout detailsLayout, TextView detailsText, LinearLayout footerLayout, TextView footerText, TextView usageLabel, TextView usageValue, TextView remainingLabel, TextView remainingValue, TextView validityUnitView, ImageView iconView, ProductUnitCounterView unitCounter, TextView statusText, ConstraintLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.cardView = cardView;
        this.loadingPrice = loadingPrice;
        this.priceView = priceView;
        this.priceUnitView = priceUnitView;
        this.validityView = validityView;
        this.detailsLayout = detailsLayout;
        this.detailsText = detailsText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.usageLabel = usageLabel;
        this.usageValue = usageValue;
        this.remainingLabel = remainingLabel;
        this.remainingValue = remainingValue;
        this.iconView = iconView;
        this.unitCounter = unitCounter;
        this.statusText = statusText;
        // This is where the field containerLayout takes content; the earlier parameter of the same
        // name never reaches a field.
        this.containerLayout = content;
    }

    public static ProductUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot has the usual LayoutInflater meaning. The result is cast to
        // ProductUnitBinding on return, so a layout bound to another type throws
        // ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_telco_shop, root, attachToRoot);
    }
}
