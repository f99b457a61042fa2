/*
 * Binds an order status card: a coloured status line, a formatted order id and purchase date, and
 * a nested vertical list of product names and prices. The nested RecyclerView gets its adapter,
 * layout manager and top margin only on the first bind of a view. Later binds of a recycled card
 * reuse that ProductListAdapter, replace its product list and call notifyDataSetChanged. Every
 * nested list uses one RecycledViewPool owned by this delegate, so product rows can move between
 * cards.
 */
package app.quilt.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTwoTextBinding
import bindings.TileStatusCardBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileStatusCard
import androidx.core.content.ContextCompat
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import viewext.inflate
import app.ui.BaseViewHolder

class TileStatusCardDelegate(val callback: QuiltDataSource) :
    BindingItemAdapter() {
    override fun createBinding(v: View): androidx.viewbinding.ViewBinding {
        return TileStatusCardBinding.bind(v)
    }

    /**
     * There is one pool per delegate instance, and each card's inner list is given it on every
     * bind. A product view holder created for one card can therefore be reused by another card.
     */
    val recycledViewPool: RecyclerView.RecycledViewPool =
        RecyclerView.RecycledViewPool()

    override fun isForItem(item: Any): Boolean {
        return item is TileStatusCard
    }

    override fun getLayoutId(): Int {
        return R.layout.quilt_comp_tile_status_card
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val viewHolder = holder as ItemViewHolder.BindingViewHolder
        val comp = item as TileStatusCard
        val binding = viewHolder.binding as TileStatusCardBinding
        val context = binding.root.context
        val data = comp.data
        binding.tvOrderStatus.text = data?.orderStatusText
        // Success maps to uiSuccess and Pending maps to uiWarn; any other state, including null
        // data, maps to colorPrimary.
        val statusColor = when(data?.orderStatusState) {
            TileStatusCard.Status.Success-> R.color.uiSuccess
            TileStatusCard.Status.Pending -> R.color.uiWarn
            else -> R.color.colorPrimary
        }
        binding.tvOrderStatus.setTextColor(ContextCompat.getColor(context, statusColor))
        // A missing id or date becomes an empty string, so the format string is still applied with
        // an empty argument.
        binding.tvOrderId.text = context.getString(R.string.lbl_fmt_order_id, data?.orderId ?: "")
        binding.tvPurchaseDate.text = context.getString(R.string.lbl_fmt_purchase_date, data?.purchaseDate ?: "")
        binding.rvProducts.setRecycledViewPool(recycledViewPool)
        // Disabling nested scrolling keeps the product list from taking part in its parent's
        // nested scrolling.
        binding.rvProducts.isNestedScrollingEnabled = false
        val products = data?.products ?: listOf()
        // A null adapter marks a view bound for the first time, so the setup in this branch runs
        // once per view.
        if (binding.rvProducts.adapter == null) {
            binding.rvProducts.adapter = ProductListAdapter(products)
            binding.rvProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Top margin of 8; the mask 13 leaves the other sides at their defaults
            (binding.rvProducts.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.topMargin = (8.0f * binding.rvProducts.resources.displayMetrics.density).toInt()
        } else {
            (binding.rvProducts.adapter as ProductListAdapter).apply {
                this.products = products
                // notifyDataSetChanged rebinds every product row, because the old and new lists
                // are not compared.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The class is inner, so it is created from the delegate; products is a var, so bindItem can
     * swap the list without making a new adapter.
     */
    inner class ProductListAdapter(var products: List<TileStatusCard.Product>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return products.size
        }

        /**
         * Calls bindProduct directly; the generic bind path casts its argument to Product.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ProductViewHolder
            viewHolder.bindProduct(this.products[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The inflated row is wrapped in a ConstraintTwoTextBinding, which bindProduct later
            // casts back.
            return ProductViewHolder(parent.inflate(R.layout.item_tile_status_product, false).run {
                ConstraintTwoTextBinding.bind(this)
            })
        }

        inner class ProductViewHolder(binding: ConstraintTwoTextBinding) : BaseViewHolder<Any>(binding) {
            /**
             * The Int argument is ignored and section is cast to Product, which throws
             * ClassCastException for any other type.
             */
            override fun bind(section: Any, section2: Int) {
                bindProduct(section as TileStatusCard.Product)
            }

            fun bindProduct(section: TileStatusCard.Product) {
                // binding is cast back to ConstraintTwoTextBinding, the type that
                // onCreateViewHolder passed in.
                with(binding as ConstraintTwoTextBinding) {
                    tv1.text = section.productName
                    tv2.text = section.price
                }
            }
        }
    }
}
