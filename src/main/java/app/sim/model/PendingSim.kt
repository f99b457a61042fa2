/*
 * Pairs a phone number with a status string that Gson can read from JSON and that can travel
 * between Android components as a Parcelable.
 */
package app.sim.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PendingSim(
    @SerializedName("phone_number")
    var phoneNumber: String? = "",
    @SerializedName("status")
    var status: String? = ""
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them, phone number first and then
     * status; swapping either side would swap the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingSim> {
        override fun createFromParcel(parcel: Parcel): PendingSim {
            return PendingSim(parcel)
        }

        override fun newArray(size: Int): Array<PendingSim?> {
            return arrayOfNulls(size)
        }
    }


}
