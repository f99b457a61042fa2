/*
 * Shows a list of events in a RecyclerView under a toolbar whose navigation icon goes back. The
 * list is filled by calling refresh on DiscoverViewModel and observing getData with a
 * DiscoverDataObserver. Like and unlike taps are sent to this fragment's view model as article
 * actions and are also passed to an activity-scoped shared view model. Button taps hand their
 * deeplinks to the host activity, but only when the host implements FragmentNavigator.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.discover2.DiscoverChildAdapter
import app.ui.carousel.CardEventListener
import app.events.DiscoverEventItem
import app.events.EventCard

import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment

import discover.DiscoverViewModel

import map.FragmentNavigator

import observers.DiscoverDataObserver

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.notifications.ui.DiscoverViewModel as SharedDiscoverViewModel

class SisticAllEventsFragment : MVVMBaseFragment() {

    override val viewModel: DiscoverViewModel by viewModel()
    /**
     * This is scoped to the activity, so like changes pushed here reach every fragment that shares
     * it.
     */
    private val sharedViewModel: SharedDiscoverViewModel by sharedViewModel()
    lateinit var toolbar: Toolbar

    private lateinit var dataRecyclerView: RecyclerView
    @JvmField var adapter: DiscoverChildAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator is null when the host is not a FragmentNavigator; button taps then do
        // nothing.
        navigator = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_sistic_all_events, container, false)
        dataRecyclerView = root.findViewById(R.id.rvData)
        toolbar = root.findViewById(R.id.toolbar)
        // The list and toolbar are looked up on the content root before it is passed to
        // inflateWithBaseLayout, whose result becomes the fragment's view.
        return inflateWithBaseLayout(inflater, root, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        // The content flags are set by hand before the refresh is requested.
        viewModel.hasContent.value = true
        viewModel.isInitialLoading.value = false
        dataRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // itemListener is a property initialised at construction, so it is already set here even
        // though it is declared further down.
        adapter = DiscoverChildAdapter(itemListener, null).apply {
            selectedPosition = 0
        }
        dataRecyclerView.adapter = adapter

        // Refresh is requested before the observer is attached, and the observer receives the
        // current LiveData value once attached.
        viewModel.refresh()
        viewModel.getData().observe(
            viewLifecycleOwner,
            DiscoverDataObserver(this)
        )
    }

    private val itemListener = object : CardEventListener {
        override fun onContentClicked(item: DiscoverEventItem?, isLiked: Boolean, position: Int, index: Int) {
            // Null items are ignored, so no action is sent.
            item ?: return
            val eventCard = EventCard(item.id, item.imageUrl, item.deeplink, item.title, item.date, item.isLiked)
            // The isLiked value reported by the card decides the action: true sends like and false
            // sends unlike.
            val action = if (isLiked) {
                ArticleActionType.like
            } else {
                ArticleActionType.unlike
            }

            viewModel.performArticleAction(eventCard.id, action)
            // The shared list is updated with the same card and flag so that other screens stay
            // consistent with this one.
            sharedViewModel.updateEventList(eventCard, isLiked)
        }

        override fun onButtonClicked(deeplink: String, eventDeeplink: String, position: Int, index: Int) {
            navigator?.handleEvent(deeplink, eventDeeplink)
        }

        override fun onItemAction(item: DiscoverEventItem?, position: Int, index: Int) {
            item ?: return
            // Only the share action is reported here; no share UI is opened.
            viewModel.performArticleAction(item.id, ArticleActionType.share)
        }

        override fun onSectionSelected(position: Int) {
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_POSITION = 0

        /**
         * The bundle is attached as given and may be null.
         */
        fun newInstance(arguments: Bundle?): SisticAllEventsFragment {
            val fragment = SisticAllEventsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getScreenName(): String = "SisticAllEventsFrag"
    override fun getStartupMessage(): String = "SisticAllEventsFrag"
}
