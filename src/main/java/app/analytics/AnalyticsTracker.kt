/*
 * Declares the analytics events of the RalneNor delivery flow, one method per user action, so
 * screens report through this interface rather than a concrete tracker.
 */
package app.analytics

interface AnalyticsTracker {

    fun trackRalneNorClick()

    fun trackDeliveryOrderNowClick(buttonTitle: String)

    fun trackDeliveryClick()

    fun trackDeviceTypeLabelClick(textContent: String?)

    fun trackDeviceNameLabelClick(textContent: String?)

    fun trackDeliveryInfoClick()

    fun trackZipCodeEntered(postalCode: String?)

    fun trackDeliveryConfirmClick(title: String?)

    fun trackTimeSlotSelected(timeslot: String?)

    fun trackTimeSlotSectionClick()

    fun trackMultiSimDevices(simId: String?, partnerType: String?)
}
