package retry

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A request run on the IO scheduler, observed on the main thread, resubscribed up to [times] times on failure. */
object Retries {
    @JvmStatic
    fun <T> withRetry(times: Long, source: Single<T>): Single<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(times)
}
