/*
 * Carries a user's event booking choices between Android components as a hand-written Parcelable.
 * These are the product, event, image, showtime, seat category and level, ticket counts per price,
 * seats to select and release, a reserved seat set and a mode. writeToParcel and
 * CREATOR.createFromParcel must handle every field in the same order, because a Parcel holds only
 * the values and no field names. Each nullable object or list is preceded by an int flag, 0 for
 * null and 1 for present.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.HashMap

data class EventConfirmationInfo(
    val productId: String,
    val circlesEventId: String?,
    val imageUrl: String?,
    val showTimings: EventShowTimings.ShowTiming?,
    val category: EventSeatMap.SeatSection?,
    val section: EventSeatMap.SeatSection.SeatLevel?,
    val ticketQuantity: HashMap<EventTicketPrice, Int>,
    val seatsSelect: ArrayList<Long>?,
    val seatsRelease: ArrayList<Long>?,
    val selectedSeatSet: SeatOfferResponse.ReservedSet?,
    val mode: String?,
) : Parcelable {
    /**
     * Reports no special contents, such as file descriptors, to the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(circlesEventId)
        parcel.writeString(imageUrl)
        if (showTimings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            showTimings.writeToParcel(parcel, flags)
        }
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            section.writeToParcel(parcel, flags)
        }
        // The map goes out as its size, then each key's parcel followed by its count.
        parcel.writeInt(ticketQuantity.size)
        for ((key, value) in ticketQuantity) {
            key.writeToParcel(parcel, flags)
            parcel.writeInt(value)
        }
        // Lists write a flag, then a size, then each id, so null and empty stay distinct: [101,
        // 102] writes 1, 2, 101, 102; an empty list writes 1, 0; null writes only 0.
        if (seatsSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatsSelect.size)
            for (item in seatsSelect) {
                parcel.writeLong(item)
            }
        }
        if (seatsRelease == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatsRelease.size)
            for (item in seatsRelease) {
                parcel.writeLong(item)
            }
        }
        if (selectedSeatSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedSeatSet.writeToParcel(parcel, flags)
        }
        parcel.writeString(mode)
    }

    companion object CREATOR : Parcelable.Creator<EventConfirmationInfo> {
        override fun createFromParcel(parcel: Parcel): EventConfirmationInfo {
            // productId was written as a non-null String, so the !! holds for parcels built by
            // writeToParcel.
            return EventConfirmationInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else EventShowTimings.ShowTiming.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EventSeatMap.SeatSection.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EventSeatMap.SeatSection.SeatLevel.CREATOR.createFromParcel(parcel),
                HashMap<EventTicketPrice, Int>().apply {
                    // Reads the stored size, then that many key and count pairs, each count read
                    // right after its key.
                    repeat(parcel.readInt()) {
                        this[EventTicketPrice.CREATOR.createFromParcel(parcel)] = parcel.readInt()
                    }
                },
                if (parcel.readInt() == 0) null else
                    ArrayList<Long>().apply {
                        repeat(parcel.readInt()) { this.add(parcel.readLong()) }
                    },
                if (parcel.readInt() == 0) null else
                    ArrayList<Long>().apply {
                        repeat(parcel.readInt()) { this.add(parcel.readLong()) }
                    },
                if (parcel.readInt() == 0) null else
                    kotlinx.parcelize.parcelableCreator<SeatOfferResponse.ReservedSet>().createFromParcel(parcel),
                parcel.readString(),
            )
        }

        /**
         * Used by the framework to size arrays of this type; every slot starts null.
         */
        override fun newArray(size: Int): Array<EventConfirmationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
