/*
 * Shows a curated events page: a header with title, image, curator name and description above a
 * vertical list of event cards. onViewCreated requests the feed's articles tagged curated, maps
 * the response to a CuratedEventsItem and, when it arrives, fills the header views and hands the
 * cards to the adapter. It also builds the card adapter and the list. Liking a card sends the
 * action to the repository and mirrors it into the activity-shared DiscoverViewModel. Card buttons
 * go to the host's FragmentNavigator, and the close button acts as Back. Every request goes into
 * one CompositeDisposable, which is disposed in onDestroy.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import events.adapter.EventAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.CardEventListener
import app.instrumentation.ClickStreamTracker
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.common.CommonHelpers
import app.events.CuratedEventsItem
import app.events.DiscoverEventItem
import app.events.EventCard
import io.reactivex.disposables.CompositeDisposable
import app.listeners.CacheResultConsumer
import map.FragmentNavigator
import app.mapping2.ResponseMapper4
import app.network.mapper.FeedRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.notifications.ui.DiscoverViewModel

class NCLCuratedEventsFragment : BaseFragment() {

    /**
     * Set only when the host activity implements FragmentNavigator; otherwise card buttons do
     * nothing.
     */
    private var listener: FragmentNavigator? = null
    /**
     * Assigned in onViewCreated; both the feed callback and the RecyclerView use it.
     */
    lateinit var eventsCuratedAdapter: EventAdapter
    private val viewModel: DiscoverViewModel by sharedViewModel()
    /**
     * Holds the feed request and each like or unlike request, so all stop together in onDestroy.
     */
    private val disposables = CompositeDisposable()
    lateinit var hostContext: Context
    private val repository: FeedRepository by inject()
    /**
     * Each read looks the view up on the current layout, so a recreated view is the one updated;
     * read while there is no view, the cast throws.
     */
    val _curatedEventHeaderImageView get() =
        view?.findViewById<ImageView>(R.id.ncl_fragment_curated_event_image) as ImageView
    val _curatorTitle get() =
        view?.findViewById<TextView>(R.id.ncl_fragment_curated_event_title) as TextView
    val _curatorName get() =
        view?.findViewById<TextView>(R.id.ncl_fragment_curated_event_curator_name) as TextView
    val _curatorDescription get() =
        view?.findViewById<TextView>(R.id.ncl_fragment_curated_event_description) as TextView

    override fun getScreenName(): String = "NCLCuratedEventsFrag"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ncl_fragment_curated_event, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = requireContext()
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    override fun getStartupMessage() = "Non Circles - Curated Events"

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests; anything added to the container afterwards is
        // disposed at once.
        disposables.dispose()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a view-loaded event for this screen.
        ClickStreamTracker.track(
            "4bc75778-3b93-4357-a44d-46ed4d6f0116", ViewIdentifierType.uuid,
            null, UserAction.viewLoaded, null
        )
        // If the mapped result is not a CuratedEventsItem, the cast fails the stream and the error
        // goes to LOG_FAILURE instead of the views.
        disposables.add(repository.feedApi.getArticles(mapOf("tags" to "curated"))
            .map(ResponseMapper4.priceResponseMapper)
            .compose(CommonHelpers.singleRetryTransformer(0, 1))
            .cast(CuratedEventsItem::class.java)
            .subscribe(
                { response ->
                    if (response != null) {
                        val curatedEventPage = response
                        curatedEventPage.let {
                            with(_curatorTitle) {
                                text = it.title
                                visibility = View.VISIBLE
                            }
                            with(_curatedEventHeaderImageView) {
                                setImageURI(Uri.parse(it.backgroundImage))
                                visibility = View.VISIBLE
                            }
                        }
                        curatedEventPage.let {
                            with(_curatorName) {
                                text = it.creatorName
                                // view here is the layout passed to onViewCreated, captured by
                                // this callback, not the fragment's view property.
                                view.findViewById<View>(R.id.ncl_curated_event_divider).visibility =
                                    View.VISIBLE
                                visibility = View.VISIBLE
                            }
                            with(_curatorDescription) {
                                text = it.description
                                visibility = View.VISIBLE
                                view.findViewById<View>(R.id.ncl_curated_event_divider).visibility =
                                    View.VISIBLE
                            }
                            // Hands the curated cards to the adapter that backs the list set up
                            // below.
                            it.curatedEventsList.let { cards ->
                                eventsCuratedAdapter.replaceList(cards)
                            }
                        }
                    }
                },
                CacheResultConsumer.LOG_FAILURE
            ))

        // click listeners
        val cardEventListener = object : CardEventListener {
            override fun onSectionSelected(section: Int) {}
            override fun onContentClicked(
                item: DiscoverEventItem?,
                liked: Boolean,
                category: Int,
                position: Int
            ) {
                // Clicks without an item are ignored.
                item ?: return
                // liked is the new state: true sends like, false sends unlike.
                val likeEvent = if (liked) ArticleActionType.like else ArticleActionType.unlike
                disposables.add(repository.sendArticleAction(item.id, likeEvent).subscribe())
                // The card is rebuilt from the item's fields and given to the view model together
                // with liked; the view model is shared with the host activity's other fragments.
                viewModel.updateEventList(
                    EventCard(
                        item.id,
                        item.imageUrl,
                        item.deeplink,
                        item.title,
                        item.date,
                        item.isLiked
                    ),
                    liked
                )
            }

            override fun onItemAction(item: DiscoverEventItem?, category: Int, position: Int) {}
            override fun onButtonClicked(title: String, url: String, section: Int, position: Int) {
                // Forwards the title and url to the host; nothing happens when the host is not a
                // FragmentNavigator.
                listener?.handleEvent(title, url)
            }
        }
        eventsCuratedAdapter = EventAdapter(cardEventListener, 0)

        val closeButton = view.findViewById<View>(R.id.ncl_fragment_curated_event_close_btn)
        closeButton.setOnClickListener {
            // Behaves like the system Back key.
            activity?.onBackPressed()
        }

        val recyclerView = view.findViewById<RecyclerView>(
                R.id.ncl_fragment_curated_event_recyclerview
            )

            // Vertical and not reversed, so the first card is at the top.
            with(recyclerView) {
                layoutManager = LinearLayoutManager(
                    this@NCLCuratedEventsFragment.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = eventsCuratedAdapter
            }

            // Starts with the first card selected and redraws every row so they reflect it.
            eventsCuratedAdapter.selectedPosition = 0
            eventsCuratedAdapter.notifyDataSetChanged()
    }


    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Hands the bundle to the fragment as its arguments; null leaves it without arguments.
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?) = NCLCuratedEventsFragment().apply {
            this.arguments = arguments
        }

    }
}
