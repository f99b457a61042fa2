/*
 * Pairs a base card display type with optional chart data and maps the type to a drawable icon.
 */
package com.alsabex.selfcare.ui.dashboard.base.data

import com.alsabex.selfcare.id.R

data class BaseCardRepresentationView(val type: Type, val info: ChartInfo?){
    enum class Type {CHART, UNLIMITED_DAY, UNLIMITED_MONTH, UNLIMITED_CALL, THROTTLE, INCOMING, OUTGOING, ROAMING_PACK, NONE}

    data class ChartInfo (val fillOptions: ArrayList<FillOption>, val title: BaseCardNumberField, val subtitle: BaseCardTextField)
    data class FillOption (val left: Float, val total: Float, val color: String?, val outerColor: String?)

    /**
     * CHART and NONE fall to -1, which is not a drawable, so callers must check for it before
     * using the value as a resource id.
     */
    val iconResId: Int
    get() = when(type) {
        Type.UNLIMITED_DAY -> R.drawable.ic_unlimited_day
        Type.UNLIMITED_MONTH -> R.drawable.ic_boost_unlimited_data_big
        Type.THROTTLE -> R.drawable.ic_throttled_plan
        Type.INCOMING -> R.drawable.ic_incoming_call
        Type.OUTGOING -> R.drawable.ic_outgoing_call
        Type.UNLIMITED_CALL -> R.drawable.ic_infinity_call
        Type.ROAMING_PACK -> R.drawable.ic_roaming_buy_pack
        else -> -1
    }
}
