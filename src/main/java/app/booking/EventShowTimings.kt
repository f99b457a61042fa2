/*
 * Models show timings for Gson and Android Parcel: an optional summary image plus a list of
 * ShowTiming entries, each with product, title, date and venue strings and an optional status,
 * promo flag and ticket type. The outer writeToParcel writes the image, an int count and then each
 * ShowTiming inline, and createFromParcel reads them back in that same order through ShowTiming's
 * creator. The nullable Boolean isPromo is spread over one or two ints, so both sides must agree
 * on that layout.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventShowTimings(
    @SerializedName("summary_image_path")
    val imageUrl: String?,
    @SerializedName("show_timing_list")
    val showTimingsList: List<ShowTiming>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EventShowTimings> {
        override fun createFromParcel(parcel: Parcel): EventShowTimings {
            val imageUrl = parcel.readString()
            val size = parcel.readInt()
            val showTimingsList = ArrayList<ShowTiming>(size)
            repeat(size) { showTimingsList.add(ShowTiming.CREATOR.createFromParcel(parcel)) }
            return EventShowTimings(
                imageUrl = imageUrl,
                showTimingsList = showTimingsList
            )
        }

        override fun newArray(size: Int): Array<EventShowTimings?> = arrayOfNulls(size)
    }

    data class ShowTiming(
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("show_title")
        val showTitle: String,
        @SerializedName("show_date")
        val showDate: String,
        @SerializedName("availability_status")
        val availabilityStatus: String?,
        @SerializedName("is_promo")
        val isPromo: Boolean?,
        @SerializedName("venue")
        val venue: String,
        @SerializedName("ticket_type")
        val ticketType: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productId)
            parcel.writeString(showTitle)
            parcel.writeString(showDate)
            parcel.writeString(availabilityStatus)
            // Presence flag, followed by the value when present
            if (isPromo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPromo) 1 else 0)
            }
            parcel.writeString(venue)
            parcel.writeString(ticketType)
        }

        companion object CREATOR : Parcelable.Creator<ShowTiming> {
            override fun createFromParcel(parcel: Parcel): ShowTiming {
                // Named arguments are evaluated in written order, so this list is the read order
                // and must match writeToParcel field for field.
                return ShowTiming(
                    productId = parcel.readString()!!,
                    showTitle = parcel.readString()!!,
                    showDate = parcel.readString()!!,
                    availabilityStatus = parcel.readString(),
                    isPromo = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    venue = parcel.readString()!!,
                    ticketType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShowTiming?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // Count before entries. An empty list writes 0, and createFromParcel then builds an empty
        // list without reading any ShowTiming.
        parcel.writeInt(showTimingsList.size)
        for (showTiming in showTimingsList) {
            showTiming.writeToParcel(parcel, flags)
        }
    }
}
