/*
 * Lists dialog actions by private integer code; SHOW_PAY_OUTSTANDING carries 0.
 */
package com.alsabex.selfcare.dashboard.telco.view.dialog

enum class DialogAction(private val whichDialog: Int) {
    SHOW_PAY_OUTSTANDING(0)
}
