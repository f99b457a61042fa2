@file:JvmName("RetryDelay")

package app.rx

import app.common.CommonHelpers
import io.reactivex.CompletableTransformer

/** Retries a failed call after a one-second delay, at most three times (CommonHelpers.retryDelayFunction). */
fun retryDelayFunction(): CompletableTransformer =
    CompletableTransformer { it.retryWhen(CommonHelpers.retryDelayFunction()) }
