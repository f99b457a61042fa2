/*
 * Turns each queued clickstream entry into JSON bytes for the tape queue and parses it back.
 * Records that can't be parsed come back as an entry whose event is null.
 */
package app.clickstream

import clickstream.ClickstreamV2Info
import com.google.gson.Gson
import com.squareup.tape2.ObjectQueue
import java.io.IOException
import java.io.OutputStream

class ClickstreamInfoConverter : ObjectQueue.Converter<ClickstreamV2Info> {
    @Throws(IOException::class)
    override fun toStream(value: ClickstreamV2Info, sink: OutputStream) {
        // Writes with the platform default charset; from must decode with the same one.
        sink.write(Gson().toJson(value).toByteArray())
    }

    override fun from(source: ByteArray): ClickstreamV2Info {
        try {
            return Gson().fromJson(
                String(source),
                ClickstreamInfoTypeToken().type
            ) as ClickstreamV2Info
        } catch (e: Exception) {
            timber.log.Timber.tag("ClickstreamV2").e(e)
            timber.log.Timber.tag("ClickstreamV2").d("ClickStreamInfoConverter, Exception: %s", String(source))
            // Returning a placeholder instead of throwing keeps one corrupt record from failing
            // the whole peek; flush filters such entries out.
            return ClickstreamV2Info(event = null)
        }
    }
}
