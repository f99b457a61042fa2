/*
 * Drives the help centre screens: it loads FAQ categories, turns sections into expandable list
 * rows, looks up articles and records clicks through HelpTracker. Results reach the UI through
 * PublishSubjects and LiveData fields rather than return values, and the screens call back into
 * the click and load handlers. loadTickets and fetchArticle run repository calls on the io
 * scheduler and deliver on the main thread. They keep their subscriptions in disposables, which
 * onCleared clears before completing every subject. onLoadResult and onSectionClicked edit
 * sectionItems in place, so the list instance never changes.
 */
package app.content.mapping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.faq.FaqRepository
import app.help3.HelpTracker
import help.faq.Category
import help.faq.Section
import content.HelpArticle
import help.center.OtherItemsItem
import android.view.View
import com.alsabex.selfcare.id.R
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
import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle
import io.reactivex.internal.operators.flowable.FlowableFilter

class SupportViewModel(val repo: FaqRepository, val instrumentation: HelpTracker) : ViewModel() {
    /**
     * Holds the subscriptions from loadTickets and fetchArticle; onCleared clears it, which
     * disposes any request still running.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val ticketsState = MutableLiveData<ContactUsResp>()
    val stateSubject = PublishSubject.create<Boolean>()
    val requestSubject = PublishSubject.create<Any>()
    val resultSubject = PublishSubject.create<OtherItemsItem>()
    val itemsSubject = PublishSubject.create<SectionsListDataHolder>()
    val loading = MutableLiveData(false)
    @JvmField val unreadCount = MutableLiveData<Int>()
    val openCount = MutableLiveData<Int>()
    val pendingCount = MutableLiveData<Boolean>()
    val closedCount = MutableLiveData<Boolean>()
    val selectionSubject = PublishSubject.create<Int>()
    val actionSubject = PublishSubject.create<Category>()
    val errorSubject = PublishSubject.create<Boolean>()
    val clearedSubject = PublishSubject.create<Boolean>()

    val progressSubject = PublishSubject.create<Boolean>()
    val timeoutSubject = PublishSubject.create<List<Category>>()
    @JvmField val refreshSubject = PublishSubject.create<Boolean>()
    val retrySubject = PublishSubject.create<Boolean>()
    val attachmentSubject = PublishSubject.create<HelpArticle>()
    /** Articles opened from a section's row, with the section they were opened from. */
    @JvmField val articleClicks = PublishSubject.create<help.center.ArticlePageDataHolder>()

    /**
     * Last categories result: onTicketsLoaded stores the delivered intent here and
     * onCategoriesFetched overwrites it, so it reflects whichever ran last; it is null until
     * either runs.
     */
    var currentAction: SupportIntent? = null

    /**
     * Loads the categories and hands them to onTicketsLoaded on the main thread; a failure goes to
     * onTicketsFailed instead.
     */
    fun loadTickets() {
        val supportIntentEmpty = SupportIntent.IntentEmpty
        val supportIntent = io.reactivex.Single.just(supportIntentEmpty)
        val timedIntent = supportIntent.delay(7L, TimeUnit.SECONDS)
        val effectSingle = io.reactivex.internal.operators.single.SingleMap(repo.loadCategories(), io.reactivex.functions.Function<List<Category>, SupportIntent> { SupportIntent.IntentWithItems(it) })
        val disposables = this.disposables
        // Concatenates the mapped repository result with the empty intent
        val concatenated = io.reactivex.Single.concat<SupportIntent>(effectSingle, timedIntent)
        // Only IntentWithItems passes. Concat subscribes to the delayed IntentEmpty only after the
        // categories arrive, so the stream ends about seven seconds later without that intent
        // reaching onTicketsLoaded. On a repository error concat stops and the delay never starts.
        val filtered = FlowableFilter(concatenated, io.reactivex.functions.Predicate<SupportIntent> { it is SupportIntent.IntentWithItems })
        val iOScheduler = io.reactivex.schedulers.Schedulers.io()

        Objects.requireNonNull(iOScheduler, "scheduler is null")

        // The third argument repeats the check Flowable.subscribeOn makes; for this FlowableFilter
        // it is true, so upstream requests are also issued on the io scheduler.
        val subscribedOn = FlowableSubscribeOn(filtered, iOScheduler, !(filtered is FlowableCreate<*>))

        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = subscribedOn.observeOn(mainScheduler)
        // Loading shows the progress bar from the moment of subscription.
        val itemsMapper = io.reactivex.functions.Consumer<org.reactivestreams.Subscription> { progressSubject.onNext(true) }
        val emptyLongConsumer = Functions.EMPTY_LONG_CONSUMER
        val emptyAction = Functions.EMPTY_ACTION
        // Only the subscribe hook does anything, so progressSubject gets true once per loadTickets
        // call, and onTicketsLoaded or onTicketsFailed sends the matching false.
        val withLifecycle = FlowableDoOnLifecycle(observed, itemsMapper, emptyLongConsumer, emptyAction)
        val dispatcher = io.reactivex.functions.Consumer<SupportIntent> { onTicketsLoaded(it) }
        val errorConsumer = io.reactivex.functions.Consumer<Throwable> { onTicketsFailed(it) }
        // RequestMax requests every item up front; the completion action is empty, so the stream
        // finishing leaves the UI untouched.
        val disposable = withLifecycle.subscribe(dispatcher, errorConsumer, emptyAction, FlowableInternalHelper.RequestMax.INSTANCE)
        disposables.add(disposable)
    }

    abstract class SupportIntent {
        object IntentEmpty : SupportIntent()
        class IntentWithItems(val items: List<Category>) : SupportIntent()
    }

    abstract class SupportEffect {
        object EffectEmpty : SupportEffect()
        class EffectWithItems(@JvmField val items: List<SectionsListDataHolder>) : SupportEffect()
    }

    /**
     * With duplicate ids the earlier category wins; an empty list comes back when no category
     * matches.
     */
    fun findItemsById(
        items: List<Category>,
        id: Long
    ): List<Section> {
        val first = items.firstOrNull { it.id == id } // Find the first object with the specified id
        return first?.sections ?: kotlin.collections.emptyList()
    }

    /**
     * Disposes running requests, then completes each subject so subscribers get onComplete and any
     * later onNext on them is dropped; the LiveData fields keep their values.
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
        articleClicks.onComplete()
        selectionSubject.onComplete()
        actionSubject.onComplete()
        stateSubject.onComplete()
        super.onCleared()
    }

    /**
     * Shows progress and tracks the need-more-help click; a missing orgId is sent as 0 and a
     * missing appVersion as an empty string.
     */
    fun sendSelectedTicket() {
        progressSubject.onNext(true)
        instrumentation.trackNeedMoreClick(
            SessionHolder.orgId ?: 0L,
            SessionHolder.appVersion ?: "", true
        )
    }


    /** Rows of the sections screen; its adapter shows this same list. */
    val sectionItems = mutableListOf<SectionsListDataHolder>()

    /** Result of loading a category's sections; Timeout arrives when loading takes over seven seconds. */
    sealed class LoadResult {
        object Timeout : LoadResult()
        class Loaded(val items: List<SectionsListDataHolder>) : LoadResult()
    }

    /** Keeps the loaded categories as the current action and hands them to the categories list. */
    fun onTicketsLoaded(intent: SupportIntent) {
        currentAction = intent
        // Every delivered intent hides the progress bar, but only IntentWithItems forwards its
        // categories, on timeoutSubject.
        progressSubject.onNext(false)
        if (intent is SupportIntent.IntentWithItems) {
            timeoutSubject.onNext(intent.items)
        }
    }

    /** Categories fetched by the sections screen are cached for later visits. */
    fun onCategoriesFetched(categories: List<Category>) {
        currentAction = SupportIntent.IntentWithItems(categories)
    }

    /** A section row, collapsed, whose articles are its nested rows. */
    fun toSection(section: Section): SectionsListDataHolder = SectionsListDataHolder(
        section.id, section.name, false, null,
        section.articles.map { SectionsListDataHolder(section.id, it.title(), false, it, emptyList(), R.layout.row_nested_articles_layout) },
        R.layout.row_sections_list_layout
    )

    /** Loaded sections replace the list and show the footer; a timeout offers the contact button. */
    fun onLoadResult(result: LoadResult) {
        when (result) {
            is LoadResult.Loaded -> {
                progressSubject.onNext(false)
                // Clearing and refilling, rather than building a new list, keeps the instance the
                // adapter already holds.
                sectionItems.clear()
                sectionItems.addAll(result.items)
                requestSubject.onNext(result)
                stateSubject.onNext(true)
                retrySubject.onNext(false)
            }
            // A timeout only sends true on retrySubject, leaving progress and rows as they were.
            LoadResult.Timeout -> retrySubject.onNext(true)
        }
    }

    /**
     * Hides progress and posts true to pendingCount; postValue lets this run from any thread, with
     * the value applied on the main thread later.
     */
    fun onLoadError(error: Throwable) {
        progressSubject.onNext(false)
        pendingCount.postValue(true)
    }

    /** A failed category load hides the progress bar and reports the error to the categories screen. */
    fun onTicketsFailed(error: Throwable) {
        progressSubject.onNext(false)
        // The screen receives View.VISIBLE through unreadCount, posted so the call may come from a
        // background thread.
        unreadCount.postValue(View.VISIBLE)
    }

    fun onCategoryClicked(category: Category) {
        // A null category name is tracked as an empty string.
        instrumentation.trackCategoryClick(category.id, category.name ?: "", true)
        actionSubject.onNext(category)
    }

    /** Expands or collapses a section: its articles are shown as rows right below it. */
    fun onSectionClicked(position: Int, item: SectionsListDataHolder) {
        instrumentation.trackSectionClick(item.sectionId, item.text, true)
        // Toggling before the branch means expanded already holds the new state: true inserts the
        // article rows, false removes them.
        item.expanded = !item.expanded
        if (item.expanded) {
            // position must be the section's current index in sectionItems. Example: a section at
            // 2 with three articles puts them at 3, 4 and 5 and moves every later row down by
            // three; a position at or past the end throws IndexOutOfBoundsException.
            sectionItems.addAll(position + 1, item.articleList)
        } else {
            // Removes by equality, so every row equal to one of this section's articles leaves the
            // list.
            sectionItems.removeAll(item.articleList)
        }
        // The clicked row and its position go out after the list has changed, so listeners see the
        // updated rows.
        requestSubject.onNext(item)
        selectionSubject.onNext(position)
    }

    fun onArticleClicked(item: SectionsListDataHolder) {
        // Rows without an article are tracked under their section id instead.
        instrumentation.trackArticleClick(item.zdArticle?.id ?: item.sectionId, item.text, true)
        itemsSubject.onNext(item)
    }

    fun onContactItemClicked(item: OtherItemsItem) {
        resultSubject.onNext(item)
    }

    /** The article screen's contact button: the "need more help" click. */
    fun openContactPage() {
        sendSelectedTicket()
    }

    /** Finds the article among the help centre's article pages and shows it, or reports an error. */
    fun fetchArticle(articleId: Long) {
        // Posts View.VISIBLE to openCount before the request starts.
        openCount.postValue(View.VISIBLE)
        // Searches only the articles of this one fetchPage response, treating a null list as
        // empty. firstOrError takes the first match and stops. No match (NoSuchElementException)
        // and a failed request both send true on errorSubject.
        disposables.add(repo.fetchPage(1L, 30L)
            .concatMapIterable { it.articles ?: emptyList() }
            .filter { it.id == articleId }
            .firstOrError()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ attachmentSubject.onNext(it) }, { errorSubject.onNext(true) }))
    }

    fun onContactItemsLoaded(response: ContactUsResp) {
        // setValue, like the two handlers below, must run on the main thread, unlike the postValue
        // calls above.
        ticketsState.value = response
    }

    fun onContactItemsFailed(error: Throwable) {
        // Any contact items failure sets closedCount to true; the error itself is not used.
        closedCount.value = true
    }

    fun onContactItemsLoadingFinished() {
        loading.value = false
    }
}
