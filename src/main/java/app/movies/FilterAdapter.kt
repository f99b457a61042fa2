/*
 * Lists filter labels from filterItems and marks the item at selectedIndex through the view's
 * selected state. Each holder gets a background and a text color state list chosen by screen: one
 * pair for DISCOVER and another pair for every other screen. Those selectors react to isSelected,
 * so setting isSelected at bind time is what makes the chosen item look different. Clicks on an
 * item go to a ClickDispatcher created with the adapter, the holder and 0.
 */
package app.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup
import com.alsabex.selfcare.discover.movies.filter.MoviesScreen
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat
import java.util.ArrayList

class FilterAdapter(
    var filterItems: List<String>, val filterListener: ArrayList<FilterRadioGroup.FilterSelectListener>,
    val screen: MoviesScreen, var selectedIndex: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val movieFilterViewHolder: FilterViewHolder = viewHolder as FilterViewHolder
        movieFilterViewHolder.filterText.text = filterItems.get(i)
        // Every bind sets this flag both ways, so a recycled view never keeps the selected look
        // from an earlier item.
        movieFilterViewHolder.itemView.isSelected = selectedIndex == i

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return FilterViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.filter_item, viewGroup, false)
        )
    }


    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val filterText: TextView

        init {
            filterText = view.findViewById(R.id.filterTV)
            view.setOnClickListener(ClickDispatcher(this@FilterAdapter, this, 0))
            // The styling depends only on screen, which is fixed for the adapter, so it is set
            // once per holder here rather than on each bind.
            filterText.setBackgroundResource(if (screen == MoviesScreen.DISCOVER) R.drawable.selector_filter_movie_discover else
                R.drawable.selector_filter_show_tags)

            // The color state list switches text color with the same selected state that drives
            // the background.
            filterText.setTextColor(
                ContextCompat.getColorStateList(
                    view.getContext(),
                    if (screen === MoviesScreen.DISCOVER) R.color.selector_movie_cinema_filter else R.color.selector_show_tag_filter
                )
            )
        }
    }
}
