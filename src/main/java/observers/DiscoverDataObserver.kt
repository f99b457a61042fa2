package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverChildAdapter
import app.events.DiscoverEventItem
import com.alsabex.selfcare.id.R

/**
 * Puts the discover articles fetched for a screen into the card list of its R.id.rvData list; a
 * null list leaves the cards shown as they are.
 */
class DiscoverDataObserver(private val fragment: Fragment) : Observer<List<DiscoverEventItem>> {
    override fun onChanged(items: List<DiscoverEventItem>?) {
        items ?: return
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.rvData)?.adapter as? DiscoverChildAdapter ?: return
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
        adapter.checkEmptyState()
    }
}
