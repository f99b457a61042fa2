package rxutils

import app.animation.SingleObserveOnRetryTransformer
import io.reactivex.Single

/**
 * Request helpers for screens.
 */
object RxUtils {
    /**
     * The request runs on the io scheduler, its result comes on the main thread, and a failure is
     * retried up to maxRetries times.
     */
    @JvmStatic
    fun <T> delayed(maxRetries: Long, single: Single<T>): Single<T> =
        single.compose(SingleObserveOnRetryTransformer<T>(maxRetries))
}
