/*
 * Lists the seating categories of one event product and lets the user pick a category and section
 * before going on to seat selection. On view creation it reads the product id, event id, event URL
 * and show timing from its arguments and binds the header. It then attaches observers for loading,
 * the seat map and the error state, and only after that asks the view model to fetch the seat map
 * for the product. The seat map is handed to the category view, which reports back through
 * CategorySectionListener: picking a section enables Next, and picking a category disables it
 * again. Next builds a SelectEventSeatFragment whose arguments carry the ids, seat mode, chosen
 * category and area seats, and dispatches it through the host activity.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.booking.EventSeatMap
import app.booking.EventShowTimings
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventCategorySectionView
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventCategorySectionViewModel
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import app.callbacks5.EventHeaderFragment
import java.util.Objects
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.instrumentation.ClickStreamTracker

class EventCategorySectionFragment : EventHeaderFragment(),
    EventCategorySectionView.CategorySectionListener {

    /**
     * Resolved by Koin the first time it is read, which happens in onViewCreated.
     */
    val viewModel: EventCategorySectionViewModel by viewModel()
    lateinit var productId: String
    lateinit var eventCategorySectionView: EventCategorySectionView
    lateinit var progressBar: ProgressBar
    lateinit var nextBtn: Button
    lateinit var headerView: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_category_section, container, false)
    }

    var eventUrl: String? = null
    var circlesEventId: String? = null
    var showTimings: EventShowTimings.ShowTiming? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNonNull throws a NullPointerException with this message when the argument is
        // absent, so the screen cannot load without a product id.
        productId = Objects.requireNonNull<String>(
            arguments?.getString("product_id"),
            "product_id should not be null"
        )
        circlesEventId = arguments?.getString("circles_event_id")
        nextBtn = view.findViewById(R.id.nextBtn)
        eventCategorySectionView = view.findViewById(R.id.eventCategorySectionView)
        progressBar = view.findViewById(R.id.progressBar)
        headerView = view.findViewById(R.id.headerView)
        // A missing URL becomes an empty string, so eventUrl is non-null from here on even though
        // its type allows null.
        eventUrl = arguments?.getString("event_url") ?: ""
        val timing =
            arguments?.getParcelable<EventShowTimings.ShowTiming>("show_timings")
        showTimings = timing
        // The title and venue come from the passed timing; both are null when no timing was
        // supplied.
        bindHeader(eventUrl, timing?.showTitle, showTimings?.venue, headerView)

        // Observers are tied to viewLifecycleOwner, so they stop receiving updates once the view
        // is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // Comparing with true treats a null loading value as not loading.
            progressBar.isVisible = it == true
        })

        viewModel.seatMap.observe(viewLifecycleOwner, Observer<EventSeatMap?> {
            // A null seat map is ignored; the fragment passes itself as the listener for category
            // and section picks.
            it?.let { eventCategorySectionView.bind(it, this) }
        })

        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            // Only the Error state is acted on; every other state is ignored here.
            when (it) {
                is EventCategorySectionViewModel.ViewState.Error -> showErrorDialog(
                    this@EventCategorySectionFragment, it
                )
            }
        })

        // The fetch is requested after all three observers are attached.
        viewModel.fetchSeatMap(productId)

        // Next stays disabled until onSectionSelected runs.
        nextBtn.isEnabled = false
        nextBtn.setOnClickListener {
            //Navigate to seat selection
            (requireActivity() as FragmentNavigator).dispatchFragment(SelectEventSeatFragment().apply {
                val bundle = Bundle()
                bundle.putString("product_id", this@EventCategorySectionFragment.productId)
                // Seat mode is read from whatever seat map is loaded at click time, and is null if
                // none has arrived.
                bundle.putString("seat_mode", viewModel.seatMap.value?.mode)
                bundle.putParcelable("selected_category", eventCategorySectionView.selectedCategory)
                bundle.putString("circles_event_id", this@EventCategorySectionFragment.circlesEventId)
                bundle.putString("event_url", this@EventCategorySectionFragment.eventUrl)
                bundle.putParcelable("show_timings", showTimings)
                bundle.putParcelable(
                    SelectEventSeatFragment.ARG_AVAILABLE_SEAT_ARRANGEMENT_LEVEL,
                    eventCategorySectionView.selectedAreaSeats
                )
                // Arguments are set inside apply before dispatch, so the new fragment can read
                // them when it is created.
                arguments = bundle
            }, true)
        }

        // Logs a view-loaded click-stream event each time this fragment's view is created.
        ClickStreamTracker.track(
            "343e5918-ef71-47f9-bd47-08646c9fa319",
            ViewIdentifierType.uuid,
            null,
            UserAction.viewLoaded,
            null
        )
    }

    companion object {
        /**
         * Shows an "oops" dialog with the state's message, falling back to a generic loading-error
         * text when the message is null. It copies the builder's fields into the dialog's
         * arguments under fixed keys and shows it on the parent fragment manager.
         */
        @JvmStatic
        fun showErrorDialog(
            fragment: EventCategorySectionFragment,
            state: EventCategorySectionViewModel.ViewState.Error
        ) {
            fun Fragment.showSphereMessage(
                messageTitle: String?,
                message: String?,
                positiveBtnText: String?
            ) {
                val builder = SphereMessageBuilder().apply {
                    title = messageTitle
                    this.message = message
                    positiveText = positiveBtnText
                }
                val dialog = SphereMessageDialog()
                val bundle = Bundle()
                bundle.putString("x_title", builder.title)
                bundle.putString("x_pos_btn", builder.positiveText)
                // The negative text is never set here, so whatever the builder holds by default is
                // passed.
                bundle.putString("x_neg_btn", builder.negativeText)
                bundle.putString("x-msg", builder.message)
                bundle.putAll(builder.extras)
                dialog.arguments = bundle
                dialog.show(parentFragmentManager, "SphereDialogFragment")
            }

            fragment.showSphereMessage(
                messageTitle = fragment.getString(R.string.oops),
                state.message ?: fragment.getString(R.string.data_loading_error_message_title),
                fragment.getString(R.string.btn_got_it)
            )
        }
    }

    /**
     * Reached when the user picks a section level, the last choice Next needs.
     */
    override fun onSectionSelected(selectedSection: EventSeatMap.SeatSection.SeatLevel) {
        nextBtn.isEnabled = true
    }

    override fun onCategorySelected(section: EventSeatMap.SeatSection) {
        // Choosing a new category clears any earlier section pick, so Next waits for a fresh
        // section.
        nextBtn.isEnabled = false
    }

    /**
     * The screen name and the startup message both return the class name.
     */
    override fun getScreenName(): String? =
        "EventCategorySectionFragment"
    override fun getStartupMessage(): String? =
        "EventCategorySectionFragment"
}
