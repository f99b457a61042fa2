/*
 * Buffers analytics events in a persistent file-backed queue and sends them in batches over HTTP.
 * onAnalyticsEvent wraps each event's name and properties and posts it to a background handler
 * thread, so all enqueueing runs on that one thread. That handler flushes once five or more
 * entries are waiting. flush reads every entry, adds device, user and app details from the data
 * provider, posts one payload, and clears the queue only after a successful response. The init
 * block sets up the queue file, queue, client and handler that every other method relies on.
 */
package app.clickstream

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import app.analytics5.KafkaClickstreamClient
import app.provider.InstrumentationData
import clickstream.AppDetails
import clickstream.ClickstreamV2Info
import clickstream.DeviceDetails
import clickstream.InstrumentationPayload
import clickstream.InstrumentationRecord
import clickstream.Value
import clickstream.UserDetails
import com.alsabex.instrumentation.clevertap.model.Analytics
import com.alsabex.selfcare.id.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import viewmodel.AnalyticsListener
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class ClickstreamDispatcher(
    private val context: Context,
    private val dataProvider: InstrumentationData,
    chucker: net.HeaderInterceptor,
    http: HttpLoggingInterceptor,
    private val staging: Boolean,
    country: String,
    baseUrl: String
) : AnalyticsListener {

    /**
     * Pretty printing also applies to the request body built in flush, not only to the log lines.
     */
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    private val converter = ClickstreamInfoConverter()
    private val queue: ObjectQueue<ClickstreamV2Info>
    private var clickstreamClient: KafkaClickstreamClient
    private val handler: Handler

    /**
     * mkdir creates only one directory level, under the app's private files directory.
     */
    init {
        val storageDir = File(
            context.filesDir,
            context.getString(R.string.ci_instrument_folder)
        )
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }
        val queueFile = File(storageDir, context.getString(R.string.ci_instrument_file_v2))
        if (!queueFile.exists()) {
            // initialize the queue file header in a temp file, then move it into place
            val tempFile = File("${queueFile.path}.tmp")
            val raf = RandomAccessFile(tempFile, "rwd")
            try {
                // The temp file is preallocated to 4096 bytes, and that same length is written as
                // the long that follows the leading int.
                raf.setLength((1024 * 4).toLong())
                raf.seek(0)
                raf.writeInt(-2147483647)
                raf.writeLong((1024 * 4).toLong())
            } finally {
                raf.close()
            }

            // renameTo reports failure by returning false, so throwing here stops construction
            // rather than letting the builder open a file that isn't there.
            if (!tempFile.renameTo(queueFile)) {
                throw IOException("Rename failed!")
            }
        }
        // the builder opens the file and closes it again if the queue can't be read
        val tape = QueueFile.Builder(queueFile).zero(true).forceLegacy(false).build()
        queue = ObjectQueue.create(tape, converter)
        clickstreamClient = KafkaClickstreamClient(country, baseUrl, chucker, http)
        val thread = HandlerThread("ClickstreamV2Dispatcher", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        handler = DispatcherHandler(thread.looper, this)
    }

    override fun onAnalyticsEvent(json: Analytics) {
        val data = mapOf(
            "name" to json.eventName,
            "properties" to json.data
        )
        val clickstreamInfo = ClickstreamV2Info(event = data)
        // The message code 0 means enqueue; sendMessage returns at once, and the disk write
        // happens later on the handler thread.
        handler.sendMessage(handler.obtainMessage(0, clickstreamInfo))
    }

    @Throws(IOException::class)
    fun flush() {
        // An empty queue returns before any connectivity check or network call.
        if (queue.isEmpty()) return
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val connected = connectivityManager?.activeNetworkInfo?.isConnected == true
        if (connected) {
            val environment =
                if (staging) "staging" else "production"
            // peek every queued entry
            val entries = queue.peek(queue.size())
            val deviceDetails = DeviceDetails(
                deviceID = dataProvider.getDeviceId()
            )
            val userDetails = UserDetails(
                dataProvider.getSessionId(),
                dataProvider.getUserType(),
                dataProvider.getUserId()
            )
            val appDetails = AppDetails(
                dataProvider.getAppCountry(),
                dataProvider.getAppVersion(),
                dataProvider.getAppName(),
                environment
            )
            // Entries with a null event, which ClickstreamInfoConverter.from returns for
            // unreadable records, are left out of the payload but are still removed by the clear.
            val values = Value(
                deviceDetails, userDetails, appDetails, entries
                    .filter { it.event != null }
            )
            val record = InstrumentationRecord(values)
            val payload = InstrumentationPayload(listOf(record))
            timber.log.Timber.tag("ClickstreamV2").d("Instrument %s", gson.toJson(payload))
            val json = gson.toJson(payload)
            var response: Response? = null
            // Any exception while building or executing the call is logged and leaves response
            // null, so the queue stays intact.
            try {
                val body =
                    RequestBody.create(
                        clickstreamClient.contentType,
                        json
                    )
                val request = clickstreamClient.requestBuilder.post(body).build()
                response =
                    clickstreamClient.httpClient.newCall(request).execute()
            } catch (e: Exception) {
                timber.log.Timber.tag("ClickstreamV2").e(e)
            }
            // On a non-2xx response nothing is removed, and the next flush resends every old entry
            // together with the new ones.
            if (response != null && response.isSuccessful) {
                // Locks the dispatcher, the same lock the handler takes when it trims the queue.
                synchronized(this) {
                    queue.clear()
                    timber.log.Timber.tag("ClickstreamV2").i("Queue cleared")
                }
            }
            // Closing releases the connection whether or not the call succeeded.
            response?.close()
        }
    }

    /**
     * Runs on the background HandlerThread's looper, so flush's blocking HTTP call also runs there
     * and holds up later events until it returns.
     */
    class DispatcherHandler(looper: Looper, private val dispatcher: ClickstreamDispatcher) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val clickstreamInfo =
                        msg.obj as? ClickstreamV2Info ?: return
                    // send once enough entries are queued
                    if (dispatcher.queue.size() >= 5) {
                        dispatcher.flush()
                    }
                    // keep the queue bounded
                    if (dispatcher.queue.size() == 1000) {
                        synchronized(dispatcher) {
                            dispatcher.queue.remove(1)
                        }
                    }
                    dispatcher.queue.add(clickstreamInfo)
                    timber.log.Timber.tag("ClickstreamV2").d(
                        "Enqueue %s",
                        dispatcher.gson.toJson(clickstreamInfo)
                    )
                }
                // Code 1 flushes without enqueueing anything.
                1 -> dispatcher.flush()
                else -> timber.log.Timber.tag("ClickstreamV2")
                    .e(AssertionError("Unknown dispatcher message: " + msg.what))
            }
        }
    }
}
