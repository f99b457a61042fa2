/*
 * A RecyclerView adapter that shows one collapsible card per cinema, each with a nested list of
 * its show times. Expansion is tracked per position in a BooleanArray, and the first three cinemas
 * at most start expanded. Binding an expanded card rotates its indicator and installs a new
 * ShowListAdapter; binding a collapsed one hides the nested list. All nested lists share one view
 * pool. A selection inside a nested list reaches paymentListener through the holder's
 * onItemSelected.
 */
package app.cinemas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.seats.ShowListAdapter
import app.discover2.ActionClickListener
import app.prefs.AppConfig
import app.ui.observers.OnConfirmCheck
import app.ui.observers.OnItemSelectListener
import app.ui.observers.OnMovieSaveListener
import app.ui.observers.OnPaymentSelected
import app.ui.observers.OnPromptResult
import app.ui.observers.VerticalSpacingDecoration
import cinema.Movie
import com.alsabex.selfcare.id.R
import org.koin.java.KoinJavaComponent.inject

class CinemaListAdapter(cinemaList: List<Movie.DailyCinemasData.Cinema>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var paymentListener: OnPaymentSelected? = null
    var promptListener: OnPromptResult? = null
    var confirmCheckListener: OnConfirmCheck? = null
    var movieSaveListener: OnMovieSaveListener? = null
    /**
     * Copies the given list, so later changes to the caller's list do not change the adapter.
     */
    val cinemasInfo = ArrayList(cinemaList)
    /**
     * Resolved lazily from Koin on first read.
     */
    val appConfig: AppConfig by inject(AppConfig::class.java)

    /**
     * This variable is to manage the individual list expansion
     */
    var expanded = BooleanArray(cinemasInfo.size)

    /**
     * Shared by every nested showsList, so show rows can be reused across cinema cards.
     */
    private var recycledViewPool = RecyclerView.RecycledViewPool()


    /**
     * Sets the first elements of [expanded] to the initial value
     */
    fun setInitialExpanded(initialValue: Boolean) {
        // Takes the smaller of the item count and 3; with 5 cinemas the first 3 are set, with 2
        // cinemas both are set.
        val size = if (expanded.size < INITIAL_XPANDED_LIST_SIZE) expanded.size else INITIAL_XPANDED_LIST_SIZE
        repeat(size) { expanded[it] = initialValue }
    }

    init {
        // This block must stay below expanded, because Kotlin runs initializers in declaration
        // order and the array must exist before it is filled.
        setInitialExpanded(true)
    }

    override fun getItemCount() = cinemasInfo.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CinemaViewHolder.
        val item = holder as CinemaViewHolder
        val cinemaObj = cinemasInfo[position]
        item.cinema = cinemaObj
        item.headerTV.text = cinemaObj.name
        item.favouriteTV.isSelected = cinemaObj.isFavourite
        if (expanded[item.adapterPosition]) {
            item.collpaseIndicator.animate().rotation(180f)
            item.showsList.visibility = View.VISIBLE
            // A new adapter is built on every expanded bind, from the row position, this cinema's
            // show times and the holder itself.
            val showListAdapter =
                ShowListAdapter(item.adapterPosition, cinemaObj.showTimes, item)
            item.showsList.adapter = showListAdapter
        } else {
            item.collpaseIndicator.animate().rotation(0f)
            // The collapsed branch only hides the list and leaves any earlier adapter in place.
            item.showsList.visibility = View.GONE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.cinema_item, parent, false)
        return CinemaViewHolder(view)
    }

    /**
     * A viewHolder for each cell item
     */
    inner class CinemaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        OnItemSelectListener {
        val showsList: RecyclerView = itemView.findViewById(R.id.showsList)
        val headerTV: TextView = itemView.findViewById(R.id.headerTV)
        val collpaseIndicator: View = itemView.findViewById(R.id.collpaseIndicator)
        val favouriteTV: View = itemView.findViewById(R.id.favouriteTV)
        lateinit var cinema: Movie.DailyCinemasData.Cinema

        init {
            // header and indicator share one listener
            val clickListener = ActionClickListener(this, this@CinemaListAdapter, 1)
            headerTV.setOnClickListener(clickListener)
            collpaseIndicator.setOnClickListener(clickListener)
            favouriteTV.setOnClickListener(ActionClickHandler(this@CinemaListAdapter, this, 0))
            itemView.findViewById<View>(R.id.shareV)
                .setOnClickListener(ClickHandler(this@CinemaListAdapter, this, 0))


            showsList.setRecycledViewPool(recycledViewPool)
            showsList.addItemDecoration(VerticalSpacingDecoration((24)))
            val linearLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            // Returns the nested rows to the shared pool when the list is detached, so other cards
            // can reuse them.
            linearLayoutManager.recycleChildrenOnDetach = true
            showsList.layoutManager = linearLayoutManager
        }

        override fun onItemSelected(row: Int, column: Int, data: Movie.DailyCinemasData.Cinema.Show?) {
            // Forwards only for a non-negative row when a show adapter is installed. data is then
            // required to be non-null, and the show list's item count is passed along with it.
            if (row >= 0 && showsList.adapter != null) {
                paymentListener?.onPaymentSelected(cinema.id, data!!, row, column, showsList.adapter!!.itemCount)
            }

        }

    }

    companion object {
        /**
         * sets the expanded state on launch
         */
        private const val INITIAL_XPANDED_LIST_SIZE = 3
    }
}
