/*
 * Models an elevated card tile that lists rows. Each row pairs an optional detail entry with an
 * optional value entry, and an entry has a title, an icon and an optional icon action. Parceling
 * follows the nesting: the component writes a presence flag and the list data, the list writes its
 * row count and then each row, and each row writes a flagged detail and a flagged value. Every
 * creator reads the same fields in the same order its writer produced them, so any change to one
 * side must be mirrored on the other.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class TileElevatedCardDetailListComponent(
    @SerializedName("data") var data: TileElevatedCardDetailListData? = null
) : TileComponent("tile-elevated-card-detail-list") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 and then the list data when data is set, or just 0 when it is null. The
        // component creator tests this int before reading any list.
        data?.apply {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class TileElevatedCardDetailListData(
        @SerializedName("details") var details: List<TileElevatedCardDetailRow>
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so the creator can size its ArrayList and know how many rows
            // follow. Example: two rows, the first with only a detail entry and the second with
            // both, write 2, then 1, entry, 0, then 1, entry, 1, entry.
            out.writeInt(details.size)
            for (row in details) {
                row.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileElevatedCardDetailListData> = TileElevatedCardDetailListDataCreator()
        }

        class TileElevatedCardDetailListDataCreator : Parcelable.Creator<TileElevatedCardDetailListData> {

            override fun createFromParcel(parcel: Parcel): TileElevatedCardDetailListData {
                val size = parcel.readInt()
                // A negative count makes this ArrayList constructor throw before the loop starts,
                // and a count of 0 gives an empty list.
                val output = ArrayList<TileElevatedCardDetailRow>(size)
                var i = 0
                while (i != size) {
                    // Each row is read from the current parcel position, so rows come back in the
                    // order they were written.
                    output.add(TileElevatedCardDetailRow.CREATOR.createFromParcel(parcel))
                    i++
                }
                return TileElevatedCardDetailListData(output)
            }

            override fun newArray(size: Int): Array<TileElevatedCardDetailListData?> = arrayOfNulls(size)
        }
    }

    class TileElevatedCardDetailRow(
        @SerializedName("detail") var detail: TileElevatedCardDetailEntry? = null,
        @SerializedName("value") var value: TileElevatedCardDetailEntry? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Detail and value each get their own 1 or 0 flag, so either can be null regardless of
            // the other.
            detail?.apply {
                out.writeInt(1)
                writeToParcel(out, flags)
            } ?: out.writeInt(0)
            value?.apply {
                out.writeInt(1)
                writeToParcel(out, flags)
            } ?: out.writeInt(0)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileElevatedCardDetailRow> = TileElevatedCardDetailRowCreator()
        }

        class TileElevatedCardDetailRowCreator : Parcelable.Creator<TileElevatedCardDetailRow> {

            override fun createFromParcel(parcel: Parcel): TileElevatedCardDetailRow {
                // Kotlin evaluates constructor arguments left to right, so the first flag and
                // entry read become detail and the second become value, matching the write order.
                return TileElevatedCardDetailRow(
                    if (parcel.readInt() == 0) null else TileElevatedCardDetailEntry.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TileElevatedCardDetailEntry.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TileElevatedCardDetailRow?> = arrayOfNulls(size)
        }
    }

    class TileElevatedCardDetailEntry(
        @SerializedName("title") var title: String? = null,
        @SerializedName("icon") var icon: String? = null,
        @SerializedName("icon_action") var iconAction: Action? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(icon)
            // Uses Java serialization, which requires Action to be Serializable. A null action is
            // written as null and comes back as null through the nullable cast in the creator.
            out.writeSerializable(iconAction)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileElevatedCardDetailEntry> = TileElevatedCardDetailEntryCreator()
        }

        class TileElevatedCardDetailEntryCreator : Parcelable.Creator<TileElevatedCardDetailEntry> {

            override fun createFromParcel(parcel: Parcel): TileElevatedCardDetailEntry {
                return TileElevatedCardDetailEntry(parcel.readString(), parcel.readString(), parcel.readSerializable() as Action?)
            }

            override fun newArray(size: Int): Array<TileElevatedCardDetailEntry?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileElevatedCardDetailListComponent> = TileElevatedCardDetailListComponentCreator()
    }

    class TileElevatedCardDetailListComponentCreator : Parcelable.Creator<TileElevatedCardDetailListComponent> {

        override fun createFromParcel(parcel: Parcel): TileElevatedCardDetailListComponent {
            return TileElevatedCardDetailListComponent(
                if (parcel.readInt() == 0) null else TileElevatedCardDetailListData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TileElevatedCardDetailListComponent?> = arrayOfNulls(size)
    }
}
