/*
 * Carries a notification title and message through a Parcel, written and read back as two strings
 * in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ForegroundNotification(val title: String, val message: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForegroundNotification> {
        override fun createFromParcel(parcel: Parcel): ForegroundNotification {
            // The read order must match writeToParcel, and a null string fails here.
            return ForegroundNotification(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ForegroundNotification?> {
            return arrayOfNulls(size)
        }
    }
}
