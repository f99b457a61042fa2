/*
 * Model for an elevated card list tile that Gson fills from JSON and that can also be written to
 * and rebuilt from an Android Parcel. The tree runs component, then ListData, then a list of
 * DetailsItem, then an optional HighlightedCard. Each level writes its own fields in writeToParcel
 * and reads them back through a CREATOR whose read order must mirror that write order exactly.
 * Nullable child objects are framed by an int marker: 0 means absent, and the matching creator
 * checks the marker before reading the child. All four levels also define value equality and
 * hashing over their fields.
 */
package app.tile

import android.os.Parcel
import android.os.Parcelable
import app.telco.ParcelListWriter
import app.tile2.TileComponent
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileElevatedCardListComponent(
    @SerializedName("data")
    val data: ListData? = null
) : CardBase(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TileElevatedCardListComponent> = CardListCreator()
    }

    /**
     * data json object
     */
    class ListData(
        @SerializedName("details")
        val details: List<DetailsItem>? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListData> = ListDataCreator()
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is ListData)
                return false
            if (details != other.details)
                return false
            return true
        }

        override fun hashCode(): Int {
            return details?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(details=" + details + ')'
        }

        /**
         * Writes a lone 0 when details is null. Otherwise ListDataCreator expects a nonzero
         * marker, then a count, then that many DetailsItem records back to back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (details == null) {
                out.writeInt(0)
                return
            }
            val writer = ParcelListWriter.writeSizedIterator(out, 1, details)
            while (writer.hasNext()) {
                // Each item appends its fields directly after the previous item, with no per-item
                // length, so one item writing a different layout than its creator reads shifts all
                // later items.
                val item = writer.next() as DetailsItem
                item.writeToParcel(out, flags)
            }
        }

        /**
         * One row of the list, built from snake_case JSON keys. highlightedCard is the only nested
         * Parcelable and the only field here framed by a marker.
         */
        class DetailsItem(
            @SerializedName("deeplink_text_title")
            val deeplinkTextTitle: String? = null,
            @SerializedName("action")
            val action: Action? = null,
            @SerializedName("left_icon_url")
            val leftIconUrl: String? = null,
            @SerializedName("highlighted_card")
            val highlightedCard: HighlightedCard? = null,
            @SerializedName("title")
            val title: String? = null
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DetailsItem> = DetailsItemCreator()
            }

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is DetailsItem)
                    return false
                if (deeplinkTextTitle != other.deeplinkTextTitle)
                    return false
                if (action != other.action)
                    return false
                if (leftIconUrl != other.leftIconUrl)
                    return false
                if (highlightedCard != other.highlightedCard)
                    return false
                if (title != other.title)
                    return false
                return true
            }

            override fun hashCode(): Int {
                var result = deeplinkTextTitle?.hashCode() ?: 0
                result = 31 * result + (action?.hashCode() ?: 0)
                result = 31 * result + (leftIconUrl?.hashCode() ?: 0)
                result = 31 * result + (highlightedCard?.hashCode() ?: 0)
                result = 31 * result + (title?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "DetailsItem(" +
                    "deeplinkTextTitle=" + deeplinkTextTitle +
                    ", action=" + action +
                    ", leftIconUrl=" + leftIconUrl +
                    ", highlightedCard=" + highlightedCard +
                    ", title=" + title +
                    ')'
            }

            /**
             * This order is the contract with DetailsItemCreator: text title, action, icon URL,
             * card marker plus card, title. Reordering one side alone misreads every later field.
             * Example: with highlightedCard null, the parcel holds string, serializable, string,
             * int 0, string.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(deeplinkTextTitle)
                // Action is written with Java serialization, so Action must implement
                // Serializable; the creator casts it back with as Action?, which accepts null.
                out.writeSerializable(action)
                out.writeString(leftIconUrl)
                // Marker 0 means no card follows; 1 means HighlightedCard's own fields come next.
                if (highlightedCard == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    highlightedCard.writeToParcel(out, flags)
                }
                out.writeString(title)
            }

            class DetailsItemCreator : Parcelable.Creator<DetailsItem> {
                override fun createFromParcel(parcel: Parcel): DetailsItem {
                    // Kotlin evaluates the arguments left to right, so each read consumes the
                    // parcel in the order writeToParcel laid it out. The inline readInt decides
                    // whether HighlightedCard.CREATOR reads the next bytes.
                    return DetailsItem(
                        parcel.readString(),
                        parcel.readSerializable() as Action?,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else HighlightedCard.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )
                }

                /**
                 * Parcelable.Creator needs this for typed arrays; every entry starts as null.
                 */
                override fun newArray(size: Int): Array<DetailsItem?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * texts is non-null, so it carries no marker of its own; the enclosing DetailsItem
             * records whether the card exists at all.
             */
            class HighlightedCard(
                @SerializedName("texts")
                val texts: List<String>
            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<HighlightedCard> = HighlightedCardCreator()
                }

                override fun describeContents(): Int = 0

                override fun equals(other: Any?): Boolean {
                    if (this === other)
                        return true
                    if (other !is HighlightedCard)
                        return false
                    if (texts != other.texts)
                        return false
                    return true
                }

                override fun hashCode(): Int {
                    return texts.hashCode()
                }

                override fun toString(): String {
                    return "HighlightedCard(texts=" + texts + ')'
                }

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // Writes a length-prefixed string list that createStringArrayList reads back
                    // in the same order.
                    out.writeStringList(texts)
                }

                class HighlightedCardCreator : Parcelable.Creator<HighlightedCard> {
                    override fun createFromParcel(parcel: Parcel): HighlightedCard {
                        // texts is non-null when written, so a list comes back here. If the parcel
                        // held a null list at this position, createStringArrayList would return
                        // null and the assertion would throw.
                        return HighlightedCard(parcel.createStringArrayList()!!)
                    }

                    override fun newArray(size: Int): Array<HighlightedCard?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        class ListDataCreator : Parcelable.Creator<ListData> {
            override fun createFromParcel(parcel: Parcel): ListData {
                // Built as an ArrayList so it can be pre-sized from the count; ListData stores it
                // as a List.
                val list: ArrayList<DetailsItem>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    // Example: a count of 2 reads two DetailsItem records back to back. A count of
                    // 0 gives an empty, non-null list, which stays distinct from the null produced
                    // by a 0 marker.
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(DetailsItem.CREATOR.createFromParcel(parcel))
                    }
                }
                return ListData(list)
            }
            override fun newArray(size: Int): Array<ListData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Compares only data, which defers to ListData's list equality and then to each DetailsItem.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TileElevatedCardListComponent)
            return false
        if (data != other.data)
            return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TileElevatedCardListComponent(" +
            "data=" + data +
            ')'
    }

    override fun describeContents(): Int = 0

    /**
     * Mirrors CardListCreator: int 0 for null data, otherwise 1 followed by ListData's own layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) out.writeInt(0)
        else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    class CardListCreator : Parcelable.Creator<TileElevatedCardListComponent> {
        /**
         * The marker is read first, and only a nonzero marker lets ListData.CREATOR consume the
         * following bytes.
         */
        override fun createFromParcel(parcel: Parcel): TileElevatedCardListComponent {
            return TileElevatedCardListComponent(
                if (parcel.readInt() == 0) null
                else TileElevatedCardListComponent.ListData.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<TileElevatedCardListComponent?> {
            return arrayOfNulls(size)
        }
    }

}
