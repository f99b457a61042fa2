/*
 * Shows one seat layout picture full screen, with a close control that goes back. newInstance
 * packs the event id, the product id and the picture URL into the arguments. onViewCreated reads
 * the URL back under the same key, so the key strings in both places must stay matched.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import images.ImageLoader

/** Shows the seat layout picture of a section of an event, full screen. */
class EventSeatLayoutFragment : BaseFragment() {

    override fun getScreenName(): String = "EventSeatLayoutFragment"

    override fun getStartupMessage(): String = "EventSeatLayoutFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_event_seat_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(R.id.seatLayoutImage)
        // A missing argument gives a null URL, and that null is passed to the image loader as it
        // is.
        ImageLoader.with(this).loadString(arguments?.getString("seat_layout_url")).into(image)
        // Closing goes through the activity's back handling rather than removing this fragment
        // directly.
        view.findViewById<View>(R.id.close_full_layout).setOnClickListener { activity?.onBackPressed() }
    }

    companion object {
        fun newInstance(circlesEventId: String?, productId: String, seatLayoutUrl: String?): EventSeatLayoutFragment =
            EventSeatLayoutFragment().apply {
                arguments = Bundle().apply {
                    putString("circles_event_id", circlesEventId)
                    putString("product_id", productId)
                    putString("seat_layout_url", seatLayoutUrl)
                }
            }
    }
}
