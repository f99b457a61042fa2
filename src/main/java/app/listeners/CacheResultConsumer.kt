package app.listeners

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error handlers for requests whose failure the screen can ignore: NOOP drops the error,
 * LOG_FAILURE only logs it.
 */
class CacheResultConsumer private constructor(private val logFailure: Boolean) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (logFailure) {
            Timber.e(t)
        }
    }

    companion object {
        @JvmField
        val NOOP = CacheResultConsumer(false)

        @JvmField
        val LOG_FAILURE = CacheResultConsumer(true)
    }
}
