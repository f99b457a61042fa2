package quilt2

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData
import io.reactivex.Observable
import quilt.FeatureFlagStore
import quilt.response.QuiltResponse

/**
 * Data fetcher and retriever/storage. Communicates with the repo.
 */
interface QuiltDataSource {

    /**
     * A function to fetch a quilt page - page being the entire screen's data, not a card's data.
     */
    fun fetchPage(apiPath: String,
                  networkOnly: Boolean,
                  headersMap: Map<String, String>,
                  paramsMap: Map<String, String>): Observable<QuiltResult>

    /**
     * A function to fetch a quilt page - page being the entire screen's data, not a card's data.
     */
    fun fetchPageBasic(apiPath: String,
                  networkOnly: Boolean): Observable<QuiltResult>

    /**
     * Actions sent through sendAction, delivered to current subscribers only.
     */
    fun getActions(): Observable<Action>

    /**
     * A null action is dropped by the implementation.
     */
    fun sendAction(action: Action?)

    /** A tile of the page was tapped: its action goes out as through [sendAction]. */
    fun onComponentClick(card: app.tile.HelpCard) = sendAction(card.getAction())

    fun getLocalPrefs(): FeatureFlagStore

    /**
     * Publishes a status code to the subscribers of [getStatusCodes].
     */
    fun postStatus(status: Int)

    /**
     * Completes the action and status streams, so no further events reach subscribers.
     */
    fun onCleared()

    /**
     * The status codes published through [postStatus].
     */
    fun getStatusCodes(): Observable<Int>

    /**
     * Either a loaded page or a maintenance error with its code.
     */
    sealed class QuiltResult {
        data class Success constructor(@JvmField val response: QuiltResponse): QuiltResult()
        data class Maintenance constructor(@JvmField val errorData: ErrorData, @JvmField val code: Int): QuiltResult()
    }
}
