package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Tile component with iconGrid.
 */
class IconGridTile : TileComponent("tile-icon-grid") {

    /**
     * The data field is lateinit, so reading it before Gson has filled it throws; a tile rebuilt
     * from a Parcel gets an empty IconGridData.
     */
    @SerializedName("data")
    lateinit var data: IconGridData

    /**
     * Data for iconGrid.
     */
    class IconGridData : Parcelable {

        /**
         * Stays null when the JSON has no "icons" key, because Gson leaves the default in place.
         */
        @SerializedName("icons")
        val icons: List<IconGridItem>? = null

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value 1 is a placeholder so the Parcel is not empty; the icon list is dropped on
            // every parcel round trip.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<IconGridData> {
            override fun createFromParcel(parcel: Parcel): IconGridData {
                // Consumes the marker written by writeToParcel and ignores its value.
                parcel.readInt()
                return IconGridData()
            }

            override fun newArray(size: Int): Array<IconGridData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data for iconGridItem
     */
    class IconGridItem : Parcelable {

        @SerializedName("title")
        val title: String? = null

        @SerializedName("subtitle")
        val subtitle: String? = null

        @SerializedName("description")
        val description: String? = null

        @SerializedName("image_url")
        val imageUrl: String? = null

        @SerializedName("right_icon_url")
        val rightIconUrl: String? = null

        /**
         * Private with no getter here, so it is only filled by Gson reflection.
         */
        @SerializedName("id")
        private var itemId: String? = null

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int and nothing else; all six string fields come back null after
            // unparcelling.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<IconGridItem> {
            override fun createFromParcel(parcel: Parcel): IconGridItem {
                parcel.readInt()
                return IconGridItem()
            }

            override fun newArray(size: Int): Array<IconGridItem?> {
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

    companion object CREATOR : Parcelable.Creator<IconGridTile> {
        /**
         * Any tile recreated here has an empty IconGridData as its data field.
         */
        override fun createFromParcel(parcel: Parcel): IconGridTile {
            parcel.readInt()
            return IconGridTile().apply { data = IconGridData() }
        }

        override fun newArray(size: Int): Array<IconGridTile?> {
            return arrayOfNulls(size)
        }
    }
}
