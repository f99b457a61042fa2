/*
 * Wraps the discover API calls in Rx streams for the feed screens. It fetches event filters, loads
 * a screen page as a code and model pair, sends article actions, and flattens discover article
 * lists. Each method builds its own stream from feedApi, and the only thing calls share is the
 * constructor's dependencies. Filter and page loads are mapped and then composed with retry
 * transformers, while action sends retry through CommonHelpers.retryDelayFunction.
 */
package app.network.mapper

import network.auth.LoginApi
import io.reactivex.Single
import com.alsabex.api.model.account.DataScreenPageModel
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.common.CommonHelpers
import app.melvimex.EventDetailsFooterData
import app.melvimex.GiveawayDetail
import discover.network.DiscoverApi
import io.reactivex.internal.operators.single.SingleObserveOn
import networkproxy.ListMapper
import app.mapping2.DtoMapper
import app.newsfeed.NewsFeedModel
import newsfeed.FeedFilters
import app.newsfeed.NewsFeedConfig
import app.http.request.ApiParsers
import session.SessionStore
import util.ApiResponseTransformer
import app.animation.SingleObserveOnRetryTransformer
import app.animation.SingleRetryTransformer

@Instrumented
class FeedRepository(
    val feedApi: DiscoverApi,
    val userService: LoginApi,
    private val loginPreference: SessionStore,
    @JvmField val gson: Gson
) {
    /** The signed-in user's session, whose user id the movie preference calls take. */
    val userProvider: SessionStore get() = loginPreference

    /**
     * The raw response goes through ApiResponseTransformer first, then DtoMapper turns the JSON
     * object into FeedFilters, and SingleObserveOnRetryTransformer(3) is applied last.
     */
    fun fetchFeed() : Single<FeedFilters> {
        return feedApi.getEventFilters()
            .compose(ApiResponseTransformer)
            .map(DtoMapper.feedFiltersMapper as io.reactivex.functions.Function<org.json.JSONObject, FeedFilters>)
            .compose(SingleObserveOnRetryTransformer(3))
    }

  fun loadScreenPage(pageId: String?,params : Map<String,String>?): Single<Pair<Int, DataScreenPageModel>>
  {
    // A null params map becomes an empty LinkedHashMap, so getEventArticles always receives a
    // non-null map.
    val paramsToPass:Map<String,String> = params ?:LinkedHashMap()
    // maps the page response, then moves it between the two schedulers before the retry transformer
    val mapped: Single<Pair<Int, DataScreenPageModel>> = io.reactivex.internal.operators.single.SingleMap(
        feedApi.getEventArticles(pageId,paramsToPass), ListMapper.RESPONSE_PAIR)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()) as Single<Pair<Int, DataScreenPageModel>>
    // Observes on the scheduler from AndroidSchedulers.mainThread(); SingleRetryTransformer(0) is passed a count of
    // zero.
    return SingleObserveOn(mapped, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .compose(SingleRetryTransformer(0))
  }

  /**
   * Converts the action type to its string form with ApiParsers, posts it, and on error
   * resubscribes as retryDelayFunction allows.
   */
  fun sendArticleAction(
      articleId: String,
      articleActionType: ArticleActionType
  ): io.reactivex.Completable {
    val articleAction = ApiParsers.articleActionToString(articleActionType)

    return feedApi.postArticleAction(articleId, articleAction)
        .retryWhen(CommonHelpers.retryDelayFunction())
  }

  /**
   * Converts the action the same way as sendArticleAction but sends it through putMelviMexAction,
   * and articleId may be null here.
   */
  fun sendArticleActionById(articleId: String?,
                            articleActionType: ArticleActionType
  ): io.reactivex.Completable {
    val articleAction = ApiParsers.articleActionToString(articleActionType)

    return feedApi.putMelviMexAction(articleId, articleAction)
        .retryWhen(CommonHelpers.retryDelayFunction())
  }


  /**
   * Articles matching the given query (e.g. tags), flattened from every component of the page.
   */
  fun getDiscoverArticles(query: Map<String, String>): io.reactivex.Observable<List<app.events.DiscoverEventModel.Item>> {
    // A null result, component list or item list counts as empty, so components holding two items
    // and null give a list of two.
    return feedApi.getArticles(query)
        .map { model -> model.result?.components.orEmpty().flatMap { it.list.orEmpty() } }
        .toObservable()
  }

  /**
   * Bundles a response code with the separately parsed parts of an event detail, each of which may
   * be null.
   */
  data class EventArticleRequestData(
      val code: Int,
      val model: NewsFeedModel?,
      val similarPageModel: DataScreenPageModel?,
      val giveawayDetail: GiveawayDetail?,
      val footerData: EventDetailsFooterData?,
      val sistic: NewsFeedConfig?
  )
}
