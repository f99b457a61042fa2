/*
 * Shows a bottom sheet listing delivery reasons. ListBottomSheet passes the items to
 * createAdapter, and each row shows a reason label. A tap sends that reason and its row position
 * through one shared callback to onReasonSelected, which hands them to a DeliveryReasonListener
 * built for this sheet.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.binding.LayoutDeliveryReasonBinding
import com.alsabex.selfcare.id.R
import common.ListBottomSheet
import app.model2.DeliveryReason
import app.ui.BaseViewHolder

class SphereDeliveryReasonsBottomSheet : ListBottomSheet() {

    override val layoutResId: Int = R.string.sphere_order_form_reason

    override fun createAdapter(list: List<Any>): RecyclerView.Adapter<*> {
        val adapter = ReasonAdapter(callback)
        adapter.setItems(list)
        return adapter
    }

    /**
     * Built on the first createAdapter call, so every adapter from this sheet shares one lambda.
     * LazyThreadSafetyMode.NONE skips locking.
     */
    private val callback: (DeliveryReason, Int) -> Unit by lazy(LazyThreadSafetyMode.NONE) {
        { reason: DeliveryReason, i: Int -> onReasonSelected(reason, i) }
    }

    class ReasonAdapter(val onReasonSelected: (DeliveryReason, Int) -> Unit) :
        ItemAdapter(1) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ReasonViewHolder(LayoutDeliveryReasonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))
        }

        inner class ReasonViewHolder(binding: LayoutDeliveryReasonBinding)
            : BaseViewHolder<Any>(binding) {

            override fun bind(r: Any, position: Int) {
                // Every item must be a DeliveryReason, or this cast throws ClassCastException.
                val item = r as DeliveryReason
                (binding as LayoutDeliveryReasonBinding).label.text = item.label
                // The position is captured when the row is bound, not when it is tapped.
                binding.root.setOnClickListener { onReasonSelected(item, position) }
            }
        }
    }

    /**
     * The chosen reason goes back to the target fragment (its request code).
     */
    private fun onReasonSelected(reason: DeliveryReason, i: Int) {
        // A new listener is built for each tap and called right away with the reason and its
        // position.
        DeliveryReasonListener(this)(reason, i)
    }
}
