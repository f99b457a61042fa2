package app.velrivel;

import android.view.View;

/**
 * Action that hides the header.
 */
public final class ContainerHideTask implements io.reactivex.functions.Action {
    public final PlanRenewalViewModel viewModel;

    public ContainerHideTask(PlanRenewalViewModel velriVelViewModel2) {
        this.viewModel = velriVelViewModel2;
    }

    @Override
    public final void run() {
        PlanRenewalViewModel velriVelViewModel2 = this.viewModel;
        velriVelViewModel2.getHeaderVisibility().set(View.GONE);
    }
}
