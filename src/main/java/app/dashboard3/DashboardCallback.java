/*
 * Hides a loading or promo element on one of three targets, chosen by an integer selector fixed at
 * construction. One object serves as both an Rx Action and a success Consumer: accept discards its
 * value and runs the same task. Type 0 sets the promo view model's visibility to GONE, and type 1
 * dismisses the fragment's progress dialog if there is one. Every other type hides the entertainer
 * view model's loading indicator.
 */
package app.dashboard3;

import android.app.ProgressDialog;
import android.view.View;

import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;

import app.core.Preconditions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final  class DashboardCallback implements Action, Consumer<Object> {
    // selects which kind of target this action works on
    private final  int type;
    /**
     * Cast in run according to type, so pairing a target with the wrong type fails with
     * ClassCastException.
     */
    private  final  Object target;

    public DashboardCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /** As a success handler: the value is ignored and the task runs. */
    @Override
    public final void accept(Object value) {
        run();
    }

    @Override
    public final void run() {
        switch(this.type){
            case (0): {
                PromoViewModel v0 = (PromoViewModel)this.target;

                Preconditions.checkNotNullParameter(v0, "this$0");
                v0.visibility.set(View.GONE);
                return;
            }
            case  1: {
                DashboardFragment v0 = (DashboardFragment)this.target;

                Preconditions.checkNotNullParameter(v0, "this$0");
                // The progress dialog may not exist yet, so dismissal is skipped when it is null.
                ProgressDialog v1 = v0.progressDialog;
                if (v1 != null) {
                    v1.dismiss();
                }

                return;
            }
            // Any type other than 0 or 1 lands here, including negative values.
            default:{
                EntertainerViewModel v0 = (EntertainerViewModel)this.target;

                Preconditions.checkNotNullParameter(v0, "this$0");
                v0.loadingVisibility.postValue(View.GONE);
                return;
            }
        }
    }
}
