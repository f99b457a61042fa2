package app.callbacks3

import android.view.View
import app.bills2.BillsItem
import app.callbacks4.BillsAdapter

/**
 * Click on a row of the bills list; [kind] picks the branch and what [target] and [item] must be.
 * Every kind (the pending bill row uses 1) selects the row's bill, with its position in the list.
 */
class ItemClickListener(private val target: Any, private val item: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> {
                val adapter = target as BillsAdapter
                val bill = item as BillsItem
                adapter.viewModel.selectedBill.value = Pair(bill, adapter.items.indexOf(bill))
            }
        }
    }
}
