package app.dashboard.cache

import app.dashboard.repo.DashboardCallback
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse

/**
 * @Description Interface to implement persistent logic for
 * saving dashboard responses.
 */

interface DashboardCache {

    /**
     * Method to determine if a cache exists for
     * dashboard.
     *
     * @return true if dashboard cache is available
     */
    fun hasCache(): Boolean

    /**
     * Method to write the DashboardResponse to
     * persistent layer.
     *
     * @param response DashboardResponse to cache.
     */
    fun saveResponse(response: DashboardResponse)

    /**
     * Method to access the cached version
     * of DashboardResponse.
     *
     * @param dashboardDoneCallback Success/Failure callback for cache.
     */
    fun loadResponse(dashboardDoneCallback: DashboardCallback)

}
