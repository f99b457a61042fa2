/*
 * Converts ClickStreamInfo records to and from UTF-8 JSON bytes under TelleLinErrorHandler's
 * converter contract. It uses a fresh Gson through the New Relic instrumentation wrapper on each
 * call.
 */
package app.instrumentation

import logging.Logger
import com.alsabex.instrumentation.service.model.ClickStreamInfo
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.OutputStream

@Instrumented
class ClickStreamInfoConverter : TelleLinErrorHandler.Converter {

    override fun write(value: Any, sink: OutputStream) {
        // The value must be a ClickStreamInfo; any other type fails the cast with
        // ClassCastException before anything is written.
        sink.write(GsonInstrumentation.toJson(Gson(), value as ClickStreamInfo).toByteArray(Charsets.UTF_8))
    }

    override fun read(source: ByteArray): Any {
        val info: ClickStreamInfo = try {
            // A first parse failure logs the raw payload and then tries once more. An exception
            // from that second attempt propagates to the caller.
            GsonInstrumentation.fromJson(Gson(), source.toString(Charsets.UTF_8).trim(), ClickStreamInfoTypeToken().type)
        } catch (ex: Exception) {
            Logger.log("MA-577:ClickStreamInfoConverter:" + source.toString(Charsets.UTF_8))
            // Retry with the untrimmed text
            GsonInstrumentation.fromJson(Gson(), source.toString(Charsets.UTF_8), ClickStreamInfoFallbackTypeToken().type)
        }
        return info
    }
}
