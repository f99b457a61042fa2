/*
 * RecyclerView adapter that shows a list of Voucher items, binding each one's title, expiry, usage
 * and image into a VoucherItemBindingBase row. bind swaps in new data, and onBindViewHolder fills
 * rows by position. A tap on a row's card stores that voucher in the view model's selectedVoucher.
 */
package vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VoucherItemBindingBase
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import images.ImageLoader
import voucher.Voucher

class VouchersAdapter(val vouchers: List<Voucher>, val viewModel: VouchersViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VoucherViewHolder(val binding: VoucherItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the shown vouchers with [items]; [vouchers] must be the mutable list it was built with. */
    fun bind(items: List<Voucher>) {
        (vouchers as MutableList<Voucher>).clear()
        /**
         * items must be a different list object from vouchers, because clear runs first and would
         * also empty items.
         */
        vouchers.addAll(items)
        /**
         * Every row is redrawn because no per-item change is computed.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return vouchers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for any position because onCreateViewHolder only ever creates
        // VoucherViewHolder.
        val voucherHolder = holder as VoucherViewHolder
        val item = vouchers[position]
        voucherHolder.binding.let{
            it.titleText.setText(item.title)
            it.expiryText.setText(item.expiry)
            it.usedText.setText(item.usage)

            // The listener captures this row's item, so rebinding a recycled row replaces it with
            // the new voucher.
            it.cardView.setOnClickListener { viewModel.selectedVoucher.value = item }

            ImageLoader.with(it.iconImage).load(item.imageUrl).placeholder(R.drawable.ic_tw_voucher_placeholder).into(it.iconImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        val binding: VoucherItemBindingBase = VoucherItemBindingBase.inflate(inflater, parent, false)
        return VoucherViewHolder(binding)
    }

}
