/*
 * Loads FAQ content. fetchEntries runs the categories, sections and articles requests on the io
 * scheduler, zips the three results with BillsCallbacks.TRIPLE_ZIP, and delivers the outcome to
 * the caller's callbacks on the Android main thread. The subscribe, success and error hooks all
 * share one Ref.LongRef. fetchArticles builds the article query and passes the first response
 * through ApiResponseMapper2.paginationMapper.
 */
package bills

import io.reactivex.Scheduler
import io.reactivex.Single

import app.callbacks6.ResultHandler

import com.alsabex.selfcare.faq.FAQApiProvider

import help.faq.Category
import help.faq.GetArticlesResponse
import help.faq.GetCategoriesResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableToListSingle
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableFlattenIterable
import io.reactivex.internal.operators.single.SingleObserveOn

import kotlin.jvm.internal.Ref


import app.mapping2.ApiResponseMapper2
import app.mapping2.CallbackConsumer
import app.mapping2.SwitchingConsumer

import app.notifications.ui.CallbackDispatcher

import app.ui.observers.DispatchingCallback

import app.prefs.AppConfig

object FaqRepository {
    var cachedEntries: List<Category> = ArrayList()

    /**
     * Returns the subscribed observer as a Disposable; disposing it stops delivery to onSuccess
     * and onError.
     */
    fun fetchEntries(onSuccess: (List<Category>) -> Unit, onError: (Throwable) -> Unit): Disposable {
        val provider = FAQApiProvider
        val categories: Single<GetCategoriesResponse> = provider.getFaqApi().getCategories()
        val io: Scheduler = Schedulers.io()
        val categoriesSingle = categories.subscribeOn(io)
        val sectionsSingle = provider.getFaqApi().getSections(mapOf("per_page" to "100")).subscribeOn(io)
        // Article pages start at page 1 with 30 per page; the Flowable emits every page that
        // paginationMapper produces from that first response.
        val articlePages: Flowable<GetArticlesResponse> = fetchArticles(1L, 30L)
        val articlesMapper = ApiResponseMapper2.articleMapper as Function<GetArticlesResponse, Iterable<Any>>
        // Checks that the prefetch of 2 passed on the next line is positive, and throws otherwise.
        ObjectHelper.verifyPositive(2, "prefetch")
        // Turns each page into its individual items with articleMapper, requesting at most two
        // pages ahead.
        val articles = FlowableFlattenIterable(articlePages, articlesMapper, 2)
        // Collects every item into one list, so this Single emits only after the last page has
        // completed.
        val articlesSingle = FlowableToListSingle(articles).subscribeOn(io)
        // One mutable long shared by the subscribe, success and error hooks below, so they can
        // read and write the same value across stages.
        val timestampRef = Ref.LongRef()
        // Categories, sections and all article pages are loaded in parallel and combined into one result
        val zipped = Single.zip(categoriesSingle, sectionsSingle, articlesSingle, BillsCallbacks.TRIPLE_ZIP)
        // The hooks run in this order: the subscribe hook when the zip is subscribed, then either
        // the success hook or the error hook.
        val firstStage = SingleDoOnSubscribe(zipped, CallbackConsumer(timestampRef, 2))
        val secondStage = SingleDoOnSuccess(firstStage, DispatchingCallback(timestampRef, 1))
        val scheduled = SingleDoOnError(secondStage, SwitchingConsumer(timestampRef, 3)).subscribeOn(Schedulers.io())
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        // Results are moved to the main thread only after all io work and hooks have run, so both
        // callbacks can touch views.
        val observed = SingleObserveOn(scheduled, mainThread)
        // Routes a success to CallbackDispatcher wrapping onSuccess and an error to ResultHandler
        // wrapping onError.
        val observer = ConsumerSingleObserver(CallbackDispatcher(onSuccess, 1), ResultHandler(onError, 2))
        observed.subscribe(observer)
        return observer
    }

    fun fetchArticles(page: Long, perPage: Long): Flowable<GetArticlesResponse> {
        val queryMap = LinkedHashMap<String, String>()
        // A signed-in user who is neither a guest nor a non-Circles user is filtered by their
        // lowercased user type. Example: "Postpaid" sends label_names=postpaid. Everyone else gets
        // "noncircles".
        if (!AppConfig.getInstance().isGuestUser() && !AppConfig.getInstance().isNonCirclesUser()) {
            val userType = AppConfig.getInstance().userType
            queryMap["label_names"] = userType.toLowerCase()
        } else {
            queryMap["label_names"] = "noncircles"
        }
        queryMap["page"] = page.toString()
        queryMap["per_page"] = perPage.toString()
        // concatMap subscribes to each mapped Flowable only after the previous one completes, so
        // pages keep their order.
        return FAQApiProvider.getFaqApi().getArticles(queryMap).toFlowable().concatMap(ApiResponseMapper2.paginationMapper as Function<GetArticlesResponse, Flowable<GetArticlesResponse>>)
    }
}
