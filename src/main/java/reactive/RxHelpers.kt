@file:JvmName("RxHelpers")

package reactive

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.subscribeSingleWithDefaultRetry as subscribeWithRetry

/** Tracks the subscription in the caller's composite, when there is one, so it is cancelled with it. */
fun addDisposable(disposable: Disposable, disposables: CompositeDisposable?) {
    disposables?.add(disposable)
}

/** rx's subscribeSingleWithDefaultRetry, with the value handed on as the type the request emits. */
fun <T> Single<T>.subscribeSingleWithDefaultRetry(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeWithRetry<T, T>(onSuccess, onError)
