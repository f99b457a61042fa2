package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Tile component with text.
 */
class TextTile : TileComponent("tile-text") {

    /**
     * This lateinit field throws if read before Gson sets it; an unparcelled instance gets an
     * empty TextTileData.
     */
    @SerializedName("data")
    lateinit var data: TextTileData

    /**
     * Data for text tile.
     */
    class TextTileData : Parcelable {

        @SerializedName("title")
        val title: String? = null

        @SerializedName("subtitle")
        val subtitle: String? = null

        @SerializedName("label")
        val label: String? = null

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the marker is written; title and subtitle come back null.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TextTileData> {
            override fun createFromParcel(parcel: Parcel): TextTileData {
                parcel.readInt()
                return TextTileData()
            }

            override fun newArray(size: Int): Array<TextTileData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Only a marker is parcelled, the fields are not.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextTile> {
        override fun createFromParcel(parcel: Parcel): TextTile {
            parcel.readInt()
            return TextTile().apply { data = TextTileData() }
        }

        override fun newArray(size: Int): Array<TextTile?> {
            return arrayOfNulls(size)
        }
    }
}
