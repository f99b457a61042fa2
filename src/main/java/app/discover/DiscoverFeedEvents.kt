/*
 * Holds one page of a discover feed: the page number, the total page count, an optional featured
 * item and the list of feed items. It is passed between components as a Parcelable. The parcel
 * constructor and writeToParcel must read and write the fields in the same order.
 */
package app.discover

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DiscoverFeedEvents(
    val page: Int,
    val totalPages: Int,
    val featuredEventItem: DiscoverFeedItem?,
    val feedEventItems: MutableList<DiscoverFeedItem>
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A 0 flag gives a null
     * featured item, and the int that follows it is the number of list items.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { DiscoverFeedItem.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { count ->
            ArrayList<DiscoverFeedItem>(count).apply {
                repeat(count) { add(DiscoverFeedItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(page)
        out.writeInt(totalPages)
        // For example, a null featured item with two feed items writes page, totalPages, 0, 2, and
        // then the two items.
        if (featuredEventItem == null) out.writeInt(0) else {
            out.writeInt(1)
            featuredEventItem.writeToParcel(out, flags)
        }
        out.writeInt(feedEventItems.size)
        feedEventItems.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoverFeedEvents> {
        override fun createFromParcel(parcel: Parcel) = DiscoverFeedEvents(parcel)
        override fun newArray(size: Int): Array<DiscoverFeedEvents?> = arrayOfNulls(size)
    }
}
