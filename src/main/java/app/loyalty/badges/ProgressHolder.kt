/*
 * Pairs a loyalty progress entry with a label, both null until assigned.
 */
package app.loyalty.badges

import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress

/**
 * Container for view binding
 */
class ProgressHolder {
    var progress: LoyaltyProgress.Data? = null
    var label: String? = null
}
