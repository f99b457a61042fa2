/*
 * Declares two calls: one reads push notification history as an Observable, and the other sends a
 * PUT to the push history path.
 */
package api.service

import io.reactivex.Completable
import io.reactivex.Observable
import notification.model.NotificationResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface NotificationApi {

    /**
     * The push=true query is fixed in the relative path, so every request carries it.
     */
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @GET("notification/history?push=true")
    fun getNotificationHistory(): Observable<NotificationResponse>

    /**
     * Returns the Completable type with no body to parse.
     */
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @PUT("notification/history/push")
    fun pushNotificationHistory(): Completable
}
