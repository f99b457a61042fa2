/*
 * A contact row that can sit in a ListItem list and can be passed through a Parcel. Its selection
 * flag can be changed, and it is written out but never read back.
 */
package app.contact.model

import android.os.Parcel
import android.os.Parcelable

data class ContactViewable(
    val id: String,
    var name: String,
    var phoneNumber: String,
    var isSelected: Boolean
) : ListItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Fields are written in the order createFromParcel reads them: id, name, phoneNumber.
        // Reordering only one side swaps the values.
        writeString(id)
        writeString(name)
        writeString(phoneNumber)
        writeByte((if (isSelected) 1 else 0).toByte())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ContactViewableCreator()
    }

    class ContactViewableCreator : Parcelable.Creator<ContactViewable> {
        // The selection flag is not restored; unparceled contacts start unselected.
        override fun createFromParcel(parcel: Parcel) =
            ContactViewable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                false
            )

        override fun newArray(size: Int) = arrayOfNulls<ContactViewable>(size)
        fun createEmpty() = ContactViewable("", "", "", false)
    }
}
