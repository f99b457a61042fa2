package logship

import io.reactivex.functions.Consumer
import okhttp3.Response
import timber.log.Timber

/**
 * Takes the response of each block of rolled log lines posted by the log shipper, logs its
 * outcome and releases the response.
 */
object UploadResultConsumer : Consumer<Any?> {
    override fun accept(result: Any?) {
        val response = result as Response
        Timber.d("Rolled log upload finished: %d", response.code)
        response.close()
    }
}
