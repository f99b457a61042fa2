/*
 * Wraps one untyped delegate and serves several callbacks from it. Each method casts delegate to
 * the type it needs: Context for logging and scheduling, BufferPool for writing files,
 * ErrorLiveDataHolder for crash report cleanup. A method called when delegate is of another type
 * fails with a ClassCastException, so the object passed in must match the methods the caller uses.
 * The secondary constructor instead wraps a new empty collection.
 */
package app.ui.listeners2

import android.content.Context
import android.content.Intent
import android.util.Log

import app.apiclient.AddTaskRunnable

import appmeasurement.MeasurementLogger
import appmeasurement.MeasurementManager
import appmeasurement.MeasurementRuntime

import bufferpool.BufferPool

import crashreports.ErrorLiveDataHolder
import crashreports.SessionReport

import encoding.EncodeOptions
import encoding.FileEncoder

import reportstore.ReportFileStore
import reportstore.ReportIdFilter

import tasks.Task
import tasks.TaskCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashSet

open class AppMeasurementDelegate(var delegate:Any?):FileEncoder,TaskCallback{

     fun onStartup() {
        MeasurementRuntime.getInstance(delegate as Context, null, null).getLogger().verbose.log("Local AppMeasurementService is starting up")
    }

    /**
     * Streams o, which must be an InputStream, into file through a 64 KB buffer borrowed from the
     * pool. Returns true only when the whole stream was copied and the file closed, and false on
     * any IOException. The buffer goes back to the pool in finally on every path.
     */
    override fun writeStreamToFile(o: Any?, file: File, options: EncodeOptions): Boolean {
        var fos: FileOutputStream? = null
        var success = false
        val data: InputStream = o as InputStream
        val arrayPool: BufferPool = delegate as BufferPool
        val buffer: ByteArray = arrayPool.get(65536, ByteArray::class.java)
        try {
            fos = FileOutputStream(file)
            var n: Int
            while (data.read(buffer).also { n = it } != -1) {
                fos.write(buffer, 0, n)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            // Do nothing, this just means we didn't write as much data as we
            // would like to have written.
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }


     fun onShutdown() {
        MeasurementRuntime.getInstance(delegate as Context, null, null).getLogger().verbose.log("Local AppMeasurementService is shutting down")
    }

    /**
     * For a successful task, deletes every file matching the report's id in the regular, priority
     * and native report directories and returns true. A failed task is logged as a warning and
     * returns false, and a null task throws.
     */
    override fun sendCrashReport(task: Task?): Any {
        val coordinator = delegate as ErrorLiveDataHolder
        var cleared = false
        if (task!!.isSuccessful()) {
            val report = task.getResult() as SessionReport
            val fileStore = coordinator.fileStore
            val filter = ReportIdFilter(report.getReportId())
            // Remove every stored file that belongs to the delivered report
            for (file in ReportFileStore.combine(
                ReportFileStore.listFiles(fileStore.reportsDir, filter),
                ReportFileStore.listFiles(fileStore.priorityReportsDir, filter),
                ReportFileStore.listFiles(fileStore.nativeReportsDir, filter)
            )) {
                file.delete()
            }
            cleared = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
        }
        return cleared
    }

     fun runWhenReady(runnable: Runnable) {
        val appMeasurement = MeasurementManager.getInstance(delegate as Context)
        // Posts runnable, wrapped in AddTaskRunnable, to the measurement scheduler rather than
        // running it on the calling thread.
        appMeasurement.getScheduler().post(AddTaskRunnable(appMeasurement,runnable,1))
    }

     /**
      * Always returns true, whether or not the intent is null; a null intent is only logged as an
      * error.
      */
     fun onUnbind(intent: Intent?): Boolean {
        if (intent == null) {
            this.getLogger().error.log("onUnbind called with null intent")
        } else {
            val action = intent.action
            this.getLogger().verbose.log("onUnbind called for intent. action", action)
        }
        return true
    }

     fun onRebind(intent: Intent?) {
        if (intent == null) {
            this.getLogger().error.log("onRebind called with null intent")
        } else {
            val action = intent.action
            this.getLogger().verbose.log("onRebind called. action", action)
        }
    }

    fun getLogger(): MeasurementLogger {
        return MeasurementRuntime.getInstance(delegate as Context, null, null).getLogger()
    }

    // 1 selects a HashSet, any other value an ArrayList
    constructor(collectionType: Int) : this(if (collectionType != 1) ArrayList<Any?>() else HashSet<Any?>())
}
