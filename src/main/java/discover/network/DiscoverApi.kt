package discover.network

import app.melvimex.WeeklyPackDashboardResponse
import app.discover.DiscoverFeedModel
import app.events.DiscoverEventModel
import app.notification.poll.PollNotification
import app.orderhistory.OrderHistory
import cinema.ModelMovieCinemas
import cinema.ModelMovieDiscover
import cinema.Movie
import cinema.MovieSearchResult
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.repo.network.BaseResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Only the interface line is numbered here, so notes on individual endpoints are gathered above
 * it. Paths without a leading slash resolve against the base URL's path, while "/api/..." paths
 * (orders, movie interest) replace it. getMovieFeed inserts filterUrl unencoded straight after
 * "feed", so the caller must supply any leading "/" or "?" and its escaping. Poll calls pick their
 * API version with the VLI-Version header instead of the path, and getPolls asks for v4 while the
 * others ask for v3.
 */
interface DiscoverApi {


	/**
	 * Activites
	 */

	/**
	 * Get activities
	 */
	@GET("api/v3/discover/activities/{actionType}/sg-discover")
	fun getActivities(@Path("actionType") actionType:String):Single<Response<ResponseBody>>


	/**
	 * Get event filters
	 */
	@GET("api/v3/discover/event/filters/sg-discover")
	fun getEventFilters():Single<Response<ResponseBody>>


	/**
	 * Get event articles
	 */
	@GET("api/v3/discover/event/{layoutType}/articles/sg-discover")
    fun getEventArticles(@Path("layoutType")layoutType:String?,@QueryMap filterMap:Map<String, String>):Single<Response<ResponseBody>>


	/**
	 * ORDER
	 */
	/**
	 * Get Sistic Orders
	 */
	@GET("/api/v3/discover/sistic/orders")
	fun getSisticOrders():Observable<OrderHistory>

    /**
     * FEED API
     */

    /**
     * Get Discover FeedInfo
     */
    @GET("api/v3/discover/feed")
    fun getFeed(@Query("page") page: Int?): Single<BaseResponse<DiscoverFeedModel>>


    /**
     * Movies
     */

    @GET("api/v3/discover/movies/feed{filterUrl}")
    fun getMovieFeed(
        @Path(value = "filterUrl",encoded = true) filterUrl: String,
        @Query(value = "cinema", encoded = false) cinema: String,
        @Query(value = "lat", encoded = false) lat: String,
        @Query(value = "long", encoded = false) long: String
    ): Observable<BaseResponse<ModelMovieDiscover>>
    /**
     * Get movie Information based on ID
     * @param id
     */
    @GET("api/v3/discover/movies/{id}")
    fun getMovie(@Path("id") id:String, @Query("cinema") cinema:String?): Observable<BaseResponse<Movie>>


    /**
     * Get cinemas for locations
     */
    @GET("api/v3/discover/cinemas")
    fun getCinemas():Observable<BaseResponse<ModelMovieCinemas>>



    /**
     * Search for a movie
     * @param query
     */
    @GET("api/v3/discover/movies")
    fun searchMovies(@Query("query")query:String):Observable<BaseResponse<MovieSearchResult>>

    /**
     * Markme interested in displayed movie
     * @param id
     */
    @PUT("/api/v3/discover/movies/{id}/activities/interested")
    fun putMovieInterest(@Path("id")id:String): Single<Response<ResponseBody>>

    /*
     * Disinterest
     */
    /**
     * Notify we are not interested in the movie being displayed
     * @param id
     */
    @DELETE("/api/v3/discover/movies/{id}/activities/interested")
    fun deleteMovieInterest(@Path("id")id:String): Single<Response<ResponseBody>>



    /**
     * PollNotification
     */

    /*
     * Get Poll Notification
     */
    @Headers("VLI-Version: v3","VLI-Localize: true")
    @GET("discover/polls/notification")
    fun getPollNotification(): Single<PollNotification>


    /**
     * Poll Options
     */
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("discover/polls")
    fun getPolls(): Single<List<Poll>>
    /**
     * UpdatePoll
     */
    @Headers("VLI-Version: v3","VLI-Localize: true")
    @PUT("discover/polls/{pollId}")
    fun updatePoll(@Path("pollId")pollId:String,@Body map:Map<String,Int>): Single<Poll>

    /**
     * Get Weekly Pack Dashboard
     */
    @GET("api/v3/discover/weeklypackdashboard")
    fun getWeeklyPackDashboard():Observable<BaseResponse<WeeklyPackDashboardResponse>>

    /**
     * Daily Packs
     */

    /**
     * Apply the given action to a daily pack article
     * @param articleId
     * @param actionType
     */
    @PUT("api/v3/discover/dailypacks/{id}/{actionType}")
    fun putMelviMexAction(@Path("id")articleId:String?,@Path("actionType")actionType:String):Completable



    /**
     * Articles
     */

    /**
     * Apply the given action to an article
     * @param articleId
     * @param actionType
     */

    @POST("api/v3/discover/article/{articleId}/{actionType}/sg-discover")
    fun postArticleAction(@Path("articleId")articleId:String,@Path("actionType")actionType:String):Completable

    /**
     * Get an article
     * @param articleId
     */
    @GET("api/v4/discover/article/{articleId}/sg-discover")
    fun getArticleSgDiscover(@Path("articleId") articleId: String)
            : Single<Response<ResponseBody>>

    /**
     * get article details
     * param queryMap
     */
    @GET("api/v3/discover/articles")
    fun getArticles(@QueryMap queryMap: Map<String, String>):Single<DiscoverEventModel>
}
