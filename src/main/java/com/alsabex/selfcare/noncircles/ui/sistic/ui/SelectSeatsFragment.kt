package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.SeatOfferResponse
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView
import com.alsabex.selfcare.ui.fragment.BaseFragment

/**
 * Shows the seats offered for the quantity picked, given as the "data" argument, so the user can
 * pick one of the offered sets.
 */
class SelectSeatsFragment : BaseFragment() {

    override fun getScreenName(): String = "SelectSeatsFragment"

    override fun getStartupMessage(): String = "SelectSeatsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_seats, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offer = arguments?.getParcelable<SeatOfferResponse>("data") ?: return
        view.findViewById<EventSeatOfferView>(R.id.seatOfferView).setSeatOfferedData(offer)
    }
}
