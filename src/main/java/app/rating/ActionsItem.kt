/*
 * Holds one entry of the actions list, a nullable day count and type string, and makes it
 * Parcelable so CREATOR can rebuild it from what writeToParcel writes.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionsItem(

    @SerializedName("days")
    val days: Long?,

    @SerializedName("type")
    val type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A marker int comes before the nullable Long: 0 means null, and 1 means a long
            // follows, so days = 7 writes 1 then 7 and the creator reads the marker first.
            if (days == null)
                writeInt(0)
            else {
                writeInt(1)
                writeLong(days)
            }

            writeString(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionsItem> = ActionsItemCreator()
    }

    class ActionsItemCreator : Parcelable.Creator<ActionsItem> {
        override fun createFromParcel(parcel: Parcel): ActionsItem {
            return ActionsItem(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionsItem?> {
            return arrayOfNulls(size)
        }

    }
}
