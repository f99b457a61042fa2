/*
 * Parcelable Gson model of an eligibility result, made of a message and a nullable Boolean. It is
 * parcelled as the string first, then a presence flag, then the value as 1 or 0.
 */
package app.sim.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Eligible(
        @SerializedName("message")
        var message: String? = "",
        @SerializedName("value")
        var value: Boolean? = false
) : Parcelable {
    /**
     * True is read back from flag 1 then 1, false from 1 then 0, and null from a single 0, so the
     * second readInt runs only after a nonzero flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Presence flag first, then the value as 1 or 0
        val value = value
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Eligible> {
        override fun createFromParcel(parcel: Parcel): Eligible {
            return Eligible(parcel)
        }

        override fun newArray(size: Int): Array<Eligible?> {
            return arrayOfNulls(size)
        }
    }
}
