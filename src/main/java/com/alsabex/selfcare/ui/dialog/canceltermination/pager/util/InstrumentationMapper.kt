/*
 * Names three logging targets: a page, the cancel button and a perk.
 */
package com.alsabex.selfcare.ui.dialog.canceltermination.pager.util

enum class InstrumentationMapper {
    LOGGING_FOR_PAGE,
    LOGGING_FOR_CANCEL_BUTTON,
    LOGGING_FOR_PERK,
}
