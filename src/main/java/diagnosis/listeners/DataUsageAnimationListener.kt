/*
 * When the data-usage animation finishes, reads the dashboard data the repository already holds
 * and turns its base card into a pending data-usage status, then publishes whether the device is
 * connected. With no base card it starts a dashboard fetch instead. PlanStatusAnimationListener
 * and UsageLimitAnimationListener read the status stored here, so if they run before it they see a
 * null status.
 */
package diagnosis.listeners

import android.animation.Animator
import app.mapping2.ResponseMapper
import app.ralretor.RalreTorViewModel
import app.observers2.ActionResultConsumer
import app.observers2.ViewResultConsumer
import com.airbnb.lottie.LottieAnimationView
import com.alsabex.selfcare.dashboard.telco.repo.Result
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter
import support2.RalreTorResponse

class DataUsageAnimationListener(val fragment: RalreTorFragment, val lottieView: LottieAnimationView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val viewModel = this.fragment.viewModel
        val result = viewModel.dashboardRepository.getDashboardData().value as Result<*>?
        val dashboardResponse = result?.data as DashboardResponse?
        val baseCardModel2: BaseCardModel? = dashboardResponse?.base
        if (baseCardModel2 != null) {
            // Each missing link in these chains falls back: the type and description become empty
            // strings, and a missing center value becomes 0.
            val type = baseCardModel2.details?.dataUsage?.representation?.type ?: ""
            val str = baseCardModel2.summary?.data?.getOrNull(0)?.subtitle?.value ?: ""
            val f11: Float? = baseCardModel2.details?.dataUsage?.representation?.chartInfo?.centerData?.value
            // toLong truncates toward zero, so 512.9 stores 512. A null center value stores 0,
            // which UsageLimitAnimationListener turns into ZeroBalance unless the type is one it
            // handles specially.
            viewModel.pendingStatus = RalreTorResponse.DataUsage(type, str, f11?.toLong() ?: 0L)
            viewModel.connectivityState.postValue(
                if (!viewModel.networkStats.isConnected()) RalreTorViewModel.ConnectivityState.NoConnectivity
                else RalreTorViewModel.ConnectivityState.ConnectedConnectivity
            )
        } else {
            // No cached dashboard data yet; load it from the API.
            viewModel.disposables.add(
                viewModel.quiltApi.fetchRalreTor()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(ResponseMapper.PARSE_DASHBOARD_TIME)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ActionResultConsumer(viewModel, 11), ViewResultConsumer(viewModel, 14))
            )
        }
        // Listener removal on the animation view runs on both paths, without waiting for the fetch to complete.
        this.lottieView.removeAllAnimatorListeners()
    }
}
