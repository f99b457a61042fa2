package app.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The shop pages of the app's back end: each page is a list of widget rows, fetched by its id
 * (the shop key of the screen showing it).
 */
interface PageApi {

    @GET("shop/pages/{page_id}")
    fun fetchPages(@Path("page_id") pageId: String): Single<List<PageWidget>>
}
