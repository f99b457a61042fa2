package app.dashboard.repo

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import okhttp3.ResponseBody
import retrofit2.Response

interface DashboardCallback {

    /**
     * Called when the repository gets the response from remote repository
     */
    fun onSuccess(response: DashboardResponse)

    /**
     * Called when the remote repository returns an error response
     */
    fun onFailure(errorResponse: Response<ResponseBody>)

    /**
     * Receives a null or thrown error rather than an HTTP error response.
     */
    fun onError(error: Throwable?)
}
