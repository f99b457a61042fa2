package app.common

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the call on the io scheduler and reports on the main thread; a failed call is made again
 * up to [tryTimes] more times before [onError] gets the last error.
 */
fun <T> Single<T>.subscribeWithRetry(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    tryTimes: Int = 1
): Disposable = subscribeOn(Schedulers.io())
    .retry(tryTimes.toLong())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(onSuccess, onError)

/**
 * Runs [source] on the io scheduler and reports on the main thread; a failure resubscribes up to
 * [retryTimes] more times before [onError] gets the last error.
 */
fun <T> subscribeWithErrorHandling(
    source: io.reactivex.Observable<T>,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit,
    retryTimes: Long
): Disposable = source.subscribeOn(Schedulers.io())
    .retry(retryTimes)
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(onNext, onError)
