/*
 * Gson-mapped card action holding an optional action string and a title, made Parcelable so it can
 * be passed between Android components.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CardActionParcel : Parcelable  {

    @SerializedName("action")
    var action: String? = null

    @SerializedName("title")
    lateinit var title: String

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; the fields are not carried over
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CardActionParcel> {
        /**
         * Reads the single int back and returns a fresh instance, so action is null and title is
         * uninitialised until it is set.
         */
        override fun createFromParcel(parcel: Parcel): CardActionParcel {
            parcel.readInt()
            return CardActionParcel()
        }

        override fun newArray(size: Int): Array<CardActionParcel?> {
            return arrayOfNulls(size)
        }
    }

}
