/*
 * Parcelable data class for one roaming popup choice. writeToParcel and CREATOR must use the same
 * order: three strings, then selected as a presence flag followed by its value, then isEmail as 0
 * or 1. Changing one side without the other misreads every later field.
 */
package settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoamingPopupItem(
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("selected")
    val selected: Boolean?,
    @SerializedName("email")
    val isEmail: Boolean,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(description)
        writeString(title)
        writeString(value)
        // A nullable Boolean takes one or two ints: 0 alone for null, or 1 then the value; false
        // writes 1, 0.
        if (selected == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (selected) 1 else 0)
        }
        writeInt(if (isEmail) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoamingPopupItem> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Named arguments are evaluated in the order written, so the reads follow the
                // write order.
                RoamingPopupItem(
                    description = readString(),
                    title = readString(),
                    value = readString(),
                    selected = if (readInt() == 0) null else readInt() != 0,
                    isEmail = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RoamingPopupItem?> = arrayOfNulls(size)
        }
    }
}
