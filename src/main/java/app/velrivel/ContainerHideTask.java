package app.velrivel;

import android.view.View;

/**
 * Action that hides the header.
 */
public final class ContainerHideTask implements io.reactivex.functions.Action {
    public final VelriVelViewModel2 viewModel;

    public ContainerHideTask(VelriVelViewModel2 velriVelViewModel2) {
        this.viewModel = velriVelViewModel2;
    }

    @Override
    public final void run() {
        VelriVelViewModel2 velriVelViewModel2 = this.viewModel;
        velriVelViewModel2.getHeaderVisibility().set(View.GONE);
    }
}
