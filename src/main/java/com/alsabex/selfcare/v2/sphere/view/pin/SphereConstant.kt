package com.alsabex.selfcare.v2.sphere.view.pin

/**
 * Events a sphere screen reports to its host.
 */
object SphereConstant {
    const val SPHERE_EVENT_RESET_PIN_BUTTON_CLICKED = "sphere_event_reset_pin_button_clicked"
}
