package com.alsabex.selfcare.discover.melvimex

import io.reactivex.Completable
import timber.log.Timber

/**
 * Logs a failure and then ends normally, for requests whose outcome the screen does not wait for.
 */
fun Completable.logErrors(): Completable = doOnError { Timber.e(it) }.onErrorComplete()
