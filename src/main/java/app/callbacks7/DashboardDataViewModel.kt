package app.callbacks7

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.repo.DashboardRepository
import app.prefs.AppConfig
import app.promo3.PromotionBanner
import session.SessionStore
import com.alsabex.selfcare.dashboard.telco.repo.Result
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import io.reactivex.disposables.CompositeDisposable
import network.auth.LoginApi
import settings.flags.LoginFlags

class DashboardDataViewModel(
        val dashboardRepository: DashboardRepository,
        private val userRepository: SessionStore?,
        @JvmField val pricingRepository: AppConfig?,
        private val analyticsTracker: LoginApi?,
        private val configRepository: LoginFlags?
) : ViewModel() {

    /**
     * Holds the dashboard fetch subscriptions so onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Assigned once at construction, so observers see whatever the repository returned then;
     * loadDashboard pushes new results into this same object.
     */
    val dashboardState: MutableLiveData<Result<DashboardResponse>> = dashboardRepository.getDashboardData()

    val popupState = MutableLiveData<PromotionBanner>()

    val bannerState = MutableLiveData<Bitmap>()

    override fun onCleared() {
        // Dispose before super so no fetch callback can post to LiveData after the ViewModel is
        // cleared.
        compositeDisposable.dispose()

        super.onCleared()
    }

    fun loadDashboard() {
        // The repository's own callback receives the result; this ViewModel only supplies the
        // disposable that bounds the request's lifetime.
        dashboardRepository.dashboardSidekick.deliver(dashboardRepository.dashboardCallback, compositeDisposable)
    }

    /**
     * Reloads the signed-in user, as login does (the users list with login v4 on, else the profile
     * under the stored user id), and keeps its user type in the credentials (ViewCallbackConsumer
     * kind 0). Does nothing for a view model made without the login API.
     */
    fun loadUsageAndLogin() {
        val userService = analyticsTracker ?: return
        val request = if (configRepository?.loginV4Enabled() != false) userService.getUsers()
            else userService.getUserProfile(userRepository?.getUserId().orEmpty())
        compositeDisposable.add(
            request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ViewCallbackConsumer(this, 0), app.ui.observers.ErrorConsumer.errorLogger)
        )
    }

    /**
     * The four optional dependencies default to null; only the dashboard repository is required.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val dashboardRepository: DashboardRepository,
                  private val userRepository: SessionStore? = null,
                  private val pricingRepository: AppConfig? = null,
                  private val analyticsTracker: LoginApi? = null,
                  private val configRepository: LoginFlags? = null) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds DashboardDataViewModel, so the unchecked cast holds
         * only when this factory is asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) : T = DashboardDataViewModel(dashboardRepository, userRepository, pricingRepository, analyticsTracker, configRepository) as T

    }
}
