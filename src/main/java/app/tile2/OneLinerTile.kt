/*
 * Describes a one-line tile tagged with the string tile-one-liner. Gson fills OneLinerData's
 * title, subtitle, icon URL, images, sku and product fields from the JSON keys named in
 * SerializedName. Parcelling carries one int per object, and CREATOR returns a new instance, so an
 * unparcelled tile has null data.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.ImageItem

/**
 * Tile component with oneLiner.
 */
class OneLinerTile : TileComponent("tile-one-liner") {

    @SerializedName("data")
    val data: OneLinerData? = null

    /**
     * Data for oneLiner.
     */
    class OneLinerData : Parcelable {

        /**
         * Empty strings are what a key absent from the JSON leaves behind, and are also what an
         * unparcelled OneLinerData holds.
         */
        @SerializedName("title")
        val title: String = ""

        @SerializedName("leftIconUrl")
        val leftIconUrl: String = ""

        /**
         * The JSON key is subTitle with a capital T while the property is subtitle; renaming
         * either side breaks the mapping.
         */
        @SerializedName("subTitle")
        val subtitle: String = ""

        @SerializedName("images")
        private var images: ImageItem? = null

        @SerializedName("sku")
        val sku: String = ""

        @SerializedName("productCode")
        private var productCode: String = ""

        @SerializedName("productName")
        val productName: String = ""

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OneLinerData> {
            override fun createFromParcel(parcel: Parcel): OneLinerData {
                parcel.readInt()
                return OneLinerData()
            }

            override fun newArray(size: Int): Array<OneLinerData?> {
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

    companion object CREATOR : Parcelable.Creator<OneLinerTile> {
        override fun createFromParcel(parcel: Parcel): OneLinerTile {
            parcel.readInt()
            return OneLinerTile()
        }

        override fun newArray(size: Int): Array<OneLinerTile?> {
            return arrayOfNulls(size)
        }
    }
}
