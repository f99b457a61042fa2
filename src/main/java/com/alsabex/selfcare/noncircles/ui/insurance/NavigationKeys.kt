package com.alsabex.selfcare.noncircles.ui.insurance

/**
 * Page ids of the insurance flow's screens, as the dashboard activity opens them.
 */
object NavigationKeys {
    /** The insurance payment web page (InsuranceWebViewScreen). */
    const val PAGE_OPEN_WEB_PAYMENT = 2049
}
