/*
 * Holds a selectable delivery reason with a label, a numeric code, and waive and default flags.
 * Gson reads it from JSON, and it moves across Parcels.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryReason(
    @SerializedName("label") val label: String,
    @SerializedName("code") val code: Int,
    @SerializedName("waive") val waive: Boolean,
    @SerializedName("default") val default: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(code)
        // Each flag is stored as 1 or 0 and read back as true for any nonzero value. Waive comes
        // before default, which matches the creator's read order.
        dest.writeInt(if (waive) 1 else 0)
        dest.writeInt(if (default) 1 else 0)
    }

    class DeliveryReasonCreator : Parcelable.Creator<DeliveryReason> {
        override fun createFromParcel(source: Parcel): DeliveryReason {
            // The label is read with !!, so a null label in the parcel throws rather than
            // producing a DeliveryReason.
            return DeliveryReason(
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeliveryReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryReason> = DeliveryReasonCreator()
    }
}
