/*
 * Action chosen by type. Type 0 sets the bills view model's span count to 8. Any other type treats
 * target as a SubmitFragment and resets the visibility of its address form views.
 */
package app.callbacks4;

import android.view.View;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.fragment.SubmitFragment;

import app.core.Preconditions;
import insurance2.AddressFormViews;
import io.reactivex.functions.Action;

public final class ViewStateRunnable implements Action {
    public final int type;
    public final Object target;

    public ViewStateRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BillsViewModel billsViewModel = (BillsViewModel)this.target;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                // 8 is View.GONE, the same value the bills consumers write when a request ends.
                billsViewModel.getSpanCount().setValue(8);
                return;
            }
        }
        // Show the input form and hide the progress and error views
        SubmitFragment submitFragment = (SubmitFragment)this.target;
        // formViews must already be set when this runs, because its layouts are used without a
        // check.
        AddressFormViews addressFormViews = submitFragment.formViews;
        addressFormViews.inputLayout.setVisibility(View.VISIBLE);
        addressFormViews.progressLayout.setVisibility(View.GONE);
        addressFormViews.errorLayout.setVisibility(View.GONE);
    }
}
