package app.portin

import com.alsabex.selfcare.v2.sphere.service.model.Topup
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import transformers.TopupTransformer

/**
 * Follows a newly created topup: its id is stored as the pending topup (so a refresh resumes
 * polling it) and the topup is polled until it settles (see TopupTransformer). A topup without an
 * id is passed on as it came.
 */
class TopupSwitchFunction(private val viewModel: SphereTopupViewModel) : Function<Topup, ObservableSource<Topup>> {

    override fun apply(topup: Topup): ObservableSource<Topup> {
        val topupId = topup.topupId ?: return Observable.just(topup)
        viewModel.spherePreferences.setSphereLastTopupId(topupId)
        return viewModel.sphereService
            .getTopup(viewModel.loginPreference.getUserId()!!, topupId)
            .compose(TopupTransformer(viewModel))
    }
}
