package app.insurance3

import android.view.View

/**
 * Info icon of a plan row: shows the row's title and info in the adapter's dialog.
 */
class PlanItemClickListener(private val adapter: PlanAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.items[position]
        adapter.listener.showInfoDialog(item.title, item.info)
    }
}
