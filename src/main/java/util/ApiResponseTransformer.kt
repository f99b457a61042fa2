package util

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Unwraps a raw API response into its JSON body. An unsuccessful response, or one without a
 * body, fails the single with an [HttpException] carrying the response, which the service error
 * mapping reads.
 */
object ApiResponseTransformer : SingleTransformer<Response<ResponseBody>, JSONObject> {

    override fun apply(upstream: Single<Response<ResponseBody>>): SingleSource<JSONObject> =
        upstream.map { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw HttpException(response)
            }
            JSONObject(body.string())
        }
}
