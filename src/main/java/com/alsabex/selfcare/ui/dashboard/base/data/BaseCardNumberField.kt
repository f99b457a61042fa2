/*
 * A numeric card field that is visible only when its value is above zero, so the default of -1
 * stays hidden.
 */
package com.alsabex.selfcare.ui.dashboard.base.data

data class BaseCardNumberField(val value: Float = -1f,
                               val color: String? = null) {
    val isVisible by lazy { value > 0 }
}
