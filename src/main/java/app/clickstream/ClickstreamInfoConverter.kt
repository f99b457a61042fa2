package app.clickstream

import clickstream.ClickstreamV2Info
import com.google.gson.Gson
import app.instrumentation.f_2
import java.io.IOException
import java.io.OutputStream

class ClickstreamInfoConverter : f_2.a_2<ClickstreamV2Info> {
    @Throws(IOException::class)
    override fun a(value: ClickstreamV2Info, sink: OutputStream) {
        // Writes with the platform default charset; b must decode with the same one.
        sink.write(Gson().toJson(value).toByteArray())
    }

    override fun b(source: ByteArray): ClickstreamV2Info {
        try {
            return Gson().fromJson(
                String(source),
                ClickstreamInfoTypeToken().type
            ) as ClickstreamV2Info
        } catch (e: Exception) {
            timber.log.Timber.tag("ClickstreamV2").e(e)
            timber.log.Timber.tag("ClickstreamV2").d("ClickStreamInfoConverter, Exception: %s", String(source))
            return ClickstreamV2Info(event = null)
        }
    }
}
