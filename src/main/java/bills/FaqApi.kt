/*
 * Declares Retrofit GET endpoints for help-centre categories, sections and articles, each
 * returning an RxJava Single. Sections and articles take their query parameters as a map of names
 * to values.
 */
package bills

import io.reactivex.Single

import help.faq.GetArticlesResponse
import help.faq.GetCategoriesResponse
import help.faq.GetSectionsResponse

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface FaqApi {
    @GET("api/v2/help_center/id/categories.json")
    fun getCategories(): Single<GetCategoriesResponse>

    @GET("api/v2/help_center/id/sections.json")
    fun getSections(@QueryMap hashMap: Map<String, String>): Single<GetSectionsResponse>

    @GET("api/v2/help_center/id/articles.json")
    fun getArticles(@QueryMap hashMap: Map<String, String>): Single<GetArticlesResponse>
}
