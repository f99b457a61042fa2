package bills

import bz.w_2
import bz.x

import app.callbacks6.ResultHandler

import com.alsabex.selfcare.faq.FAQApiProvider

import help.faq.Category
import help.faq.GetArticlesResponse
import help.faq.GetCategoriesResponse

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableFlattenIterable
import io.reactivex.internal.operators.single.SingleObserveOn

import kotlin.jvm.internal.Ref

import mappers.ListMapper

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
    fun fetchEntries(onSuccess: (List<Category>) -> Unit, onError: (Throwable) -> Unit): dz.b_2 {
        val provider = FAQApiProvider.instance
        val categories: x<GetCategoriesResponse> = provider.getApi().getCategories()
        val io: w_2 = xz.a_2.e
        val categoriesSingle = categories.w(io)
        // Requests up to 100 sections in one call; more than that are not fetched.
        val sectionsSingle = provider.getApi().getSections(mapOf("per_page" to "100")).w(io)
        // Article pages start at page 1 with 30 articles per page.
        val articlePages: bz.f_2<GetArticlesResponse> = fetchArticles(1L, 30L)
        val articlesMapper = ListMapper.INSTANCE
        // Checks that the prefetch value passed below is positive.
        hz.a_2.b(2, "prefetch")
        val articles = FlowableFlattenIterable(articlePages, articlesMapper, 2)
        val articlesSingle = lz.o_2(articles).w(io)
        val timestampRef = Ref.LongRef()
        // Categories, sections and all article pages are loaded in parallel and combined into one result
        val zipped = x.z(categoriesSingle, sectionsSingle, articlesSingle, CategoryZipper.INSTANCE)
        val firstStage = oz.e_2(zipped, CallbackConsumer(timestampRef, 2))
        val secondStage = oz.f_2(firstStage, CallbackDispatcher(timestampRef, 1))
        val scheduled = oz.d_2(secondStage, SwitchingConsumer(timestampRef, 3)).w(xz.a_2.c)
        val mainThread: w_2 = cz.a_2.a()
        // Results are delivered on the main thread so onSuccess and onError can touch the UI.
        val observed = SingleObserveOn(scheduled, mainThread)
        val observer = ConsumerSingleObserver(DispatchingCallback(onSuccess, 1), ResultHandler(onError, 2))
        observed.b(observer)
        return observer
    }

    /**
     * Builds the article query for one page; the label filter narrows articles to the current
     * user's type.
     */
    fun fetchArticles(page: Long, perPage: Long): bz.f_2<GetArticlesResponse> {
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
        return FAQApiProvider.instance.getApi().getArticles(queryMap).x().b(ApiResponseMapper2.INSTANCE)
    }
}
