@file:JvmName("SubscribeSafe")

package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes with both handlers, so an error goes to [onError] rather than to the global
 * RxJava error handler.
 */
fun <T> Single<T>.subscribeSafe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })
