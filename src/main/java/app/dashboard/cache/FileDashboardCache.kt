package app.dashboard.cache

import app.animation.ObjectFileStore
import app.dashboard.repo.DashboardCallback
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import java.io.File
import java.io.FileNotFoundException

/**
 * @Description Implementation of DashboardCache and
 * persistent storage using File system.
 */

class FileDashboardCache : DashboardCache {

    companion object {
        const val dashboardCacheName = "dashboard.txt"
    }

    override fun hasCache(): Boolean {
        val context = AmApplication.AppAccessors.appContext
        // Locks on the ObjectFileStore class object, so this existence check is serialized with
        // other code synchronized on that same object.
        return synchronized(ObjectFileStore::class.java) {
            val s = context.filesDir.absolutePath + "/${dashboardCacheName}"
            val file = File(s)
            file.exists()
        }
    }

    /**
     * Public method to save a cached DashboardResponse
     *
     * @param response DashboardResponse
     */
    @Synchronized
    override fun saveResponse(response: DashboardResponse) {
        // Writing happens on a new thread, so this returns before the file exists. A failed write
        // is only printed and never reported to the caller.
        SaveCacheThread(response).start()
    }

    private class SaveCacheThread(private val response: DashboardResponse) : Thread() {
        override fun run() {
            try {
                val context = AmApplication.AppAccessors.appContext
                ObjectFileStore.saveObject(context,response, dashboardCacheName)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Access method to access the cached version of
     * DashboardResponse.
     *
     * @param dashboardDoneCallback When the cached file exists, gives a DashboardResponse
     * obtained from ObjectFileStore using filename: dashboard.txt.
     * When no cache is existent, reports a FileNotFoundException;
     * when loading fails, reports the error.
     */
    @Synchronized
    override fun loadResponse(dashboardDoneCallback: DashboardCallback) {
        object : Thread() {
            override fun run() {
                // hasCache runs on this background thread, not on the caller's thread.
                if (hasCache()) {
                    try {
                        val context = AmApplication.AppAccessors.appContext
                        val resp = ObjectFileStore.loadObject(context, dashboardCacheName) as DashboardResponse?
                        timber.log.Timber.d("Dashboard data has been loaded from cache. Is null : ${resp == null}")
                        // A null result is reported through onError.
                        if (resp == null) {
                            dashboardDoneCallback.onError(IllegalStateException("Cached dashboard could not be loaded"))
                        }
                        resp?.apply {
                            // Flags the response as coming from the cache rather than a fresh
                            // load.
                            isCached = true
                            dashboardDoneCallback.onSuccess(this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Both callbacks are invoked on this background thread, not on the main
                        // thread.
                        dashboardDoneCallback.onError(e)
                    }

                } else {
                    timber.log.Timber.d("Cache file not found")
                    dashboardDoneCallback.onError(FileNotFoundException("No Cache file found!"))
                }
            }
        }.start()
    }

}
