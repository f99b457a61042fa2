/*
 * Parcels a styled event section made of a title, an optional subtitle and an optional list of
 * event items, each carrying its own metadata. Each writeToParcel writes fields in a fixed order,
 * and the matching creator reads them back in that same order, so any field change must be made on
 * both sides. The list uses a flag, then a length, then the items.
 */
package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import app.help2.IntlUtils
import app.telco.ParcelListWriter
import com.google.gson.annotations.SerializedName

data class EventContainer(
    @SerializedName("style") val style: String,
    @SerializedName("layout") val layout: String,
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val description: String?,
    @SerializedName("list") val events: List<Item>?,
) : ComponentContainer() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(style)
        out.writeString(layout)
        out.writeString(title)
        out.writeString(description)
        // A 0 flag marks a null list; the creator treats any other flag as a list that follows
        // with its length and items.
        if (events == null) out.writeInt(0)
        else {
            // Items are written after whatever writeSizedIterator puts in the parcel, and they
            // must line up with the creator's flag, length and item reads.
            ParcelListWriter.writeSizedIterator(out, 1, events).forEach {
                (it as Item).writeToParcel(out, flags)
            }
        }
    }

    data class Item(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("deeplink") val deeplink: String?,
        @SerializedName("metadata") val metadata: Metadata,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(type)
            out.writeString(image)
            out.writeString(deeplink)
            // Metadata follows deeplink directly with no presence flag, and the creator reads it
            // at that same spot.
            metadata.writeToParcel(out, flags)
        }

        class EventItemCreator : Parcelable.Creator<Item> {
            /**
             * Item strings may be null and stay null on read; only the metadata must be present.
             */
            override fun createFromParcel(source: Parcel): Item =
                Item(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    Metadata.CREATOR.createFromParcel(source),
                )

            override fun newArray(size: Int): Array<Item?> = Array<Item?>(size) { null }
        }

        data class Metadata(
            @SerializedName("likes") val likes: String,
            @SerializedName("category") val category: String,
            @SerializedName("title") val title: String,
            @SerializedName("date") val date: String,
            @SerializedName("liked") val liked: Boolean,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(likes)
                out.writeString(category)
                out.writeString(title)
                out.writeString(date)
                out.writeInt(if (liked) 1 else 0)
            }

            class EventMetadataCreator : Parcelable.Creator<Metadata> {
                /**
                 * Every metadata string is required, so a null in the parcel throws on read. liked
                 * travels as 1 or 0, and any non-zero int reads back as true.
                 */
                override fun createFromParcel(source: Parcel): Metadata =
                    Metadata(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0
                    )

                override fun newArray(size: Int): Array<Metadata?> = Array<Metadata?>(size) { null }
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Metadata> = EventMetadataCreator()
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Item> = EventItemCreator()
        }
    }

    class EventContainerCreator : Parcelable.Creator<EventContainer> {
        override fun createFromParcel(`in`: Parcel): EventContainer {
            // style, layout and title must be non-null in the parcel, while the subtitle may be
            // null.
            val style = `in`.readString()!!
            val layout = `in`.readString()!!
            val title = `in`.readString()!!
            val subTitle = `in`.readString()
            val events = if (`in`.readInt() == 0) null
            else {
                val len = `in`.readInt()
                val targetList = ArrayList<Item>(len)
                var j = 0
                // addParcelItem returns the index to continue from, and the loop stops when that
                // equals len, so a length of 0 gives an empty list rather than null.
                while (j != len) {
                    j = IntlUtils.addParcelItem(Item.CREATOR, `in`, targetList, j, 1)
                }
                targetList
            }

            return EventContainer(style, layout, title, subTitle, events)
        }

        override fun newArray(size: Int): Array<EventContainer?> = Array<EventContainer?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventContainer> = EventContainerCreator()
    }
}
