@file:JvmName("SingleRetry")

package rx

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Retries a failed request this many times before the error reaches the caller. */
const val DEFAULT_RETRIES = 3L

/**
 * Runs the request on the IO scheduler, delivers on the main thread and, on failure, resubscribes
 * up to [DEFAULT_RETRIES] times; the error left after that goes to [onError]. The value is handed on
 * as the type [onSuccess] takes, since the mappers upstream are untyped.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> Single<T>.subscribeSingleWithDefaultRetry(onSuccess: (R) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .retry(DEFAULT_RETRIES)
        .subscribe({ onSuccess(it as R) }, { onError(it) })
