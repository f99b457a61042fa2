package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.app.Activity
import android.content.Intent
import app.model2.DeliveryReason

/**
 * Special object definition for handling delivery reasons as they came in as a param
 */
class DeliveryReasonListener(private val sheet: SphereDeliveryReasonsBottomSheet) : (DeliveryReason, Int) -> Unit {
    /**
     * Returns the chosen reason to the target fragment as an OK result under
     * "selected_delivery_reason"; the position is ignored.
     */
    override fun invoke(id: DeliveryReason, int: Int) {
        sheet.targetFragment?.onActivityResult(
            sheet.targetRequestCode,
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "selected_delivery_reason",
                    id
                )
            })
        // Dismisses even when there is no target fragment to receive the result.
        sheet.dismiss()
    }
}
