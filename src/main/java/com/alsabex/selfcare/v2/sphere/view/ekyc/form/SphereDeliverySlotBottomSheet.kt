/*
 * Shows a bottom sheet listing delivery slots and returns the one the user taps. Each row shows
 * the slot's date, time and an availability text chosen from its special flag and cost. A date
 * containing a comma is split across two fields. A tap sends the slot to the target fragment
 * through onActivityResult and then closes the sheet.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.binding.LayoutDeliveryTimeSlotBinding
import com.alsabex.selfcare.id.R
import common.ListBottomSheet
import app.model2.DeliverySlot
import app.ui.BaseViewHolder

class SphereDeliverySlotBottomSheet : ListBottomSheet() {

    override val layoutResId: Int = R.string.email_kyc_time_slot

    override fun createAdapter(list: List<Any>): RecyclerView.Adapter<*> {
        val adapter = SlotAdapter(callback)
        adapter.setItems(list)
        return adapter
    }

    private val callback: (DeliverySlot, Int) -> Unit by lazy(LazyThreadSafetyMode.NONE) {
        { slot: DeliverySlot, i: Int -> onSlotSelected(slot, i) }
    }

    class SlotAdapter(val onSlotSelected: (DeliverySlot, Int) -> Unit) : ItemAdapter(1) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SlotViewHolder(LayoutDeliveryTimeSlotBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
        }

        inner class SlotViewHolder(binding: LayoutDeliveryTimeSlotBinding)
            : BaseViewHolder<Any>(binding) {

            override fun bind(s: Any, position: Int) {
                // Every item must be a DeliverySlot, or this cast throws ClassCastException.
                val item = s as DeliverySlot
                // The row's own context is used to format the availability strings.
                val context : Context = (binding as LayoutDeliveryTimeSlotBinding).root.context
                item.let {

                    (binding as LayoutDeliveryTimeSlotBinding).firstText.text = it.dateDisplayText
                    (binding as LayoutDeliveryTimeSlotBinding).thirdText.text = it.timeDisplayText
                    (binding as LayoutDeliveryTimeSlotBinding).secondText.text = it.slotName
                    // The position is captured at bind time, as in the reason list.
                    binding.root.setOnClickListener { onSlotSelected(item, position) }
                    (binding as LayoutDeliveryTimeSlotBinding).secondText.text = when {
                        it.isSpecial -> context.getString(R.string.email_kyc_delivery_express, it.cost)
                        it.cost > 0 -> context.getString(R.string.email_kyc_delivery_available_priced, it.cost)
                        else -> context.getString(R.string.email_kyc_delivery_available)
                    }

                    // A null dateDisplayText is left as is. For "Mon, 12 Jan", fourthText gets "Mon"
                    // and firstText gets " 12 Jan", keeping the leading space; any text after a
                    // second comma is dropped.
                    if (it.dateDisplayText?.contains(",") == true) {
                        (binding as LayoutDeliveryTimeSlotBinding).fourthText.text = it.dateDisplayText!!.split(",")[0]
                        (binding as LayoutDeliveryTimeSlotBinding).firstText.text = it.dateDisplayText!!.split(",")[1]
                    }
                }
            }
        }
    }

    /**
     * The chosen slot goes back to the target fragment (its request code) under "item".
     */
    private fun onSlotSelected(slot: DeliverySlot, i: Int) {
        // If no target fragment is set, no result is sent, but the sheet still closes. putExtra
        // with a custom type compiles only for Parcelable or Serializable, so DeliverySlot is one
        // of those.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("item", slot))
        dismiss()
    }
}
