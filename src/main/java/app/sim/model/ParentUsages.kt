/*
 * Holds a nullable integer code that Gson can read from JSON and that can travel between Android
 * components as a Parcelable.
 */
package app.sim.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParentUsages(
    @SerializedName("code")
    var code: Int? = 0
) : Parcelable {
    /**
     * Reads the presence flag first. A zero flag means null; otherwise the next int is the code,
     * so the ints 1, 7 give code 7.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the value when it is set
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

    /**
     * Android looks up this CREATOR to rebuild instances through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ParentUsages> {
        override fun createFromParcel(parcel: Parcel): ParentUsages {
            return ParentUsages(parcel)
        }

        override fun newArray(size: Int): Array<ParentUsages?> {
            return arrayOfNulls(size)
        }
    }




}
