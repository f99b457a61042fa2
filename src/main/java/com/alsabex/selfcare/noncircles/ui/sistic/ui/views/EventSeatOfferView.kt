/*
 * A FrameLayout for choosing a ticket quantity and then one of the seat sets offered for it. init
 * inflates the layout, and the quantity button opens a list of 1 to 12. Picking a quantity drops
 * any earlier offer, seat rows and picture, then reports the number to the listener.
 * setSeatOfferedData shows a new offer: it loads the seat picture, builds one radio row per
 * reserved set, and stores the tapped set in selectedSeatSet. The get methods turn the offer into
 * inventory-id lists: all seats offered, the seats of the sets not chosen, and the seats of the
 * chosen set.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException

import com.alsabex.selfcare.id.R

import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment

import com.google.android.material.radiobutton.MaterialRadioButton

import app.booking.SeatOfferResponse

import images.ImageLoader

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

class EventSeatOfferView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_FLAG) {

    /**
     * Every row this view adds to containerLayout, whether a ticket line or a seat-set row, is
     * recorded here, so removeSeatViews removes exactly those rows and leaves the rest of the
     * inflated layout alone.
     */
    val seatViews: MutableList<View> = mutableListOf()

    private val containerLayout: LinearLayout
    private val selectQtyButton: TextView
    private val seatLayoutImage: ImageView
    private lateinit var zoomLayout: ImageView


    var seatOfferResponse: SeatOfferResponse? = null
    /**
     * When set, holds one of seatOfferResponse's reserved sets; getSeatsToRelease finds the
     * unchosen sets by comparing against it with equals.
     */
    var selectedSeatSet: SeatOfferResponse.ReservedSet? = null

    var listener: SeatOfferListener? = null
    /**
     * Null until a quantity is picked; only setSelectedQty and reset change it.
     */
    var selectedQty: Int? = null
        private set

    init {
        // Inflated with attachToRoot false so the children can be looked up on the returned view,
        // which is then added to this view at the end of init.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_event_seat_offer, this, false)
        containerLayout = view.findViewById(R.id.containerLayout)
        selectQtyButton = view.findViewById(R.id.selectQtyBtn)
        seatLayoutImage = view.findViewById(R.id.seatLayoutImage)
        zoomLayout = view.findViewById(R.id.zoom_layout)

        // Holds the strings "1" to "12", so the dialog index `which` maps to quantity which+1; for
        // example, index 3 gives "4", which is parsed to 4.
        val qtyList: List<String> =
            IntArray(12) { it + 1 }.map { it.toString() }
        selectQtyButton.setOnClickListener {
            AlertDialog.Builder(context)
                .setItems(qtyList.toTypedArray()) { _, which ->
                    setSelectedQty(qtyList[which].toInt())
                }
                .show()
        }

        addView(view)
    }

    /** Back to no offer: the quantity, the seat rows and the seat picture are cleared. */
    fun reset() {
        // Clears the same state as setSelectedQty but does not notify the listener.
        selectQtyButton.text = ""
        selectedQty = null
        clearSelection()
        removeSeatViews()
        seatLayoutImage.setImageDrawable(null)
        seatLayoutImage.visibility = GONE
        zoomLayout.visibility = GONE
    }

    /** Lists the section's ticket types, a row each with its price, under the quantity button. */
    fun setTicketData(tickets: List<app.booking.EventTicketPrice>?) {
        // A null list adds nothing. Existing rows are not removed first, but these rows join
        // seatViews, so the next removeSeatViews drops them too.
        tickets?.forEach { ticket ->
            val row = TextView(context)
            row.text = "${ticket.priceCatAlias}  ${ticket.priceValueAmount.currency} ${ticket.priceValueAmount.amount}"
            seatViews.add(row)
            containerLayout.addView(row)
        }
    }

    fun clearSelection(){
        selectedSeatSet = null
        seatOfferResponse = null
    }

    fun setSelectedQty(qty:Int){
        selectQtyButton.text = "$qty"
        selectedQty = qty
        // The old offer belonged to the previous quantity, so it is dropped before the listener
        // hears the new quantity.
        clearSelection()
        removeSeatViews()
        seatLayoutImage.let {
            it.setImageDrawable(null)
            it.visibility = GONE
        }
        zoomLayout.visibility = GONE
        listener?.onQtySelected(qty)
    }

    fun removeSeatViews(){
        seatViews.forEach {v->
            containerLayout.removeView(v)
        }
        // Clearing the list after removal stops a later call from removing the same views again.
        seatViews.clear()
    }

    /**
     * Flattens every reserved set; for example, sets [[11,12],[13]] give [11,12,13]. An id that
     * does not parse as Long becomes 0L.
     */
    fun getSeatsOffered(): ArrayList<Long> {
        val result = arrayListOf<Long>()
        seatOfferResponse?.setsReservedList?.forEach { setReserved ->
            setReserved.seatsReservedList.forEach { reserved ->
                result.add(reserved.inventoryId.toLongOrNull() ?: 0L)
            }
        }
        return result
    }

    fun getSeatsToRelease(): ArrayList<Long> {
        val result = mutableListOf<Long>()

        // The filter uses equality with selectedSeatSet; with nothing chosen (null), every set
        // passes, so every offered id is returned.
        seatOfferResponse?.setsReservedList?.filter { it != selectedSeatSet }?.forEach { sets ->
            result.addAll(sets.seatsReservedList.map {
                it.inventoryId.toLongOrNull() ?: 0L
            })
        }

        return ArrayList(result)
    }

    fun getSelectedSeats(): ArrayList<Long> {
        // With no set chosen, the result is an empty list.
        val result = selectedSeatSet?.seatsReservedList?.map {
            it.inventoryId.toLongOrNull() ?: 0L
        } ?: listOf()

        return ArrayList(result)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(resetRunnable)
        super.onDetachedFromWindow()
    }

    fun setSeatOfferedData(seatOfferResponse: SeatOfferResponse){
        this.seatOfferResponse = seatOfferResponse
        // A new offer cancels any earlier choice, since that set belonged to the old offer.
        selectedSeatSet = null
        seatLayoutImage.visibility = VISIBLE
        removeSeatViews()

        // The picture is made visible with a placeholder while it loads; the callbacks then show
        // or hide both the picture and zoomLayout. Returning false from each callback leaves Glide
        // to finish its normal handling of the target.
        ImageLoader.with(seatLayoutImage).load(seatOfferResponse.imageUrl)
            .placeholder(R.drawable.ic_event_placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    zoomLayout.visibility = GONE
                    seatLayoutImage.visibility = GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    zoomLayout.visibility = VISIBLE
                    seatLayoutImage.visibility = VISIBLE
                    return false
                }
            })
            .into(seatLayoutImage)

        seatOfferResponse.setsReservedList.forEach { reservedSets ->
            LayoutInflater.from(context).inflate(R.layout.layout_event_seat_number_selection, containerLayout, false).apply {
                val seatNumbers = StringBuilder()
                // Joins the seats as "row seat" pairs with ", " between them and none after the
                // last; for example, row A seats 1 and 2 give "A 1, A 2".
                reservedSets.seatsReservedList.mapIndexed { i, reserved ->
                    seatNumbers.append("${reserved.seatRowAlias} ${reserved.seatAlias}")

                    if(i < reservedSets.seatsReservedList.size-1) {
                        seatNumbers.append(", ")
                    }
                }
                findViewById<TextView>(R.id.seatNumberSet).text = seatNumbers

                // The radio button is tinted black while unchecked and white while checked.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked), // Unchecked
                        intArrayOf(android.R.attr.state_checked) // Checked
                    ),
                    intArrayOf(
                        Color.BLACK, // Color for unchecked
                        Color.WHITE // Color for checked
                    )
                )

                findViewById<MaterialRadioButton>(R.id.radioButton).apply {
                    supportButtonTintList = colorStateList
                }

                // Here `it` is the tapped row; each tracked row's radio button is checked only
                // when that row is the tapped one. Ticket rows have no radioButton, so
                // findViewById returns null and the ?. skips them.
                setOnClickListener {
                    selectedSeatSet = reservedSets
                    seatViews.forEach { other ->
                        other.findViewById<MaterialRadioButton>(R.id.radioButton)?.isChecked =
                            other == it
                    }
                    // The listener gets a null argument; the chosen set is read back through
                    // selectedSeatSet or getSelectedSeats.
                    listener?.onSeatSetSelected(null)
                }

                seatViews.add(this)
                containerLayout.addView(this)
            }
        }

        postDelayed(resetRunnable, 1000)

    }
    private val resetRunnable:Runnable = Runnable{
    }

    interface SeatOfferListener{
        fun onSeatSetSelected(data: SelectEventSeatFragment.ChangeSelectionListener?)
        fun onCleared()
        fun onQtySelected(qty: Int)
    }

    companion object {
        /**
         * Passed as defStyleAttr, so no default style attribute is applied.
         */
        private const val DEFAULT_FLAG = 0
    }
}
