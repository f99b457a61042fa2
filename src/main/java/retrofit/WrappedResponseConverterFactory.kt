/*
 * Builds Retrofit body converters only for calls annotated with ErrorClassified. Each converter
 * parses the body as a WrappedResponse of the declared type. On failure it reparses the same bytes
 * with an error type chosen by errorClass and throws the payload of that result.
 */
package retrofit

import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.api.retrofit.response.WrappedResponse
import com.google.gson.reflect.TypeToken
import app.errors.ErrorClassified
import java.lang.reflect.Type
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import serviceresult.ErrorWrappedServiceResult

class WrappedResponseConverterFactory : Converter.Factory() {
    companion object {
        /**
         * Returns the wrapped error type for the given error class.
         */
        @JvmStatic
        private fun wrappedType(errorClass: Int): Type {
            // errorClass 1 selects ErrorWrappedServiceResult with no type arguments; any other
            // value, such as 0 or 2, selects WrappedResponse of GeneralServiceException.
            return if (errorClass == 1)
                TypeToken.getParameterized(ErrorWrappedServiceResult::class.java).type
            else
                TypeToken.getParameterized(WrappedResponse::class.java, GeneralServiceException::class.java).type
        }
    }

    /**
     * Each call wraps a fresh clone, so every converter reads all the bytes and the buffer itself
     * stays unread; content type and length come from the original body.
     */
    fun copyBody(body: ResponseBody, buffer: Buffer): ResponseBody {
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer.clone())
    }

    override fun responseBodyConverter(type: Type,
                                       annotations: Array<out Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Only the first ErrorClassified annotation counts; without one, null tells Retrofit to
        // try its other factories.
        return annotations
                .filterIsInstance<ErrorClassified>()
                .firstOrNull()
                ?.let { error ->
                    val wrapper = TypeToken.getParameterized(WrappedResponse::class.java, type).type
                    val delegate = wrappedType(error.errorClass)
                    // True for List, Set or any other Iterable raw type; passed as
                    // catchJsonErrors, so JSON syntax errors on these calls are reported through
                    // the error type.
                    val isList = Iterable::class.java.isAssignableFrom(TypeToken.get(type).rawType)
                    // Passing this as skipPast makes Retrofit take converters from the factories
                    // after this one, so neither type is routed back here.
                    retrofit.nextResponseBodyConverter<Any>(this, wrapper, annotations)
                            .let { wrapped ->
                                ErrorAwareConverter(wrapped,
                                        this,
                                        retrofit.nextResponseBodyConverter<Any>(this, delegate, annotations),
                                        isList)
                            }
                }
    }
}
