/*
 * Describes one delivery slot with its cost, id, special flag and several nullable display and
 * date strings. Gson fills it from JSON, and it is passed between components through a Parcel.
 * writeToParcel and the creator must list the fields in the same order, because Parcel reads them
 * by position.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliverySlot(
    @SerializedName("cost") val cost: Int,
    @SerializedName("courier_slot_name") val slotName: String?,
    @SerializedName("display_text") val dateDisplayText: String?,
    @SerializedName("formatted_display_text") val formattedDisplayText: String?,
    @SerializedName("full_date_time") val fullDateTime: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("special") val isSpecial: Boolean,
    @SerializedName("name") val name: String?,
    @SerializedName("display_time") val timeDisplayText: String?,
    @SerializedName("delivery_date") val deliveryDate: String?,
    @SerializedName("date_time") val dateTime: String?
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is cost, slotName, dateDisplayText, formattedDisplayText, fullDateTime, id,
     * isSpecial, name, timeDisplayText, deliveryDate, dateTime. Adding a field to only one of the
     * two methods shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cost)
        dest.writeString(slotName)
        dest.writeString(dateDisplayText)
        dest.writeString(formattedDisplayText)
        dest.writeString(fullDateTime)
        dest.writeInt(id)
        // isSpecial is stored as 1 or 0 and restored as true for any nonzero value.
        dest.writeInt(if (isSpecial) 1 else 0)
        dest.writeString(name)
        dest.writeString(timeDisplayText)
        dest.writeString(deliveryDate)
        dest.writeString(dateTime)
    }

    class DeliverySlotCreator : Parcelable.Creator<DeliverySlot> {
        /**
         * All strings are read without !!, so nulls survive the round trip, while cost, id and the
         * special flag are always restored as ints.
         */
        override fun createFromParcel(source: Parcel): DeliverySlot = DeliverySlot(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<DeliverySlot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverySlot> = DeliverySlotCreator()
    }
}
