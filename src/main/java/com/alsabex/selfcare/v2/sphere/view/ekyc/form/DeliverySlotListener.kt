/*
 * Works as the slot-picking callback: the chosen slot returns to the sheet's target fragment as an
 * OK result, and then the sheet closes.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.app.Activity
import android.content.Intent
import app.model2.DeliverySlot

/**
 * Delivery slot listener
 * 值代表傳送數據到上一個Fragment的方式
 */
class DeliverySlotListener (private val sheet: SphereDeliverySlotBottomSheet) :
    (DeliverySlot, Int) -> Unit {
    override fun invoke(deliverySlot: DeliverySlot, position: Int) {
        // With no target fragment, no result is sent, yet the sheet still closes.
        sheet.targetFragment?.onActivityResult(
            sheet.targetRequestCode, Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "selected_time_slot", deliverySlot
                )
            }
        )
        sheet.dismiss()
    }
}
