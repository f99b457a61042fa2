package rxhelpers

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 * For repeatWhen: subscribes again to the source the given number of seconds after each time it
 * completes.
 */
fun repeatWithDelay(delaySeconds: Long, completions: Flowable<Any>): Flowable<Any> =
    completions.delay(delaySeconds, TimeUnit.SECONDS)
