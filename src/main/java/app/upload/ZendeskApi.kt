/*
 * Retrofit calls for uploading and deleting files, where the caller gives the full URL through
 * @Url and the Authorization header on each call.
 */
package app.upload

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import upload.UploadFileResponse

interface ZendeskApi {

    /**
     * Sends the raw body as application/binary and passes the file name as a query parameter. The
     * Single emits the parsed UploadFileResponse.
     */
    @Headers("Content-Type: application/binary")
    @POST
    fun uploadFile(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Query("filename") filename: String,
        @Body file: RequestBody
    ): Single<UploadFileResponse>

    /**
     * Returns the whole Response rather than a parsed body, so the caller can check the HTTP
     * status itself.
     */
    @Headers("Content-Type: application/json")
    @DELETE
    fun deleteFile(
        @Url url: String,
        @Header("Authorization") authToken: String
    ): Single<Response<Any>>
}
