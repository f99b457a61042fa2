package bills

import io.reactivex.Scheduler as w_2
import io.reactivex.Single as x

import app.callbacks6.ResultHandler

import com.alsabex.selfcare.faq.FAQApiProvider

import help.faq.Category
import help.faq.GetArticlesResponse
import help.faq.GetCategoriesResponse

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
    /**
     * Starts empty, so readers see an empty list until a value is assigned.
     */
    var cachedEntries: List<Category> = ArrayList()

    /**
     * Returns the observer as a disposable handle; disposing it drops the pending callbacks.
     */
    fun fetchEntries(onSuccess: (List<Category>) -> Unit, onError: (Throwable) -> Unit): io.reactivex.disposables.Disposable {
        val provider = FAQApiProvider.instance
        val categories: x<GetCategoriesResponse> = provider.getApi().getCategories()
        val io: w_2 = io.reactivex.schedulers.Schedulers.io()
        val categoriesSingle = categories.subscribeOn(io)
        // Requests up to 100 sections in one call; more than that are not fetched.
        val sectionsSingle = provider.getApi().getSections(mapOf("per_page" to "100")).subscribeOn(io)
        // Article pages start at page 1 with 30 articles per page.
        val articlePages: io.reactivex.Flowable<GetArticlesResponse> = fetchArticles(1L, 30L)
        val articlesMapper = ApiResponseMapper2.articleMapper
        // Checks that the prefetch value passed below is positive.
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(2, "prefetch")
        val articles = FlowableFlattenIterable(articlePages, articlesMapper, 2)
        val articlesSingle = io.reactivex.internal.operators.flowable.FlowableToListSingle(articles).subscribeOn(io)
        val timestampRef = Ref.LongRef()
        // Categories, sections and all article pages are loaded in parallel and combined into one result
        val zipped = x.zip(categoriesSingle, sectionsSingle, articlesSingle, BillsCallbacks.TRIPLE_ZIP)
        val firstStage = io.reactivex.internal.operators.single.SingleDoOnSubscribe(zipped, CallbackConsumer(timestampRef, 2))
        val secondStage = io.reactivex.internal.operators.single.SingleDoOnSuccess(firstStage, CallbackDispatcher(timestampRef, 1))
        val scheduled = io.reactivex.internal.operators.single.SingleDoOnError(secondStage, SwitchingConsumer(timestampRef, 3)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread: w_2 = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        // Results are delivered on the main thread so onSuccess and onError can touch the UI.
        val observed = SingleObserveOn(scheduled, mainThread)
        val observer = ConsumerSingleObserver(DispatchingCallback(onSuccess, 1), ResultHandler(onError, 2))
        observed.subscribe(observer)
        return observer
    }

    /**
     * Builds the article query for one page; the label filter narrows articles to the current
     * user's type.
     */
    fun fetchArticles(page: Long, perPage: Long): io.reactivex.Flowable<GetArticlesResponse> {
        val queryMap = LinkedHashMap<String, String>()
        // Guests and non-subscribers get the fixed "noncircles" label; everyone else gets their
        // user type in lower case.
        if (!AppConfig.getInstance().isGuestUser() && !AppConfig.getInstance().isNonSubscriber()) {
            val userType = AppConfig.getInstance().userType
            queryMap["label_names"] = userType.toLowerCase()
        } else {
            queryMap["label_names"] = "noncircles"
        }
        queryMap["page"] = page.toString()
        queryMap["per_page"] = perPage.toString()
        return FAQApiProvider.instance.getApi().getArticles(queryMap).toFlowable().concatMap(ApiResponseMapper2.paginationMapper)
    }
}
