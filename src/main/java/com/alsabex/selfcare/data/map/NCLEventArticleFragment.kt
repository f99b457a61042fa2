/*
 * Shows the detail screen for one feed article. onCreateView inflates the layout and stores each
 * child view in a lateinit field, and onViewCreated wires the app-bar listener, starts the article
 * load and builds the toolbar image carousel. The load reads the article id and flags from the
 * fragment arguments, requests the article through FeedRepository's feedApi, maps it with
 * ArticleDetailMapper and hands it to ArticleConsumer, with errors going to ErrorLogConsumer.
 * Every Rx subscription goes into one CompositeDisposable that is cleared in onDestroy. Sharing
 * first sends a share action, then opens either a giveaway share or an invite share, depending on
 * whether giveawayDetail is set.
 */
package com.alsabex.selfcare.data.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleConsumer
import app.article.ErrorLogConsumer
import app.click.BaseDiscoverDialog
import app.melvimex.GiveawayDetail
import app.discover.feed.ToolbarImageCarousel
import app.discover2.AppBarOffsetListener
import app.animation.ViewUtils
import app.mapping2.ActionRunnable
import app.network.mapper.ArticleDetailMapper
import app.network.mapper.FeedRepository
import app.newsfeed.ArticleDetail
import app.newsfeed.NewsFeedModel
import app.notifications.ui.DiscoverViewModel
import app.prefs.AppConfig
import app.rx.createDelayedTimer
import util.ImageLoader.captureView
import app.sharing.ShareHelper
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.container.NCLFeedContainer
import com.alsabex.selfcare.ui.custom.ExpandableTextView
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.completable.CompletableError
import map.FragmentNavigator
import map.MapView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * onLoadingHide, from LoadingCallback, also acts as the article loader here, and onViewCreated
 * calls it directly, so a load starts each time the view is created.
 */
class NCLEventArticleFragment : BaseFragment(), BaseFragment.LoadingCallback {

    companion object {
        /**
         * Shared by all instances for the life of the process. Each newInstance call takes the
         * current value and then increments it, so the first call gets 0 and leaves 1 for the
         * next.
         */
        @JvmField var instanceCounter = 0

        @JvmStatic
        fun newInstance(arguments: Bundle?): NCLEventArticleFragment {
            // A null bundle is replaced by an empty one, so the instance id can always be stored
            // under "x_iid".
            val bundle = arguments ?: Bundle()
            return NCLEventArticleFragment().apply {
                // The id is also written into the arguments, and onLoadingHide reads it back.
                // Because Android keeps fragment arguments when it recreates a fragment, a
                // recreated instance gets its old id back instead of the field default of 0.
                instanceId = instanceCounter++
                bundle.putInt("x_iid",instanceId)
                setArguments(bundle)
            }
        }
    }

    /**
     * Scoped to the host activity's ViewModelStore, so fragments in the same activity share one
     * instance. It is resolved lazily and needs an attached activity on first access.
     */
    val discoverViewModel: DiscoverViewModel by sharedViewModel(owner = { org.koin.androidx.viewmodel.ViewModelOwner.from(activity as ViewModelStoreOwner) })

    private val mapViewModel: AppConfig by inject()

    /**
     * All lateinit view references are assigned in onCreateView. Reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appBarLayout: AppBarLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var toolbar: Toolbar

    lateinit var likeActionButton: AppCompatCheckBox
    lateinit var inviteActionButton: View
    lateinit var detailsContainer: View
    lateinit var setReminderButton: View

    lateinit var rewardAvailableImage: ImageView
    lateinit var toolbarRecyclerView: RecyclerView
    lateinit var eventPurchaseButton: TextView

    lateinit var likesContainer: View
    lateinit var likesCount: TextView
    lateinit var likesFriends: TextView
    lateinit var descriptionText: TextView
    lateinit var detailsText: ExpandableTextView
    lateinit var seeAllButton: TextView

    lateinit var giveawayContainer: View
    lateinit var giveawayTitle: TextView
    lateinit var giveawaySubtitle: TextView
    lateinit var giveawayClaimButton: Button
    lateinit var giveawayDescription: TextView

    lateinit var eventDateRange: TextView
    lateinit var eventDaysOfWeek: TextView
    lateinit var eventTimeRange: TextView
    lateinit var eventActionDescription: TextView

    lateinit var eventCard: ConstraintLayout
    lateinit var eventHeader: TextView
    lateinit var locationAddress: TextView
    lateinit var locationType: TextView
    lateinit var locationMap: MapView
    lateinit var locationDirectionButton: TextView
    lateinit var gotoLinkView: View
    lateinit var moreEventsRecyclerView: RecyclerView

    private val instrumentationLazy: DiscoverInstrumentation by inject()

    /**
     * Holds every subscription started here. clear() in onDestroy disposes them but leaves the
     * container usable.
     */
    @JvmField val disposables: CompositeDisposable = CompositeDisposable()

    private val articleViewModelLazy: FeedRepository by inject()

    /**
     * Filled from the "feed_article_id" argument. trackArticleAction asserts that it is non-null,
     * and getActionCompletable fails when it is null or empty.
     */
    @JvmField var articleId: String? = null
    @JvmField var deeplinkPath: String? = null
    @JvmField var deeplinkHandler: com.alsabex.selfcare.ui.deeplink.DeeplinkManager.DeeplinkHost? = null
    /**
     * canCheckIn and hasCheckedIn default to false when their argument keys are missing.
     */
    @JvmField var canCheckIn: Boolean = false
    @JvmField var hasCheckedIn: Boolean = false
    private var actionCount: Int = 0
    @JvmField var listener: FragmentNavigator? = null
    @JvmField var moreEventsContainer: NCLFeedContainer? = null
    @JvmField var imageCarousel: ToolbarImageCarousel? = null
    @JvmField var giveawayDetail: GiveawayDetail? = null
    @JvmField var newsFeedModel: NewsFeedModel? = null
    @JvmField var likes: Int = 0
    /**
     * This file only reads it. While it is null, tracking sends an empty title and description,
     * and onActivityResult skips sharing.
     */
    var articleDetail: ArticleDetail? = null

    private var instanceId = 0
    /**
     * The instance id makes screen names distinct per instance, for example
     * "NCLEventArticleFrag_2".
     */
    override fun getScreenName(): String {
        return "NCLEventArticleFrag_$instanceId"
    }

    override fun getStartupMessage(): String? {
        return "Non Circles - Article"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Footer deep links open through the host when it is a DeeplinkHost; otherwise they are dropped.
        if (context is com.alsabex.selfcare.ui.deeplink.DeeplinkManager.DeeplinkHost) {
            deeplinkHandler = context
        }
        // Navigation callbacks need a host that implements FragmentNavigator. Otherwise listener
        // stays null.
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    /**
     * Koin's inject is lazy, so the repository is resolved on the first call here, not when the
     * fragment is constructed.
     */
    fun getArticleViewModel(): FeedRepository {
        return articleViewModelLazy
    }

    fun getInstrumentation(): DiscoverInstrumentation {
        return instrumentationLazy
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        val view = inflater.inflate(R.layout.ncl_fragment_discover_details, container, false)
        appBarLayout = view.findViewById(R.id.ncl_fragment_discover_details_appbar)
        collapsingToolbarLayout =
            view.findViewById(R.id.ncl_fragment_discover_details_collapsing_toolbar)
        toolbar = view.findViewById(R.id.ncl_fragment_discover_details_toolbar)
        likeActionButton = view.findViewById(R.id.ncl_fragment_discover_details_fab_like)
        inviteActionButton = view.findViewById(R.id.ncl_fragment_discover_details_fab_invite)
        detailsContainer = view.findViewById(R.id.ncl_fragment_discover_details_content_layout)
        setReminderButton =
            view.findViewById(R.id.ncl_fragment_discover_details_content_event_reminder)
        rewardAvailableImage =
            view.findViewById(R.id.ncl_fragment_discover_details_reward_available)
        toolbarRecyclerView = view.findViewById(R.id.ncl_fragment_discover_toolbar_recycler)
        eventPurchaseButton = view.findViewById(R.id.btn_book_now)

        // These lookups search detailsContainer rather than the root, so the ids must sit inside
        // the content layout.
        likesContainer =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_likes_container)
        likesCount =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_likes_count)
        likesFriends =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_likes_friends)
        descriptionText =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_description)
        detailsText =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_details)
        seeAllButton =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_see_all)

        giveawayContainer = detailsContainer.findViewById(R.id.ncl_fragment_discover_details_giveaway)
        giveawayTitle = detailsContainer.findViewById(R.id.tv_giveaway_title)
        giveawaySubtitle = detailsContainer.findViewById(R.id.tv_giveaway_subtitle)
        giveawayClaimButton = detailsContainer.findViewById(R.id.btn_giveaway_claim)
        giveawayDescription = detailsContainer.findViewById(R.id.tv_giveaway_description)

        eventDateRange =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_card_daterange)
        eventDaysOfWeek =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_card_daysofweek)
        eventTimeRange =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_card_timerange)
        eventCard = detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_card)
        eventHeader = detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_header)
        eventActionDescription =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_card_action_description)
        locationAddress =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_location)
        locationType =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_location_ambience)
        // Looked up as the concrete MapViewImpl and stored as the MapView type used by the rest of
        // the fragment.
        locationMap =
            detailsContainer.findViewById<MapViewImpl>(R.id.ncl_fragment_discover_details_content_event_location_mapview) as MapView
        locationDirectionButton =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_location_external_link)
        gotoLinkView =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_event_goto_link)
        moreEventsRecyclerView =
            detailsContainer.findViewById(R.id.ncl_fragment_discover_details_content_moreevents_recyclerview)

        // Registering the map on the fragment lifecycle lets it receive lifecycle callbacks.
        // onDestroyView removes it, so a recreated view does not leave an old map registered.
        lifecycle.addObserver(locationMap)
        // Gives the map the saved state before clearMap empties any earlier content.
        locationMap.setBundle(savedInstanceState)
        locationMap.clearMap()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are tied to the fragment's lifetime, not to its view's.
        disposables.clear()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the map view still exists.
        locationMap.hideProgress()
        lifecycle.removeObserver(locationMap)
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        locationMap.zoomToFit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An offset of 0 means the app bar is fully expanded, and the like and invite buttons are
        // hidden then. Any negative offset, such as -1 once scrolling starts, shows them again.
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener { _, verticalOffset ->
            if (verticalOffset == 0) {
                likeActionButton.visibility = View.GONE
                inviteActionButton.visibility = View.GONE
            } else {
                likeActionButton.visibility = View.VISIBLE
                inviteActionButton.visibility = View.VISIBLE
            }
        })
        // Starts the article load described in onLoadingHide.
        onLoadingHide()
        imageCarousel = ToolbarImageCarousel(requireContext(), toolbarRecyclerView)
    }

    override fun onLoadingHide() {
        // The arguments are read again on every call, so these fields are reset to the argument
        // values. Missing keys give null, false and 0.
        val arguments = getArguments()
        if (arguments != null) {
            articleId = arguments.getString("feed_article_id")
            deeplinkPath = arguments.getString("feed_deeplink_path")
            canCheckIn = arguments.getBoolean("feed_can_check_in", false)
            hasCheckedIn = arguments.getBoolean("feed_has_checked_in", false)
            instanceId = arguments.getInt("x_iid")
        }

        // A local copy lets the compiler smart-cast the mutable field to non-null.
        val articleId = articleId
        // With no article id, no request is made and the screen stays unloaded.
        if (articleId != null) {
            val articleViewModel = getArticleViewModel()
            // Errors first go through retryWhen with the handler from createDelayedTimer before
            // reaching ErrorLogConsumer. The subscription is kept until onDestroy.
            disposables.add(
                articleViewModel.feedApi
                    .getArticleSgDiscover(articleId)
                    .map(ArticleDetailMapper(articleViewModel))
                    .retryWhen(createDelayedTimer(0L, 1))
                    .subscribe(
                        ArticleConsumer(this, articleId, 0),
                        ErrorLogConsumer.LOG_REQUEST
                    )
            )
        }
    }

    fun hideKeyboard() {
        ViewUtils.hideKeyboard(getView())
    }

    fun setFooterVisibility(visible: Boolean) {
        if (visible) {
            detailsContainer.findViewById<TextView>(R.id.footerTV).visibility = View.GONE
            detailsContainer.findViewById<View>(R.id.footerButtonLayout).visibility = View.GONE
        } else {
            detailsContainer.findViewById<TextView>(R.id.footerTV).visibility = View.VISIBLE
            detailsContainer.findViewById<View>(R.id.footerButtonLayout).visibility = View.VISIBLE
        }
    }

    fun setLocationVisibility(visible: Boolean) {
        if (visible) {
            // The header and icon are looked up with safe calls, so a layout without them is
            // tolerated. The other views are the cached fields.
            detailsContainer.findViewById<View>(R.id.locationHeader)?.visibility = View.GONE
            detailsContainer.findViewById<View>(R.id.locationIcon)?.visibility = View.GONE
            locationAddress.visibility = View.GONE
            locationType.visibility = View.GONE
            locationMap.setMapVisibility(View.GONE)
            locationDirectionButton.visibility = View.GONE
            setReminderButton.visibility = View.GONE
        } else {
            detailsContainer.findViewById<View>(R.id.locationHeader)?.visibility = View.VISIBLE
            detailsContainer.findViewById<View>(R.id.locationIcon)?.visibility = View.VISIBLE
            locationAddress.visibility = View.VISIBLE
            locationType.visibility = View.VISIBLE
            locationMap.setMapVisibility(View.VISIBLE)
            locationDirectionButton.visibility = View.VISIBLE
            setReminderButton.visibility = View.VISIBLE
        }
    }


    /**
     * A null or empty id never reaches the repository. The returned Completable fails as soon as
     * it is subscribed, so callers get an error signal either way. For example, "" yields the
     * "Event id is null" error.
     */
    fun getActionCompletable(eventId: String?, action: ArticleActionType): Completable {
        return if (!eventId.isNullOrEmpty()) {
            getArticleViewModel().sendArticleAction(eventId, action)
        } else {
            CompletableError(Exception("Event id is null"))
        }
    }

    /**
     * Only share, purchase and reminder map to an instrumentation action, and any other type is
     * not tracked. For those three types articleId must be non-null, or the !! assertion throws.
     */
    fun trackArticleAction(type: ArticleActionType) {
        var action: DiscoverInstrumentation.ArticleAction? = null
        when (type) {
            ArticleActionType.share -> action = DiscoverInstrumentation.ArticleAction.Share
            ArticleActionType.purchase -> action = DiscoverInstrumentation.ArticleAction.Purchase
            ArticleActionType.reminder -> action = DiscoverInstrumentation.ArticleAction.Reminder
            else -> action = null
        }
        if (action != null) {
            getInstrumentation().trackArticleAction(
                action, articleId!!,
                articleDetail?.title ?: "",
                articleDetail?.description ?: "",
                (if (articleDetail ?.sisticCode != null) "Sistic" else "Non-Sistic"))
        }
    }

    fun shareArticle(
        title: String?,
        postedDate: String?,
        eventDate: String?,
        heroImage: String?,
        qrSrc: Uri?
    ) {

        // CompletableDoFinally runs the ActionRunnable once the share action finishes, whether it
        // succeeds or fails. The share sheet below opens at once without waiting for it.
        disposables.add(
            CompletableDoFinally(
                getActionCompletable(
                    articleId,
                    ArticleActionType.share
                ),
                ActionRunnable(this, 1)
            ).subscribe()
        )

        // The giveaway text is the formatted giveaway message, then a blank line and the deeplink
        // path, then a line with the event date. Each missing piece is skipped, so with only a
        // title the text is just the message.
        if (giveawayDetail != null) {
            val shareText = StringBuilder()
            shareText.append(getString(R.string.share_giveaway_msg, title))

            deeplinkPath?.let {
                shareText.append("\n\n").append(it)
            }

            eventDate?.let {
                shareText.append("\n")
                    .append(activity?.getString(R.string.ncl_share_event_article_placeholder_body2, it))
            }

            // A null title is replaced by a fixed placeholder for the shared title.
            ShareHelper.share(
                activity,
                getString(R.string.share_chooser_text),
                shareText.toString(),
                title ?: "ABCD",
                heroImage,
                qrSrc
            )
        } else
            ShareHelper.shareInvite(
                activity,
                getContext()?.getString(R.string.invite_text),
                title,
                postedDate,
                eventDate,
                heroImage,
                qrSrc
            )
    }

    /**
     * Acts only for request code 100 with RESULT_OK. The dialog tagged "GiveawayDialogFragment" is
     * dismissed if present, and then the loaded article is shared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val dialog =
                fragmentManager?.findFragmentByTag("GiveawayDialogFragment") as DialogFragment?
            dialog?.dismiss()
            val detail = articleDetail
            if (detail != null) {
                // Passes the date-range subtitle as the posted date, the time-range body as the
                // event date, the carousel's first item as the hero image and a capture of the
                // window's root view as the last argument.
                shareArticle(
                    detail.title,
                    detail.dateRange?.subtitle,
                    detail.timeRange?.body,
                    imageCarousel?.getFirstItem(),
                    captureView(getContext(), requireActivity().window.decorView.rootView)
                )
            }
        }
    }

    /**
     * Used as the configuration function for BaseDiscoverDialog arguments, and sets the positive
     * button text to the share label. getString needs an attached fragment, so it must be invoked
     * while the fragment is attached.
     */
    class ShareDialogConfigurer(
        private val fragment: NCLEventArticleFragment,
    ) :
        (BaseDiscoverDialog.Arguments) -> Unit {
        override fun invoke(arguments: BaseDiscoverDialog.Arguments) {
            arguments.positiveText =
                fragment.getString(R.string.ncl_event_article_share)
        }
    }
}
