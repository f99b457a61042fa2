/*
 * Lets the user pick one show timing for an event and then continue with the next button.
 * onViewCreated binds the views, registers observers for timings, loading and UI state, then asks
 * the view model to fetch timings for the "event_id" argument. Each timings emission rebuilds the
 * list adapter and preselects the first timing, and adapter clicks come back through
 * onTimingClicked to replace selectedTiming. Error states, and an empty timings list, open a
 * message dialog whose fields are copied into the dialog's argument bundle.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks5.EventHeaderFragment
import app.booking.EventShowTimings

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventTimingViewModel

import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.instrumentation.ClickStreamTracker

class SelectEventTimingsFragment : EventHeaderFragment(), EventShowTimingsAdapter.TimingClickListener {

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Any state other than Error is ignored, so every uiState emission can be passed here
         * unfiltered.
         */
        fun showErrorDialog(fragment: SelectEventTimingsFragment, state: EventTimingViewModel.ViewState) {
            if (state is EventTimingViewModel.ViewState.Error) {
                val messageBuilder = SphereMessageBuilder().apply {
                    title = fragment.getString(R.string.oops)
                    // A null error message falls back to the generic loading-error string; the
                    // empty-list path relies on this by passing null.
                    message = state.message
                        ?: fragment.getString(R.string.data_loading_error_message_title)
                    positiveText = fragment.getString(R.string.btn_got_it)
                }
                val dialog = SphereMessageDialog()
                val dialogArguments = Bundle()
                dialogArguments.putString("x_title", messageBuilder.title)
                dialogArguments.putString("x_pos_btn", messageBuilder.positiveText)
                dialogArguments.putString("x_neg_btn", messageBuilder.negativeText)
                dialogArguments.putString("x-msg", messageBuilder.message)
                // Extras are added last, so an extra that uses one of the keys above overwrites
                // that value, since Bundle.putAll replaces existing keys.
                dialogArguments.putAll(messageBuilder.extras)
                dialog.arguments = dialogArguments
                // The dialog is shown through the parent fragment manager.
                dialog.show(fragment.parentFragmentManager, "SphereDialogFragment")
            }
        }
    }

    lateinit var progressBar: ProgressBar
    lateinit var nextButton: Button
    lateinit var showTimingsRecyclerView: RecyclerView
    /**
     * Null when no timings are loaded. Otherwise it holds the first timing after each load or the
     * last one the user clicked.
     */
    @JvmField var selectedTiming: EventShowTimings.ShowTiming? = null
    @JvmField var circlesEventId: String? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val viewModel: EventTimingViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_event_timings_selection, container, false)
    }

    override fun onDestroyView() {
        // Disposed before super so that nothing held here outlives the view.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are looked up before any observer is registered, because every observer
        // callback writes to these lateinit fields.
        progressBar = view.findViewById(R.id.progressBar)
        nextButton = view.findViewById(R.id.nextBtn)
        showTimingsRecyclerView = view.findViewById(R.id.showTimingsRecyclerView)
        viewModel.showTimings.observe(viewLifecycleOwner, Observer<EventShowTimings> {
            onEventShowTimingsSuccess(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            updateViewForLoadingState(it)
        })
        // The "event_id" argument is required: if it is absent, onViewCreated throws and nothing
        // is fetched.
        viewModel.fetchEventShowTimings(arguments?.getString("event_id")
            ?: throw NullPointerException("event id must not be null"))
        circlesEventId = arguments?.getString("circles_event_id")
        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            showErrorDialog(this, it)
        })
        ClickStreamTracker.track(
            "a3be19ee-8ea9-40d6-9ede-56e6b37fc387",
            ViewIdentifierType.uuid,
            null,
            UserAction.viewLoaded,
            null
        )
    }

    /**
     * Rebuilds the adapter on every emission and preselects the first timing; an empty list
     * shows an error dialog instead.
     */
    private fun onEventShowTimingsSuccess(eventShowTimings: EventShowTimings) {
        // With no timings, the selection is cleared and next is disabled, so the user cannot go on
        // with an old choice.
        if (eventShowTimings.showTimingsList.isEmpty()) {
            selectedTiming = null
            nextButton.isEnabled = false
            showErrorDialog(this, EventTimingViewModel.ViewState.Error(null))
            return
        }
        // The first timing's showTitle is given to the adapter alongside the whole list and the
        // image URL.
        val adapter = EventShowTimingsAdapter(eventShowTimings.showTimingsList, this, eventShowTimings.showTimingsList[DEFAULT_POSITION].showTitle, eventShowTimings.imageUrl)
        // Preselecting means next works without a click. For a list [A, B], selectedTiming becomes
        // A until B is tapped.
        selectedTiming = eventShowTimings.showTimingsList[DEFAULT_POSITION]
        adapter.selectedPosition = DEFAULT_POSITION + 1
        showTimingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        showTimingsRecyclerView.adapter = adapter
        nextButton.isEnabled = true
        // The listener receives the whole EventShowTimings object, not just the selected timing.
        nextButton.setOnClickListener(app.clicks.poll.PollClickListener(this, eventShowTimings, 1))
    }

    /**
     * The progress bar and next button are never visible together.
     */
    private fun updateViewForLoadingState(loading: Boolean) {
        if (loading) {
            progressBar.visibility = View.VISIBLE
            nextButton.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            nextButton.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the adapter; it re-enables next even if an earlier empty load disabled it.
     */
    override fun onTimingClicked(showTiming: EventShowTimings.ShowTiming) {
        nextButton.isEnabled = true
        selectedTiming = showTiming
    }

    override fun onCloseRequested() {
        // Skips the back press when the activity is absent, finishing or destroyed.
        if (!app.util.ActivityUtils.isFinishingOrDestroyed(activity)) {
            activity?.onBackPressed()
        }
    }

    override fun getScreenName(): String = "SelectEventTimingsFragment"

    override fun getStartupMessage(): String = "SelectEventTimingsFragment"

}
