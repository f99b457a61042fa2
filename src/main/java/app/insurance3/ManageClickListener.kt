package app.insurance3

import android.view.View

/**
 * Card of a manage row: hands the row's item to the adapter's callback.
 */
class ManageClickListener(private val adapter: ManageAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onScreenSelected(adapter.items[position])
    }
}
