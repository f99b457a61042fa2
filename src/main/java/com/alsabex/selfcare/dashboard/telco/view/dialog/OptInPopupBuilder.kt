/*
 * When invoked, fills a SphereMessageBuilder from a promo popup. It copies the title and message,
 * uses the cancel label as negative text and the confirm label as positive text, and leaves both
 * null without a button.
 */
package com.alsabex.selfcare.dashboard.telco.view.dialog

import app.payloads.DayTriggeredPromo
import ui.dialog2.SphereMessageBuilder

internal class OptInPopupBuilder(private val popup: DayTriggeredPromo.Popup) : (SphereMessageBuilder) -> Unit {
    override fun invoke(instance: SphereMessageBuilder) = with(instance) {
        titleText = popup.title
        message = popup.message
        negativeText = popup.button?.cancel
        positiveText = popup.button?.confirm
    }
}
