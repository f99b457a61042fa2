/*
 * Turns a response body into the payload of a parsed ApiResult, or throws the Exception payload
 * got by reparsing the same bytes with an error converter.
 */
package retrofit

import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import serviceresult.ApiResult

class ErrorAwareConverter(private val delegate: Converter<ResponseBody, *>,
                          private val factory: WrappedResponseConverterFactory,
                          private val errorDelegate: Converter<ResponseBody, *>,
                          private val catchJsonErrors: Boolean) : Converter<ResponseBody, Any?> {

    override fun convert(body: ResponseBody): Any? {
        // Buffered so the body can be parsed by both converters
        val buffer = Buffer().apply {
            writeAll(body.source())
        }
        // The source is closed once copied; each parse reads its own clone of the buffer through
        // factory.copyBody.
        body.source().close()

        try {
            val result = delegate.convert(factory.copyBody(body, buffer)) as ApiResult<*>
            // Example: errorCode 5 with isSuccess false is a failure, while errorCode 0 returns
            // the payload whatever isSuccess says.
            if (result.errorCode != 0 && !result.isSuccess) {
                val error = errorDelegate.convert(factory.copyBody(body, buffer)) as ApiResult<*>
                throw error.payload as Exception
            }
            return result.payload
        } catch (e: Exception) {
            // The exception thrown for an error result also lands here and is rethrown unchanged
            // unless it is itself a JsonSyntaxException.
            if (e is JsonSyntaxException && catchJsonErrors) {
                val error = errorDelegate.convert(factory.copyBody(body, buffer)) as ApiResult<*>
                throw error.payload as Exception
            } else {
                throw e
            }
        }
    }
}
