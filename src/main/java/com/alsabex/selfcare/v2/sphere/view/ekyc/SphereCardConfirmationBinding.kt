package com.alsabex.selfcare.v2.sphere.view.ekyc

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import app.binding.ScrollableDetailBaseBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card

/**
 * Fills the card confirmation for the type of card ordered: a physical card is delivered, so its
 * delivery line shows; a virtual card has none.
 */
fun ScrollableDetailBaseBinding.setProperties(type: Card.Type, resources: Resources) {
    val deliveryInfo = root.findViewById<TextView>(R.id.card_delivery_info)
    if (type == Card.Type.PHYSICAL) {
        deliveryInfo.text = resources.getString(R.string.email_kyc_delivery_available)
        deliveryInfo.visibility = View.VISIBLE
    } else {
        deliveryInfo.visibility = View.GONE
    }
}
