/*
 * Loads dashboard data through a file cache and posts each outcome as a Result to one LiveData.
 * getDashboardData asks the cache to load and deliver into dashboardCallback. Responses not
 * flagged isCached are written back to the cache. On an HTTP failure or an error, an existing
 * cache triggers another cache load before the failure is posted. reloadingFromCache stops an
 * error during that reload from starting yet another one.
 */
package app.dashboard.repo

import androidx.lifecycle.MutableLiveData
import api.service.DashboardApi
import app.dashboard.cache.DashboardCache
import app.dashboard.cache.FileDashboardCache
import app.network2.AddonPurchaseBannerApi
import app.prefs.AppConfig
import com.alsabex.selfcare.dashboard.telco.repo.Result
import com.alsabex.selfcare.dashboard.telco.repo.network.DashboardGraphSidekick
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import java.io.FileNotFoundException
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Response

class DashboardRepository(
    val promotionBannerApi: AddonPurchaseBannerApi,
    dashboardApiV4: DashboardApi,
    credentialsPreferences: AppConfig
) {

    private val cacheRepo: DashboardCache = FileDashboardCache()
    val dashboardSidekick = DashboardGraphSidekick(dashboardApiV4, credentialsPreferences)
    private val dashboardResultLiveData = MutableLiveData<Result<DashboardResponse>>()
    @Volatile
    private var reloadingFromCache = false

    val dashboardCallback = object : DashboardCallback {

        override fun onSuccess(response: DashboardResponse) {
            reloadingFromCache = false
            // postValue works from any thread; if several values are posted before dispatch,
            // LiveData delivers only the last.
            dashboardResultLiveData.postValue(Result(response, null, null))
            // A response the cache delivered is flagged isCached and is not written back to the
            // file.
            if (!response.isCached) {
                cacheRepo.saveResponse(response)
                Logger.logD("DataFlow: onSuccess - saveDashboardData")
            }
        }

        override fun onFailure(errorResponse: Response<ResponseBody>) {
            // The failure Result below is posted whether or not a cache reload starts, so
            // observers see the failure too.
            if (cacheRepo.hasCache()) {
                // Triggers a reload through the cache
                getDashboardData().value
                Logger.logD("DataFlow: onFailure  - cacheRepo.hasCachedData() - true")
            }
            dashboardResultLiveData.postValue(Result(null, errorResponse, null))
            Logger.logD("DataFlow: onFailure - Result(null, response, null)")
        }

        override fun onError(error: Throwable?) {
            // The flag is captured and then cleared. Example: a network error sets it and reloads
            // the cache; if that load also errors, fromCacheReload is true, so the error is only
            // posted and no third load starts.
            val fromCacheReload = reloadingFromCache
            reloadingFromCache = false
            // A missing cache file is only logged, and no Result is posted for it.
            if (error is FileNotFoundException) {
                Logger.forTag("DashboardRepository")
                    .log("Cache file not found")
            } else {
                if (cacheRepo.hasCache() && error !is ClassCastException && !fromCacheReload) {
                    Logger.logD("DataFlow: onError - ${cacheRepo.hasCache()}")
                    reloadingFromCache = true
                    getDashboardData().value
                }
                dashboardResultLiveData.postValue(Result(null, null, error))
            }
        }
    }

    /**
     * Loads the dashboard data through the cache and
     * returns the live data that receives the result
     */
    fun getDashboardData(): MutableLiveData<Result<DashboardResponse>> {
        // Each call starts a new cache load, but the same LiveData instance is returned every
        // time.
        cacheRepo.loadResponse(dashboardCallback)
        return dashboardResultLiveData
    }
}
