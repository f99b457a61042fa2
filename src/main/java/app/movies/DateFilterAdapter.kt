/*
 * Lists date filters, one item per entry in dates, and highlights the item at selectedPosition. A
 * click on any other item reports that entry to the listener, moves the selection to it and
 * rebinds every row. Each row shows the day of month and either "today" or a short weekday,
 * computed in the Asia/Singapore zone. It also shows the month name when the entry asks for it,
 * plus a divider before that month on every row but the first.
 */
package app.movies

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.observers.MoviesViewModel
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat
import java.time.Instant
import java.time.LocalDate
import time.DateTimeFormatUtils
import time.DateTimeUtils

/**
 * selectedPosition is changed by clicks after construction, so it always names the item currently
 * highlighted.
 */
class DateFilterAdapter(val dates: List<MoviesViewModel.MovieDayFiltersData>, var selectedPosition: Int, val listener: OnFilterSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnFilterSelectedListener {
        fun onFilterSelected(position: Int, filterValue: String, time: Long)
    }

    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val dateContainer: LinearLayout = itemView.findViewById(R.id.ll_date_container)
        val dayMonthText: TextView = itemView.findViewById(R.id.tv_day_month)
        val dayWeekText: TextView = itemView.findViewById(R.id.tv_day_week)
        val monthNameText: TextView = itemView.findViewById(R.id.tv_month_name)
        val monthDivider: View = itemView.findViewById(R.id.month_divider)

        init {

            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // NO_POSITION means the holder is not bound to an item, and indexing dates with it
            // would throw. A click on the item already selected does nothing.
            if (adapterPosition != selectedPosition && adapterPosition != RecyclerView.NO_POSITION) {
                val moviesFilter = dates[adapterPosition]
                // The listener is called before selectedPosition changes, so while it runs the
                // adapter still reports the old selection.
                listener.onFilterSelected(adapterPosition, moviesFilter.filterValue, moviesFilter.time)
                selectedPosition = adapterPosition
                // A full rebind is needed because two rows change together: the old one loses its
                // highlight and the new one gains it.
                notifyDataSetChanged()
            }
        }

    }

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filter = dates[position]
        val dateViewHolder = holder as DateViewHolder
        val context: Context = holder.itemView.context
        val color: Int
        val drawable: Drawable?
        if ((position == selectedPosition)) {
            color = R.color.black
            drawable = ContextCompat.getDrawable(context, R.drawable.movies_white_rounded_rectange)
        } else {
            color = R.color.white
            drawable = ContextCompat.getDrawable(context, R.drawable.movies_white_rect_rounded_border)
        }
        dateViewHolder.dateContainer.background = drawable
        dateViewHolder.dayMonthText.setTextColor(ContextCompat.getColor(context, color))
        dateViewHolder.dayWeekText.setTextColor(ContextCompat.getColor(context, color))

        // filter.time is read as epoch seconds, and the zone is fixed whatever the device's own
        // zone is.
        val zonedDateTime = DateTimeUtils.toZonedDateTime(Instant.ofEpochSecond(filter.time), "Asia/Singapore")
        val dayMonth = zonedDateTime.dayOfMonth.toString()
        // An entry whose date equals the current date in that zone shows the "today" string. Any
        // other date shows the pattern "EEE", such as "Mon".
        val dayWeek = if (zonedDateTime.toLocalDate() == LocalDate.now(zonedDateTime.offset)) {
            context.getString(R.string.today)
        } else {
            DateTimeFormatUtils.formatPattern(zonedDateTime, "EEE")
        }
        dateViewHolder.dayMonthText.text = dayMonth
        dateViewHolder.dayWeekText.text = dayWeek
        if (filter.showMonthName) {
            dateViewHolder.monthNameText.text = DateTimeFormatUtils.formatPattern(zonedDateTime, "MMM")
            dateViewHolder.monthNameText.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the rows stay aligned.
            dateViewHolder.monthNameText.visibility = View.INVISIBLE
        }

        // Example: position 0 with showMonthName true shows the month name but no divider.
        // Position 5 with showMonthName true shows both.
        dateViewHolder.monthDivider.visibility = if (position == 0 || !filter.showMonthName) View.GONE else View.VISIBLE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_date, parent, false)
        return DateViewHolder(view)
    }
}
