/*
 * Used as an RxJava Action: when run, it writes View.GONE into the plan renewal view model's
 * header visibility field, so the header takes no layout space.
 */
package app.velrivel;

import android.view.View;

/**
 * Action that hides the header.
 */
public final class ContainerHideTask implements io.reactivex.functions.Action {
    public final PlanRenewalViewModel viewModel;

    public ContainerHideTask(PlanRenewalViewModel planRenewalViewModel) {
        this.viewModel = planRenewalViewModel;
    }

    @Override
    public final void run() {
        PlanRenewalViewModel planRenewalViewModel = this.viewModel;
        planRenewalViewModel.getHeaderVisibility().set(View.GONE);
    }
}
