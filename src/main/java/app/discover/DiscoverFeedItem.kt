/*
 * Holds one discover feed component: its ComponentType, an optional string filter map, a selected
 * date filter id, optional metadata and its event items. Parcel support writes the type by enum
 * name, then each optional part behind a 0/1 presence flag, and each collection behind its size.
 * The parcel constructor reads back in that same order.
 */
package app.discover

import android.os.Parcel
import android.os.Parcelable
import app.events.DiscoverEventItem
import com.alsabex.selfcare.discover.data.ComponentType
import java.util.ArrayList
import java.util.LinkedHashMap

data class DiscoverFeedItem(
    val type: ComponentType,
    val queryFilter: Map<String, String>?,
    var selectedDateFilterId: Int,
    val metadata: DiscoverFeedItemMetadata?,
    val discoverEventItems: MutableList<DiscoverEventItem>
) : Parcelable {

    /**
     * Builds an empty component: no filter, date filter id 0, no metadata and an empty event list.
     */
    constructor(type: ComponentType) : this(
        type, null, 0, null, mutableListOf()
    )

    /**
     * ComponentType.valueOf throws if the written name is null or no longer matches any enum
     * constant.
     */
    constructor(parcel: Parcel) : this(
        type = ComponentType.valueOf(parcel.readString()!!),
        queryFilter = parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written.
            val mutableMap = LinkedHashMap<String?, String?>(size)
            (0 until size).forEach { _ ->
                mutableMap[parcel.readString()] = parcel.readString()
            }
            // Entries are read as written; the map is exposed with the declared type
            @Suppress("UNCHECKED_CAST")
            mutableMap as Map<String, String>
        },
        selectedDateFilterId = parcel.readInt(),
        metadata = parcel.readInt().takeIf { it != 0 }?.let {
            DiscoverFeedItemMetadata.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { count ->
            ArrayList<DiscoverEventItem>(count).apply {
                repeat(count) { add(DiscoverEventItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // For example, the filter {"a":"1"} is written as 1, 1, "a", "1", and a null filter as a
        // single 0.
        if (queryFilter == null) out.writeInt(0) else {
            out.writeInt(1)
            val size = queryFilter.size
            out.writeInt(size)
            queryFilter.entries.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        // selectedDateFilterId is the one mutable scalar field, and its current value is what gets
        // written.
        out.writeInt(selectedDateFilterId)
        if (metadata == null) out.writeInt(0) else {
            out.writeInt(1)
            metadata.writeToParcel(out, flags)
        }
        out.writeInt(discoverEventItems.size)
        discoverEventItems.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoverFeedItem> {
        override fun createFromParcel(parcel: Parcel) = DiscoverFeedItem(parcel)
        override fun newArray(size: Int): Array<DiscoverFeedItem?> = arrayOfNulls(size)
    }
}
