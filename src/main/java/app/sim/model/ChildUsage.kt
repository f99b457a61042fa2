/*
 * Parcelable Gson model with one nullable integer code; it writes a presence flag before the value
 * so that null survives the parcel round trip.
 */
package app.sim.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildUsage(
    @SerializedName("code")
    var code: Int? = 0
) : Parcelable {
    /**
     * Kotlin evaluates the condition first, so the flag is read before the value; a flag of 0
     * yields null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first, then the value
        val code = code
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildUsage> {
        override fun createFromParcel(parcel: Parcel): ChildUsage {
            return ChildUsage(parcel)
        }

        override fun newArray(size: Int): Array<ChildUsage?> {
            return arrayOfNulls(size)
        }
    }
}
