/*
 * RecyclerView adapter that shows one row per entry of the given list, inflating every row from
 * one layout and clearing its click listener and text on bind. onCreateViewHolder builds a
 * MenuViewHolder that looks up the text view once, and onBindViewHolder casts each holder back to
 * that type, so both methods must keep using the same holder class.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menu2.MenuItem
import com.alsabex.selfcare.id.R
import java.util.Objects

class MenuAdapter(
    context: Context,
    menuItems: List<MenuItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = menuItems


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as MenuViewHolder) {
            // Each item must be present; the row is bound without a listener or title.
            Objects.requireNonNull(items[position])
            rootView.setOnClickListener(null)
            Objects.requireNonNull(items[position])
            titleView.text = null
            Objects.requireNonNull(items[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ayp_menu_item, parent, false)
        return MenuViewHolder(view)
    }

    /**
     * Holds the inflated row and caches its text view, so binding never repeats the lookup.
     */
    inner class MenuViewHolder(internal val rootView: View) : RecyclerView.ViewHolder(rootView) {

        internal val titleView: TextView = rootView.findViewById(R.id.text)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
