/*
 * Maps a show's available-seat percentage to a ShowState, and each state to colour resources.
 * Callers get the state first, then ask for its colour resource, resolved text colour or
 * progress-bar drawable. getTextColor resolves getSeatColorRes, and getProgressDrawable wraps that
 * colour in a horizontal ClipDrawable.
 */
package app.discover.seats

import androidx.annotation.ColorRes
import com.alsabex.selfcare.discover.movies.show.ShowState
import com.alsabex.selfcare.id.R

class ShowSeatStateMapper {

    /**
     * Checked top-down: below 36 is AVAILABLE, 36–50 is FILLING, 51–99 is FILLING_FAST and exactly
     * 100 is FULL. Anything above 100 falls to AVAILABLE, and so do negative values. Example: 50
     * gives FILLING and 51 gives FILLING_FAST.
     */
    fun getShowStateForSeats(percentageAvailableSeats: Int): ShowState {
        return when {
            percentageAvailableSeats < 36 -> ShowState.AVAILABLE
            percentageAvailableSeats < 51 -> ShowState.FILLING
            percentageAvailableSeats < 100 -> ShowState.FILLING_FAST
            percentageAvailableSeats == 100 -> ShowState.FULL
            else -> ShowState.AVAILABLE
        }
    }

    @ColorRes
    fun getSeatColorRes(showState: ShowState): Int {
        return when (showState) {
            ShowState.AVAILABLE -> {
                android.R.color.white
            }
            ShowState.FILLING -> {
                android.R.color.white
            }
            ShowState.FILLING_FAST -> {
                android.R.color.white
            }
            ShowState.FULL -> {
                R.color.seats_full_color
            }
        }
    }

    /** The seat-bar drawable for a show state: a horizontal bar in the state's seat colour. */
    fun getProgressDrawable(context: android.content.Context, showState: ShowState): android.graphics.drawable.Drawable =
        android.graphics.drawable.ClipDrawable(
            android.graphics.drawable.ColorDrawable(getTextColor(context, showState)),
            android.view.Gravity.START, android.graphics.drawable.ClipDrawable.HORIZONTAL
        )

    /** The show-time text colour for a show state, resolved from getSeatColorRes. */
    fun getTextColor(context: android.content.Context, showState: ShowState): Int =
        androidx.core.content.ContextCompat.getColor(context, getSeatColorRes(showState))
}
