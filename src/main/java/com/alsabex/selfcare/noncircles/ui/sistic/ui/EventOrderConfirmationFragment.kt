/*
 * Shows the confirmation after an event order: the event image, the show title and date, and links
 * onward. onViewCreated reads the image URL, the e-ticket URL and the selected timing from its
 * arguments, fills the views and sets three click handlers. The e-ticket link opens in a web deep
 * link and appears only when a ticket URL exists. Both "back to event" and "view tickets" first
 * set the MainActivity bottom navigation to home, then either pop the back stack or dispatch the
 * order history screen. A share event is tracked each time the view is created.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import app.analytics.event.ContentInstrumentation
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.booking.EventShowTimings
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import images.ImageLoader
import java.time.ZonedDateTime
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import time.toString
import com.alsabex.selfcare.v2.main.MainActivity
import com.alsabex.selfcare.v2.ecosystem.orderhistory.DiscoverOrderHistoryFragment

class EventOrderConfirmationFragment : BaseFragment() {
    var eventImageUrl: String? = null
    var eTicketUrl: String? = null
    lateinit var tvEvtName: TextView
    lateinit var ivContent: ImageView
    lateinit var tvDateTime: TextView
    lateinit var tvOpen: TextView
    var selectedTimings: EventShowTimings.ShowTiming? = null
    lateinit var btnViewTickets: Button
    lateinit var tvBackToEvent: TextView
    /**
     * Injected lazily by Koin on first use.
     */
    private val contentInstrumentation: ContentInstrumentation by inject()

    var listener: FragmentNavigator? = null

    /** The confirmation's state; told when the user presses Done. */
    @JvmField val viewModel: Lazy<eventorder.EventOrderViewModel> =
        lazy { androidx.lifecycle.ViewModelProvider(this).get(eventorder.EventOrderViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_event_order_confirmation,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments are absent, all three fields stay null; the title and date then keep
        // their layout text.
        arguments?.apply {
            eventImageUrl = getString("eventImageUrl")
            eTicketUrl = getString("eTicketUrl")
            selectedTimings = getParcelable<EventShowTimings.ShowTiming>("selected_timings")
        }

        btnViewTickets = view.findViewById(R.id.btnViewTickets)
        tvBackToEvent = view.findViewById(R.id.tvBackToEvent)
        tvEvtName = view.findViewById(R.id.tvEvtName)
        ivContent = view.findViewById(R.id.ivContent)
        tvDateTime = view.findViewById(R.id.tvDateTime)
        val tvSeatNum: TextView = view.findViewById(R.id.tvSeatNum)
        tvOpen = view.findViewById(R.id.tvOpen)

        // The placeholder drawable is shown while the event image loads.
        val options = ImageLoader.with(requireActivity()).load(eventImageUrl)
            .placeholder(
                R.drawable.ic_event_placeholder
            )

        options.into(ivContent)

        selectedTimings?.let {
            tvEvtName.text = it.showTitle
            // showDate must be a zoned ISO date-time, or parse throws DateTimeParseException; it
            // is shown as day, short month, year and 12-hour time with AM/PM.
            tvDateTime.text =
                ZonedDateTime.parse(it.showDate)
                    .toString("dd MMM yyyy, hh:mm a")
        }

        if (eTicketUrl.isNullOrEmpty()) {
            // INVISIBLE hides the link but keeps its space in the layout, unlike GONE.
            tvOpen.visibility = View.INVISIBLE
        } else {
            tvOpen.visibility = View.VISIBLE
            tvOpen.setOnClickListener {
                startWebDeepLink(eTicketUrl)
            }
        }

        tvBackToEvent.setOnClickListener {
            (requireActivity() as MainActivity).selectedBottomNav =
                R.id.menu_home
            // Pops one entry from the activity's back stack, returning to the previous screen.
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Requires the host to be a MainActivity that also implements FragmentNavigator; either
        // cast throws otherwise.
        btnViewTickets.setOnClickListener {
            (requireActivity() as MainActivity).selectedBottomNav =
                R.id.menu_home
            (activity as FragmentNavigator).dispatchFragment(
                DiscoverOrderHistoryFragment(), true
            )
        }
        contentInstrumentation.trackShare()
    }

    override fun getScreenName(): String? =
        "EventOrderConfirmationFragment"
    override fun getStartupMessage(): String? =
        "EventOrderConfirmationFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when the context does not implement FragmentNavigator.
        listener = context as? FragmentNavigator
    }
}
