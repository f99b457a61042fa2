package app.schedulers

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Applies the app's request schedulers and a retry count to an API call.
 */
object RetryHelper {
    /**
     * Subscribes on the IO scheduler and resubscribes up to [times] times on error. [expression]
     * names the call for the error raised when the API hands back no observable.
     */
    @JvmStatic
    fun <T> withRetry(times: Long, source: Observable<T>?, expression: String): Observable<T> =
        requireNotNull(source) { expression }
            .subscribeOn(Schedulers.io())
            .retry(times)
}
