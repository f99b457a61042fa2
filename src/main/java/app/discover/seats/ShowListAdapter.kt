/*
 * Binds a fixed list of cinema shows to RecyclerView rows. Each row's background, text colour,
 * chair tint and book-button background follow the ShowState that ShowSeatStateMapper derives from
 * the show's seat percentage. ViewHolder looks up its views once and keeps the show it is bound
 * to. It attaches a MultiActionClickListener to the book button when it is created, so clicks act
 * on whichever show was bound last.
 */
package app.discover.seats

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.discover2.MultiActionClickListener
import app.ui.observers.OnItemSelectListener
import cinema.Movie
import com.alsabex.selfcare.discover.movies.show.ShowState
import com.alsabex.selfcare.id.R

class ShowListAdapter(
    val columns: Int,
    private val showList: List<Movie.DailyCinemasData.Cinema.Show>,
    val listener: OnItemSelectListener?
) : RecyclerView.Adapter<ShowListAdapter.ViewHolder>() {

    private val seatStateMapper: ShowSeatStateMapper = ShowSeatStateMapper()

    override fun getItemCount() = showList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val show = showList[position]
        viewHolder.show = show
        // This percentage drives the state, the shown text and clickability. Example: 40 maps to
        // FILLING, which gives the filling background and white text.
        val percentageSeatsBooked = show.percentageAvailableSeats
        val showState = seatStateMapper.getShowStateForSeats(percentageSeatsBooked)
        val mainLayoutBackground = when (showState) {
            ShowState.AVAILABLE -> R.drawable.seats_available_background
            ShowState.FILLING -> R.drawable.seats_filling_background
            ShowState.FILLING_FAST -> R.drawable.seats_filling_fast_background
            ShowState.FULL -> R.drawable.seats_full_background
        }
        viewHolder.mainLayout.setBackgroundResource(mainLayoutBackground)
        // Text and chair colours both come from getSeatColorRes: white for every state except
        // FULL.
        val textColor = ResourcesCompat.getColor(viewHolder.itemView.context.resources, seatStateMapper.getSeatColorRes(showState), null)
        viewHolder.timeText.setTextColor(textColor)
        viewHolder.tagText.setTextColor(textColor)
        viewHolder.seatAvailabilityText.setTextColor(textColor)
        // SRC_IN keeps the chair image's shape and alpha and replaces its colour with the state
        // colour.
        val chairColor = PorterDuffColorFilter(ContextCompat.getColor(viewHolder.itemView.context, seatStateMapper.getSeatColorRes(showState)), PorterDuff.Mode.SRC_IN)
        viewHolder.chairImage.setColorFilter(chairColor)
        // Only FULL gets a distinct book-button background.
        val bookNowBackground = when (showState) {
            ShowState.FULL -> R.drawable.book_now_background_full
            else -> R.drawable.book_now_background
        }
        viewHolder.bookNowText.setBackgroundResource(bookNowBackground)
        viewHolder.timeText.text = show.displayTime
        // Both branches set visibility, because a recycled row may still show the previous show's
        // tag; GONE frees the tag's layout space.
        if(show.screenType != null){
            viewHolder.tagText.visibility = View.VISIBLE
            viewHolder.tagText.text = show.screenType
        } else {
            viewHolder.tagText.visibility = View.GONE
        }
        viewHolder.seatAvailabilityText.text = viewHolder.itemView.context.getString(R.string.seat_availability_percentage, show.percentageAvailableSeats)
        viewHolder.bookNowText.text = show.purchase.label
        // Only exactly 100 disables the button, matching FULL; values above 100 map to AVAILABLE
        // and stay clickable.
        viewHolder.bookNowText.isClickable = show.percentageAvailableSeats != 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.show_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val bookNowText: TextView = itemView.findViewById(R.id.bookNowTV)
        val timeText: TextView = itemView.findViewById(R.id.timeTV)
        val tagText: TextView = itemView.findViewById(R.id.tagTV)
        val seatAvailabilityText: TextView = itemView.findViewById(R.id.seatAvailabilityTV)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.mainLayout)
        val chairImage: ImageView = itemView.findViewById(R.id.chairIV)
        /**
         * Assigned in onBindViewHolder; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var show: Movie.DailyCinemasData.Cinema.Show

        init {
            // The listener is set once per holder, so rebinding does not replace it; it receives
            // the holder and the adapter.
            bookNowText.setOnClickListener(MultiActionClickListener(this@ViewHolder, this@ShowListAdapter, 1))
        }
    }
}
