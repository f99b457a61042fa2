package com.alsabex.instrumentation.clevertap

import com.alsabex.selfcare.id.R

/**
 * Define an enum here as per sub-event as required
 */
enum class Event(private val resValue: Int) {
    Activate(R.string.ct_evt_activate),
    DisplayItem(R.string.ct_evt_display_item),
    DisplayScreen(R.string.ct_evt_display_screen),
    Tap(R.string.ct_evt_tap),
    Scroll(R.string.ct_evt_scroll),
    TextEnter(R.string.ct_evt_text_enter)
    ;

    /**
     * Returns the string resource id, not the text; the caller resolves it with a Context.
     */
    fun getResValue() = resValue
}
