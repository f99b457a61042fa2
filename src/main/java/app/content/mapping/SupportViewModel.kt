package app.content.mapping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as p_2
import app.faq.FaqRepository
import app.help3.HelpTracker
import app.mapping2.ApiResponseMapper2
import app.mapping2.ResponseFilterMapper
import app.nps.mapping.ItemsMapper
import app.rewards3.ResultConsumer
import app.support.TicketErrorConsumer
import help.faq.Category
import help.faq.Section
import content.Article2
import help.center.ArticlePageDataHolder
import help.center.ContactUsResp
import help.center.SectionsListDataHolder
import help.center.SessionHolder
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.subjects.PublishSubject
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.Pair
import lz.d_2
import lz.n

class SupportViewModel(val repo: FaqRepository, val instrumentation: HelpTracker) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val ticketsState = p_2<ContactUsResp>()
    val stateSubject = PublishSubject.create<SupportEffect>()
    val requestSubject = PublishSubject.create<SectionsListDataHolder>()
    val resultSubject = PublishSubject.create<SessionHolder>()
    val itemsSubject = PublishSubject.create<Pair<
            Int,
            List<SectionsListDataHolder>>>()
    val loading = p_2(false)
    val unreadCount = p_2<Int>()
    val openCount = p_2<Int>()
    val pendingCount = p_2<Int>()
    val closedCount = p_2<Int>()
    val selectionSubject = PublishSubject.create<Int>()
    val actionSubject = PublishSubject.create<SupportIntent>()
    val errorSubject = PublishSubject.create<ArticlePageDataHolder>()
    val clearedSubject = PublishSubject.create<Boolean>()

    val progressSubject = PublishSubject.create<Boolean>()
    val timeoutSubject = PublishSubject.create<Long>()
    val refreshSubject = PublishSubject.create<Boolean>()
    val retrySubject = PublishSubject.create<Boolean>()
    val attachmentSubject = PublishSubject.create<Article2>()

    var currentAction: SupportIntent? = null

    /**
     * Emits the mapped repository result, then an empty intent delayed by seven seconds, filtered,
     * on the IO scheduler, observed on main.
     */
    fun loadTickets() {
        val supportIntentEmpty = SupportIntent.IntentEmpty
        val supportIntent = io.reactivex.Single.just(supportIntentEmpty)
        val timedIntent = supportIntent.g(7L, TimeUnit.SECONDS)
        val effectSingle = io.reactivex.internal.operators.single.a_2(repo.loadCategories(), ApiResponseMapper2.INTENT_MAPPER)
        val disposables = this.disposables
        // Concatenates the mapped repository result with the empty intent
        val concatenated = bz.x.q(effectSingle, timedIntent)
        val filtered = n(concatenated, ResponseFilterMapper.TYPE_FILTER)
        val iOScheduler = io.reactivex.schedulers.Schedulers.io()

        Objects.requireNonNull(iOScheduler, "scheduler is null")

        // subscribeOn requests are only routed through the scheduler when the source is not a
        // FlowableCreate.
        val subscribedOn = FlowableSubscribeOn(filtered, iOScheduler, !((filtered as Any) is FlowableCreate<*>))

        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = subscribedOn.j(mainScheduler)
        val itemsMapper = ItemsMapper(this, 9)
        val emptyLongConsumer = Functions.f
        val emptyAction = Functions.c
        val withLifecycle = d_2(observed, itemsMapper, emptyLongConsumer, emptyAction)
        val dispatcher = ResultConsumer(this, 13)
        val errorConsumer = TicketErrorConsumer(this, 8)
        // The subscription requests an unbounded number of items, so no backpressure limit
        // applies.
        val disposable = withLifecycle.m(dispatcher, errorConsumer, emptyAction, FlowableInternalHelper.RequestMax.INSTANCE)
        // Registered so onCleared disposes it together with the other subscriptions.
        disposables.add(disposable)
    }

    abstract class SupportIntent {
        object IntentEmpty : SupportIntent()
        class IntentWithItems(val items: List<Category>) : SupportIntent()
    }

    abstract class SupportEffect {
        object EffectEmpty : SupportEffect()
        class EffectWithItems(val items: List<SectionsListDataHolder>) : SupportEffect()
    }

    /**
     * Returns the sections of the first category whose id matches, or an empty list when none
     * matches or the list is empty.
     */
    fun findItemsById(
        items: List<Category>,
        id: Long
    ): List<Section> {
        val first = items.firstOrNull { it.id == id } // Find the first object with the specified id
        return first?.sections ?: kotlin.collections.emptyList()
    }

    /**
     * Completing every subject lets downstream observers finish instead of waiting on a cleared
     * view model.
     */
    override fun onCleared() {
        clearedSubject.onComplete()
        timeoutSubject.onComplete()
        disposables.clear()
        requestSubject.onComplete()
        resultSubject.onComplete()
        refreshSubject.onComplete()
        itemsSubject.onComplete()
        retrySubject.onComplete()
        errorSubject.onComplete()
        progressSubject.onComplete()
        attachmentSubject.onComplete()
        selectionSubject.onComplete()
        actionSubject.onComplete()
        stateSubject.onComplete()
        super.onCleared()
    }

    /**
     * A missing orgId is reported as 0 and a missing appVersion as an empty string.
     */
    fun sendSelectedTicket() {
        progressSubject.onNext(true)
        instrumentation.trackNeedMoreClick(
            SessionHolder.orgId ?: 0L,
            SessionHolder.appVersion ?: "", true
        )
    }

}
