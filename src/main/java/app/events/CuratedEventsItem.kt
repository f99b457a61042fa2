/*
 * Holds a curated collection of events with its display strings, and converts it to an Android
 * Parcel and back. writeToParcel writes the six optional strings in declaration order, then the
 * list size, then each DiscoverEventItem in turn. The CREATOR reads them back in that same order,
 * so both methods must change together.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable

data class CuratedEventsItem(
    val title: String?,
    val backgroundImage: String?,
    val iconImage: String?,
    val buttonTitle: String?,
    val creatorName: String?,
    val description: String?,
    val curatedEventsList: List<DiscoverEventItem>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(backgroundImage)
        writeString(iconImage)
        writeString(buttonTitle)
        writeString(creatorName)
        writeString(description)
        writeInt(curatedEventsList.size)
        // Items are written through their own writeToParcel, so this layout also depends on
        // DiscoverEventItem's field order.
        curatedEventsList.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CuratedEventsItem> {
        override fun createFromParcel(`in`: Parcel): CuratedEventsItem {
            val title = `in`.readString()
            val backgroundImage = `in`.readString()
            val iconImage = `in`.readString()
            val buttonTitle = `in`.readString()
            val creatorName = `in`.readString()
            val description = `in`.readString()
            // The list is written as its size followed by each element.
            val count = `in`.readInt()
            val curatedEventsList = ArrayList<DiscoverEventItem>(count)
            repeat(count) {
                // Each element is read by DiscoverEventItem.CREATOR, which consumes exactly the
                // fields that item's writeToParcel wrote; a count of zero leaves the list empty.
                curatedEventsList.add(DiscoverEventItem.CREATOR.createFromParcel(`in`))
            }
            return CuratedEventsItem(
                title = title,
                backgroundImage = backgroundImage,
                iconImage = iconImage,
                buttonTitle = buttonTitle,
                creatorName = creatorName,
                description = description,
                curatedEventsList = curatedEventsList
            )
        }

        override fun newArray(size: Int): Array<CuratedEventsItem?> = arrayOfNulls(size)
    }
}
