/*
 * Carries a roaming selection across Android Parcel boundaries: an API key, an optional title, the
 * selected entry and the popup items. Fields are written and read in one fixed order.
 */
package app.roaming

import android.os.Parcel
import android.os.Parcelable
import settings.RoamingPopupItem

data class RoamingInfo(
    val apiKey: String,
    val title: String?,
    val selectedItem: String,
    val list : List<RoamingPopupItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: three strings, the item count, then each item. Two
     * items give string, string, string, 2, item, item.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(apiKey)
        out.writeString(title)
        out.writeString(selectedItem)

        val k = list
        out.writeInt(k.size)
        for (parcelable in k) {
            out.writeParcelable(parcelable, flags)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android looks up by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RoamingInfo> = RoamingInfoCreator()
    }

     class RoamingInfoCreator : Parcelable.Creator<RoamingInfo> {
        override fun createFromParcel(parcel: Parcel): RoamingInfo {
            // If the parcel holds a null apiKey or selectedItem, the !! assertions throw here.
            return RoamingInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                run {
                    // The count written by writeToParcel sizes the list and bounds the read loop.
                    val size = parcel.readInt()
                    val items = ArrayList<RoamingPopupItem?>(size)
                    repeat(size) {
                        items.add(parcel.readParcelable(RoamingInfo::class.java.classLoader))
                    }
                    // Entries are stored as read, without a null check
                    @Suppress("UNCHECKED_CAST")
                    items as List<RoamingPopupItem>
                }
            )
        }

        override fun newArray(size: Int): Array<RoamingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
