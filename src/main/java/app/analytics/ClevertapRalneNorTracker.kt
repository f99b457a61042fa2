/*
 * Implements AnalyticsTracker by forwarding events to ClevertapUtils, to ClickStreamTracker with a
 * string resource key, a uuid identifier type and a click action, or to both. Where both are
 * called, the also block makes the click-stream call run first and the ClevertapUtils call follow
 * it. Free-form values such as button titles, postal codes and time slots go into maps under fixed
 * keys, and every such parameter except buttonTitle may be null. The class holds no state.
 */
package app.analytics

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

import app.instrumentation.ClickStreamTracker

class ClevertapRalneNorTracker : AnalyticsTracker {
    override fun trackRalneNorClick() = ClevertapUtils.trackScreenView(
            Item.RalneNor,
            Owner.Growth,
            null
    )

    /**
     * Returns the result of trackResource; the also block adds a ClevertapUtils click carrying the
     * button title without changing that return value.
     */
    override fun trackDeliveryOrderNowClick(buttonTitle: String) = ClickStreamTracker.trackResource(
            R.string.scdr_sim_buy_now_click,
            ViewIdentifierType.uuid,
            UserAction.click
    ).also {
        ClevertapUtils.trackClick(
                Item.RalneNorDeliveryOrderNow,
                Owner.Growth,
                mapOf("Button Name" to buttonTitle)
        )
    }

    override fun trackDeliveryClick() = ClevertapUtils.trackScreenView(
            Item.RalneNorDelivery,
            Owner.Growth,
            null
    )


    override fun trackDeviceTypeLabelClick(textContent: String?) = ClevertapUtils.trackClick(
            Item.RalneNorLabelDeviceType,
            Owner.Growth,
            mapOf("Text Content" to textContent)
    )

    /**
     * Sends the label text as a view event under the same Text Content key as the device type
     * label.
     */
    override fun trackDeviceNameLabelClick(textContent: String?) = ClevertapUtils.trackView(
            Item.RalneNorLabelDeviceName,
            Owner.Growth,
            mapOf("Text Content" to textContent)
    )

    override fun trackDeliveryInfoClick() = ClickStreamTracker.trackResource(
            R.string.scdr_sim_delivery_info_click,
            ViewIdentifierType.uuid,
            UserAction.click
    )

    /**
     * The Button Name entry is fixed to Postal Code and only the entered code varies; a null code
     * stays in the map as a null value.
     */
    override fun trackZipCodeEntered(postalCode: String?) = ClevertapUtils.trackClick(
            Item.RalneNorDeliveryZipCode,
            Owner.Growth,
            mapOf(
                    "Button Name" to "Postal Code",
                    "Postal Code entered" to postalCode
            )
    )

    override fun trackDeliveryConfirmClick(title: String?) = ClickStreamTracker.trackResource(R.string.scdr_sim_confirm_click, ViewIdentifierType.uuid, UserAction.click).also {
        ClevertapUtils.trackClick(
                Item.RalneNorDeliveryConfirmPopup,
                Owner.Growth,
                mapOf("Button Name" to title)
        )
    }

    override fun trackTimeSlotSelected(timeslot: String?) = ClickStreamTracker.trackResource(
            R.string.scdr_sim_pick_time_slot_click,
            ViewIdentifierType.uuid,
            UserAction.click
    ).also {
        ClevertapUtils.trackClick(
                Item.RalneNorDeliveryTimeSlotSelected,
                Owner.Growth,
                mapOf("Timeslot Selected" to timeslot)
        )
    }

    /**
     * Only ClevertapUtils is called here, in a block body that returns Unit.
     */
    override fun trackTimeSlotSectionClick()  {
        ClevertapUtils.trackClick(
                Item.RalneNorDeliveryTimeSlotSection,
                Owner.Growth,
                mapOf("Button Name" to "Timeslot Section")
        )
    }

    /**
     * Passes both values to updateUserProfile rather than to an event call; either may be null.
     */
    override fun trackMultiSimDevices(simId: String?, partnerType: String?)=
        ClevertapUtils.updateUserProfile(mapOf("Multi SIM name" to simId, "Multi SIM Device" to partnerType))

}
