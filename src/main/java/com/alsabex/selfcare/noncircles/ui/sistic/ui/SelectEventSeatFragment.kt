/*
 * Shows one seat section of an event, lets the user pick ticket quantities and asks the view model
 * for a seat offer. The arguments supply the product, section, category, show timing and seat
 * mode. onViewCreated binds the views, subscribes to the view model's LiveData and wires the
 * clicks. General-audience sections load ticket types at once, while reserved-seating sections
 * show the offer view and wait for onQtySelected. An emitted offer opens either another copy of
 * this screen or SelectSeatsFragment, and a back-stack listener reloads ticket types while this
 * screen is visible.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.booking.EventSeatMap
import app.booking.EventShowTimings
import app.booking.EventTicketPrice
import app.callbacks5.EventHeaderFragment
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.model.EventSeatSectionType
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.SelectEventSeatViewModel
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.build
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.appcompat.app.AlertDialog.Builder
import java.util.Objects

class SelectEventSeatFragment : EventHeaderFragment(), EventTicketTypesView.TicketTypesListener,
    EventSeatOfferView.SeatOfferListener {

    /**
     * The Koin delegate creates the view model lazily on first access. Loading, ticket types,
     * totals, offers and error states all come back through its LiveData.
     */
    val seatViewModel by viewModel<SelectEventSeatViewModel>()

    override fun getScreenName(): String = "SelectEventSeatFragment"
    /**
     * Returns true only when an offer is already shown and the fragment is user-visible. In that
     * case it also opens the change-selection dialog, and confirming it pops this screen.
     * userVisibleHint is read only when an offer exists, because && stops at the first false.
     */
    override fun isLegacyMode() = seatOfferView.seatOfferResponse != null && userVisibleHint.apply {
        if (this) onSeatSetSelected(object : ChangeSelectionListener {
            override fun onConfirm() {
                parentFragmentManager.popBackStack()
            }

            override fun onCancel() {
            }
        })
    }

    override fun getStartupMessage(): String = "SelectEventSeatFragment"

    /**
     * Set from the required product_id argument in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productId: String
    @JvmField var circlesEventId: String? = null
    @JvmField var eventUrl: String? = null
    @JvmField var showTimes: EventShowTimings.ShowTiming? = null
    lateinit var seatOfferView: EventSeatOfferView
    lateinit var fullLayoutView: CardView
    private lateinit var closeFullLayoutImage: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var ticketTypesView: EventTicketTypesView

    lateinit var scrollView: ScrollView
    lateinit var totalAmountLayout: ConstraintLayout
    lateinit var nextButton: Button
    lateinit var totalAmountText: TextView
    private lateinit var selectedCategoryText: TextView
    private lateinit var selectedSectionText: TextView
    private lateinit var categoryColorView: View
    private lateinit var headerView: RelativeLayout
    lateinit var fullImageWebView: WebView
    @JvmField var selectedCategory: EventSeatMap.SeatSection? = null
    /**
     * Read from the selected_section argument; the Next and zoom click handlers assume it is set.
     */
    @JvmField var selectedSection: EventSeatMap.SeatSection.SeatLevel? = null
    @JvmField var seatMode: String? = null

    companion object {
        /**
         * Quantity index sent by the Next button, whereas onQtySelected sends the index the user
         * picked.
         */
        const val DEFAULT_INDEX: Int = 0
        /** Argument key of the seat section the seats are chosen in. */
        const val ARG_AVAILABLE_SEAT_ARRANGEMENT_LEVEL = "selected_section"
        /**
         * Only an Error state shows anything: a dialog with the state's message, or the generic
         * loading-error text when that message is null. Every other state, and null, is ignored.
         */
        fun handleViewState(fragment: SelectEventSeatFragment, state: SelectEventSeatViewModel.ViewState?) {
            if (state is SelectEventSeatViewModel.ViewState.Error) {
                SphereMessageBuilder().apply {
                    title = fragment.getString(R.string.oops)
                    message = state.message ?: fragment.getString(R.string.data_loading_error_message_title)
                    positiveText = fragment.getString(R.string.btn_got_it)
                }.build().show(fragment.parentFragmentManager, "SphereDialogFragment")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_event_seat_type_selection, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNonNull throws a NullPointerException with this message when the arguments or the
        // key are missing, so the screen fails before any view is bound.
        productId = Objects.requireNonNull<String>(
            arguments?.getString("product_id"),
            "product_id should not be null"
        )
        circlesEventId = arguments?.getString("circles_event_id")
        seatOfferView = view.findViewById(R.id.seatOfferView)
        fullLayoutView = view.findViewById(R.id.full_layout_view)
        closeFullLayoutImage = view.findViewById(R.id.close_full_layout)
        progressBar = view.findViewById(R.id.progressBar)
        ticketTypesView = view.findViewById(R.id.ticketTypeView)
        scrollView = view.findViewById(R.id.scrollView)
        totalAmountLayout = view.findViewById(R.id.totalAmountView)
        nextButton = view.findViewById(R.id.nextBtn)
        totalAmountText = view.findViewById(R.id.totalAmountText)
        selectedCategoryText = view.findViewById(R.id.selectedCategoryText)
        selectedSectionText = view.findViewById(R.id.selectedSectionText)
        categoryColorView = view.findViewById(R.id.categoryColor)
        headerView = view.findViewById(R.id.headerView)
        fullImageWebView = view.findViewById(R.id.layout_full_image)
        selectedCategory = arguments?.getParcelable("selected_category")
        selectedSection = arguments?.getParcelable("selected_section")
        seatMode = arguments?.getString("seat_mode")
        seatViewModel.loading.observe(viewLifecycleOwner, Observer {
            // A true loading value clears the offer view before new data arrives; it!! treats a
            // null emission as an error.
            if (it!!) seatOfferView.reset()
        })
        seatViewModel.ticketTypes.observe(viewLifecycleOwner, Observer {
            seatOfferView.reset()
            seatOfferView.setTicketData(it)
            // The ticket types reload on every back-stack change; an offer this copy was opened
            // with is shown again after them.
            arguments?.getParcelable<app.booking.SeatOfferResponse>("data")?.let { offer -> seatOfferView.setSeatOfferedData(offer) }
        })
        seatViewModel.ticketTypes.observe(viewLifecycleOwner, app.observers3.LiveDataObserver(this, 1))
        seatViewModel.total.observe(viewLifecycleOwner, Observer {
            // Pair of amount and currency label; for example (12.5, label) shows as the label
            // followed by 12.50. format uses the default locale, so the decimal separator can
            // differ.
            totalAmountText.text = "${it.second} ${"%.2f".format(it.first)}"
        })
        seatViewModel.seatOffer.observe(viewLifecycleOwner, Observer {
            // isNeedUserInput picks the next screen: true opens a fresh copy of this fragment and
            // false opens SelectSeatsFragment. Either way the offer is passed along and the
            // current screen stays on the back stack.
            val f2 = if (it!!.isNeedUserInput) SelectEventSeatFragment() else SelectSeatsFragment()
            fragmentChangeListener.onReplaceFragment(f2, it, isBackStackEnable = true, isAnimationEnable = true)
        })
        seatViewModel.uiState.observe(viewLifecycleOwner, Observer {
            handleViewState(this, it)
        })

        // Runs only when a section argument is present. The selection is reset first so that an
        // earlier pick does not carry over.
        selectedSection?.run {
            seatViewModel.resetSelection()
            seatOfferView.reset()
            // General-audience sections fetch ticket types straight away. Reserved seating instead
            // shows the offer view and registers this fragment as its listener, and any other type
            // gets neither.
            if (seatSectionType == EventSeatSectionType.GENERAL_AUDIENCE.type) {
                loadSeats(this)
            } else if (seatSectionType == EventSeatSectionType.RESERVED_SEATING.type) {
                seatOfferView.visibility = View.VISIBLE
                seatOfferView.listener = this@SelectEventSeatFragment
            }
        }

        // Falls back to an empty string when the argument is absent, so bindHeader never receives
        // null for the URL.
        eventUrl = arguments?.getString("event_url") ?: ""
        showTimes = arguments?.getParcelable("show_timings")
        bindHeader(
            eventUrl,
            showTimes?.showTitle,
            showTimes?.venue,
            headerView
        )
        nextButton.text = getString(R.string.event_sistic_proceed)
        // Requests an offer for DEFAULT_INDEX using the selected section's price category and
        // section id. This listener is replaced below when the fragment was opened with a data
        // argument.
        nextButton.setOnClickListener {
            seatViewModel.offerSeats(
                productId,
                selectedSection!!.priceCatId,
                selectedSection!!.seatSectionId,
                DEFAULT_INDEX,
                seatMode
            )
        }
        // The fresh copy opened with an offer that needs the user's pick goes on to the booking
        // summary with the set picked.
        if (arguments?.containsKey("data") == true) nextButton.setOnClickListener(app.callbacks5.ClickActionListener(this, 0))

        selectedCategoryText.text = selectedCategory?.priceCatAlias
        selectedSectionText.text = selectedSection?.seatSectionAlias
        // parseColor throws on a malformed string, and the broad catch also covers a null
        // seatColor, so the swatch falls back to black.
        try {
            categoryColorView.setBackgroundColor(Color.parseColor(selectedSection?.seatColor))
        } catch (e: Exception) {
            categoryColorView.setBackgroundColor(Color.BLACK)
        }
        // The zoom icon inside the offer view opens EventSeatLayoutFragment for this section's
        // layout URL.
        seatOfferView.findViewById<ImageView>(R.id.zoom_layout)
            .setOnClickListener {
                val fragment = EventSeatLayoutFragment.newInstance(
                    circlesEventId,
                    productId,
                    selectedSection!!.seatLayoutUrl
                )
                fragmentChangeListener.onReplaceFragment(fragment, true)
            }
        // The close icon behaves like the system back button.
        closeFullLayoutImage.setOnClickListener {
            activity?.onBackPressed()
        }

        // Records a view-loaded click-stream event under a fixed identifier each time the view is
        // created.
        ClickStreamTracker.track(
            "f026a01a-cadd-4117-897e-71526f8f2357",
            ViewIdentifierType.uuid,
            null,
            UserAction.viewLoaded,
            null
        )
        // Registered on the activity's fragment manager, which outlives this view, so
        // onDestroyView has to remove it.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(
            fragmentLifecycleCallbacks
        )
    }

    // Reloads the seats when this screen becomes visible again after the back stack changes
    private val fragmentLifecycleCallbacks: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            // The isVisible check stops a reload while another screen covers this one. Once this
            // screen shows again, onCleared resets the selection and fetches the ticket types
            // again.
            if (isVisible) onCleared()
        }

    /**
     * The result does not return here; it arrives through the ticketTypes observer, which resets
     * the offer view and fills it.
     */
    private fun loadSeats(seatSection: EventSeatMap.SeatSection.SeatLevel) {
        seatViewModel.fetchTicketTypes(productId, seatSection.priceCatId)
    }

    /**
     * Called with the quantity index the user picked. The old selection is released before a new
     * offer is requested, and nothing happens without a section.
     */
    override fun onQtySelected(index: Int) {
        selectedSection?.run {
            seatViewModel.resetSelection()
            seatViewModel.offerSeats(productId, priceCatId, seatSectionId, index, seatMode)
        }
    }

    /**
     * Also reached from the back-stack listener; it does nothing when no section argument was
     * given.
     */
    override fun onCleared() {
        selectedSection?.run {
            seatViewModel.resetSelection()
            loadSeats(this)
        }
    }

    /**
     * Receives the outcome of the change-selection dialog, one method for each button.
     */
    interface ChangeSelectionListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Yes resets the selection before calling onConfirm, and No only calls onCancel. Both then
     * dismiss the dialog. Without a context no dialog is built and the listener is never called.
     * Theme 0 makes the builder use the context's default dialog theme.
     */
    override fun onSeatSetSelected(listener: ChangeSelectionListener?) {
        val builder = context?.let { Builder(it, 0) }
        builder?.setTitle("Change Selection")
            ?.setMessage("Would you like to release your current selection and search again?")
            ?.setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, _ ->
                seatViewModel.resetSelection()
                listener?.onConfirm()
                dialog.dismiss()
            })
            ?.setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, _ ->
                listener?.onCancel()
                dialog.dismiss()
            })
            ?.show()
    }

    /**
     * Only forwards the map; the computed amount comes back through the total LiveData observed in
     * onViewCreated.
     */
    override fun onQuantitiesChanged(quantitiesMap: Map<EventTicketPrice, Int>) {
        seatViewModel.calculateTotal(quantitiesMap)
    }

    /**
     * A null title falls back to the generic oops string, and the dialog uses the same builder and
     * tag as handleViewState.
     */
    override fun showErrorDialog(message: String, title: String?) {
        SphereMessageBuilder().apply {
            this.title = title ?: getString(R.string.oops)
            this.message = message
            positiveText = getString(R.string.btn_got_it)
        }.build().show(parentFragmentManager, "SphereDialogFragment")
    }

    /**
     * The back-stack listener is removed before super so it cannot fire for a view that no longer
     * exists.
     */
    override fun onDestroyView() {
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(
            fragmentLifecycleCallbacks
        )
        super.onDestroyView()
    }
}
