/*
 * Buffers click-stream events in a file-backed queue and uploads them in batches through
 * LogIngestApi. Messages on a background HandlerThread drive it: an entry message reopens the
 * queue file and appends one event, flushing at five or more queued; a flush message reopens the
 * file and sends all that is queued. flush wraps the peeked payloads with device, user and app
 * details and sends only when a network is connected and remote config is enabled, removing
 * entries only after a successful response.
 */
package com.alsabex.instrumentation

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process

import app.instrumentation.ClickStreamInfoConverter
import diskqueue.DiskPayloadQueue
import diskqueue.PayloadFile
import logging.Logger2
import crash.CrashReporter
import app.provider.InstrumentationData
import app.instrumentation2.AppDetails
import app.instrumentation2.InstrumentationData as ClickStreamRequest
import app.instrumentation2.DeviceDetails
import app.instrumentation2.UserDetails
import app.telemetry.LogIngestApi

import com.alsabex.instrumentation.service.model.ClickStreamInfo

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * openQueue must run before enqueue or flush, since both read the lateinit payloadQueue;
 * DispatcherHandler calls it before each.
 */
class PageInstrumentationDispatcher internal constructor(
    private val context: Context,
    private val instrumentationService: LogIngestApi,
    private val dataProvider: InstrumentationData
) {
    /**
     * Size of the batch the last flush peeked; after a successful upload exactly this many entries
     * are removed.
     */
    private var inFlightCount = 0
    /**
     * Replaced on every openQueue call, so each handler message works on a queue freshly read from
     * disk.
     */
    private lateinit var payloadQueue: DiskPayloadQueue<ClickStreamInfo>
    /**
     * File handle behind the current payloadQueue, closed when openQueue replaces it.
     */
    private var queueRaf: RandomAccessFile? = null
    private val payloadConverter: ClickStreamInfoConverter
    private val handler: Handler

    init {
        payloadConverter = ClickStreamInfoConverter()
        val dispatchThread: HandlerThread =
            HandlerThread("PageInstrumentationDispatcher", Process.THREAD_PRIORITY_BACKGROUND)
        dispatchThread.start()
        handler = DispatcherHandler(dispatchThread.looper, this)
    }

    internal fun openQueue() {
        val queuePath = File(context.filesDir, "ci-instrument-disk-queue")
        if (!queuePath.exists()) {
            queuePath.mkdir()
        }

        val queueFile = File(queuePath, "queue-file")
        if (!queueFile.exists()) {
            // The header is written under a .tmp name and renamed afterwards, so queue-file only
            // appears once its header is in place; a failed rename throws IOException.
            with(File(queueFile.path + ".tmp")) {
                val raf = RandomAccessFile(this, "rwd")
                try {
                    // Initialise an empty queue file: versioned header and initial file length
                    raf.setLength(4096L)
                    raf.seek(0)
                    raf.writeInt(-2147483647)
                    raf.writeLong(4096L)
                } finally {
                    raf.close()
                }
                if (!renameTo(queueFile)) {
                    throw IOException("Rename failed!")
                }
            }
        }
        val raf = RandomAccessFile(queueFile, "rwd")
        val queueFile2 = try {
            PayloadFile(queueFile, raf, true, false)
        } catch (e: Throwable) {
            // Closed before rethrowing so the handle does not leak; payloadQueue keeps its
            // previous value.
            raf.close()
            throw e
        }

        payloadQueue = DiskPayloadQueue(queueFile2, payloadConverter)
        try {
            queueRaf?.close()
        } catch (e: IOException) {
            Logger2.log.error("Unable to close previous queue file.")
        }
        queueRaf = raf
    }

    fun getResourceString(stringRes: Int): String {
        return context.getString(stringRes)
    }

    internal fun enqueue(clickStreamInfo: ClickStreamInfo) {
        // Checked again under the lock so that two callers who both see a full queue drop one
        // entry between them, not two.
        if (payloadQueue.file.count >= MAX_QUEUE_SIZE) {
            synchronized(this) {
                if (payloadQueue.file.count >= MAX_QUEUE_SIZE) {
                    Logger2.log.info("Queue is at max capacity, removing oldest payload.")
                    try {
                        payloadQueue.file.remove(1)
                    } catch (e: IOException) {
                        Logger2.log.error("Unable to remove oldest payload from queue.")
                        // If the oldest entry cannot be removed, the new event is discarded rather
                        // than added past the cap.
                        return
                    }
                }
            }
        }

        try {
            payloadQueue.add(clickStreamInfo)
        } catch (e: IOException) {
            Logger2.log.error(
                StringBuilder().append("Could not add payload ").append(clickStreamInfo)
                    .append(" to queue: ").append(payloadQueue).toString()
            )
            // A failed add loses the event and skips the flush check.
            return
        }

        Logger2.log.debug(
            StringBuilder().append("Enqueued ").append(clickStreamInfo).append(" payload. QSize=")
                .append(payloadQueue.file.count).toString()
        )
        // Example: with four queued, a fifth makes 5 and triggers a flush; if that flush cannot
        // send, each later enqueue tries again because the count stays at 5 or more.
        if (payloadQueue.file.count >= MAX_BATCH_SIZE) {
            inFlightCount = 0
            flush()
        }
    }

    internal fun flush() {
        // An empty queue, a missing ConnectivityManager or network info, or a disconnected network
        // all return early, leaving entries on disk.
        if (payloadQueue.file.count <= 0 || !((context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?)?.activeNetworkInfo?.isConnected ?: false)
        ) {
            return
        }
        // Peeks without removing, so the batch stays stored until the server accepts it.
        val payloadsAsBatch = payloadQueue.peek(payloadQueue.file.count)
        inFlightCount = payloadsAsBatch.size
        val deviceDetails = DeviceDetails(
            dataProvider.userInfoProvider.getFirstName(), dataProvider.getDeviceId(), "AndroidApp"
        )
        val userDetails = UserDetails(dataProvider.getSessionId(), dataProvider.getUserType())
        val applicationDetails = AppDetails(
            dataProvider.getAppName(), dataProvider.getAppVersion(), dataProvider.getAppCountry()
        )
        val businessUnit = dataProvider.appDeviceDataProvider.getDeviceId()
        val functionalUnit = dataProvider.appDeviceDataProvider.getDeviceModel()

        val clickStreamRequest = ClickStreamRequest(
            clickStreamInfo = payloadsAsBatch,
            deviceDetails = deviceDetails,
            userDetails = userDetails,
            appDetails = applicationDetails,
            businessUnit = functionalUnit,
            functionalUnit = businessUnit
        )

        // With remote config disabled nothing is sent, and the queue grows until enqueue starts
        // trimming it at 1000.
        if (dataProvider.remoteConfigProvider.isRemoteConfigEnabled()) {
            try {
                val request: Call<ResponseBody> =
                    instrumentationService.postInstrumentationBatch(clickStreamRequest)

                Logger2.log.info("Send API Request.")

                // Blocks the calling thread until the exchange finishes; network failures throw
                // into the catch below.
                val response: Response<ResponseBody> = request.execute()
                if (response.isSuccessful) {
                    Logger2.log.info("API Request Successful.")
                    synchronized(this) {
                        // Reopens the file before removing inFlightCount entries, the number
                        // peeked: a batch of 7 removes 7.
                        openQueue()
                        if (inFlightCount > 0) {
                            payloadQueue.file.remove(inFlightCount)
                        }
                    }
                } else {
                    // A response outside 2xx removes nothing, so the same batch is sent again on
                    // the next flush.
                    CrashReporter.getInstance()
                        .report(InstrumentationAPIException("Error Response :$response"))
                }

            } catch (e: Exception) {
                // Any exception from sending, reopening or removing lands here; an
                // IllegalStateException from the crash reporter itself is swallowed.
                try {
                    //handling IllegalStateException
                    CrashReporter.getInstance().report(e)
                } catch (e: IllegalStateException) {
                    //ignore it
                }
            }
        }
    }

    /**
     * init passes no enabled lambda, so the default returns true and every message is processed.
     */
    private class DispatcherHandler constructor(
        looper: Looper,
        private val dispatcher: PageInstrumentationDispatcher,
        private val enabled: () -> Boolean = { true }
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (!enabled.invoke()) {
                Logger2.log.warn("Clickstream not enabled, ignoring dispatch!")
                return
            }

            when (msg.what) {
                DISPATCH_ENTRY -> {
                    // Drop a single item onto the queue, and flush if the queue is large.
                    val clickStreamInfo: ClickStreamInfo? = msg.obj as? ClickStreamInfo
                    // A null or non-ClickStreamInfo obj is skipped silently; the info log after
                    // this block runs either way.
                    dispatcher.run {
                        if (clickStreamInfo != null) {
                            try {
                                // Reopened per entry so the count and contents come fresh from the
                                // file before appending.
                                openQueue()
                                enqueue(clickStreamInfo)
                            } catch (e: IOException) {
                                Logger2.log.error(
                                    StringBuilder().append("Error occured while opening the file ")
                                        .append(e.cause)
                                        .append(':')
                                        .append(e.message)
                                        .toString()
                                )
                            } catch (e: Exception) {
                                Logger2.log.error(
                                    StringBuilder().append("Exception  ").append(e.cause)
                                        .append(':')
                                        .append(e.message)
                                        .toString()
                                )
                            }
                        }
                    }
                    Logger2.log.info("Handler message to enqueue Request.")
                }
                FLUSH_QUEUE -> {
                    // Flush *any* outstanding items to the server, immediately.
                    try {
                        // Only IOException is caught here; other exceptions from flush propagate
                        // out of handleMessage.
                        dispatcher.openQueue()
                        dispatcher.flush()
                    } catch (e: IOException) {
                        Logger2.log.error("Error occured while opening the file ${e.cause}:${e.message}")
                    }
                }
                else -> throw AssertionError(
                    StringBuilder().append("Unknown dispatcher message: ").append(msg.what)
                        .toString()
                )
            }
        }
    }

    companion object {
        /**
         * Values of msg.what understood by DispatcherHandler; anything else throws AssertionError
         * on the dispatch thread.
         */
        private const val DISPATCH_ENTRY = 0
        private const val FLUSH_QUEUE = 1
        private const val MAX_QUEUE_SIZE = 1000
        private const val MAX_BATCH_SIZE = 5
    }
}
