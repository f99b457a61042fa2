/*
 * Finds the views of the boost bottom sheet by id and keeps them in public final fields. bind
 * walks a table of ids, stops with the missing view's resource name, then casts each found view by
 * its position to build the binding; getRoot returns the sheet's root layout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the boost bottom sheet (bottom_sheet_boost_dialog): title, subtitle, description,
 * product value, disclaimer, the total cost row, the call to action and the dismiss button.
 */
public final class BoostDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout costContainer;
    public final LoadingTextView dialogCta;
    public final TextView dialogDescription;
    public final TextView dialogDisclaimer;
    public final TextView dialogProductValue;
    public final TextView dialogSubtitle;
    public final TextView dialogTitle;
    public final TextView dialogTotalCost;
    public final ImageView dismissBtn;
    public final TextView tvLearnMore;
    public final TextView tvBundlePrice;
    public final ViewStub vsBundle;
    public final ViewStub vsConsents;

    public BoostDialogBinding(LinearLayout rootView, LinearLayout costContainer, LoadingTextView dialogCta, TextView dialogDescription, TextView dialogDisclaimer, TextView dialogProductValue, TextView dialogSubtitle, TextView dialogTitle, TextView dialogTotalCost, ImageView dismissBtn, TextView tvLearnMore, TextView tvBundlePrice, ViewStub vsBundle, ViewStub vsConsents) {
        this.rootView = rootView;
        this.costContainer = costContainer;
        this.dialogCta = dialogCta;
        this.dialogDescription = dialogDescription;
        this.dialogDisclaimer = dialogDisclaimer;
        this.dialogProductValue = dialogProductValue;
        this.dialogSubtitle = dialogSubtitle;
        this.dialogTitle = dialogTitle;
        this.dialogTotalCost = dialogTotalCost;
        this.dismissBtn = dismissBtn;
        this.tvLearnMore = tvLearnMore;
        this.tvBundlePrice = tvBundlePrice;
        this.vsBundle = vsBundle;
        this.vsConsents = vsConsents;
    }

    public static BoostDialogBinding bind(View view) {
        // The order of these ids is the contract with the constructor call below: views[k] becomes
        // the constructor argument right after the root plus k, so R.id.dismiss_btn at index 8
        // becomes dismissBtn. Moving an id without moving its cast raises ClassCastException or
        // puts a view in the wrong field.
        int[] ids = {R.id.cost_container, R.id.dialog_cta, R.id.dialog_description, R.id.dialog_disclaimer, R.id.dialog_product_value,
                R.id.dialog_subtitle, R.id.dialog_title, R.id.dialog_total_cost, R.id.dismiss_btn, R.id.tv_learn_more, R.id.tv_bundle_price, R.id.vs_bundle, R.id.vs_consents};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches under the given root. The first id it cannot find ends
            // bind by throwing, so later ids are not looked up.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its full resource name, so the message
                // names the absent view rather than a bare number.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself is cast to LinearLayout, so a layout with another root type fails here
        // even when every child was found.
        return new BoostDialogBinding((LinearLayout) view, (LinearLayout) views[0], (LoadingTextView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (ImageView) views[8], (TextView) views[9], (TextView) views[10], (ViewStub) views[11], (ViewStub) views[12]);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
