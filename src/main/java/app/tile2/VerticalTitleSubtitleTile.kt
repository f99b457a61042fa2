/*
 * Describes a tile with a title, a subtitle, a decimal amount and a private Action, all mapped
 * from JSON by Gson through the SerializedName keys. The tile and its data each write one int to a
 * Parcel and come back as new default objects, so after unparcelling, data and action are null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Tile component with a vertical layout of items.
 */
class VerticalTitleSubtitleTile : TileComponent("tile-vertical-title-subtitle") {

    @SerializedName("data")
    val data: VerticalTitleSubtitleData? = null

    @SerializedName("action")
    private var action: Action? = null

    /**
     * Data for VerticalTitleSubtitleTile.
     */
    class VerticalTitleSubtitleData : Parcelable {

        @SerializedName("title")
        val title: String = ""

        /**
         * Mapped from the JSON key subTitle, not subtitle.
         */
        @SerializedName("subTitle")
        val subtitle: String = ""

        /**
         * 0.0.toString() is "0.0", so the default is a BigDecimal of value 0 with scale 1. It
         * compares equal to BigDecimal.ZERO with compareTo, but not with equals, which also checks
         * scale.
         */
        @SerializedName("amount")
        val amount: BigDecimal = BigDecimal(0.0.toString())

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VerticalTitleSubtitleData> {
            override fun createFromParcel(parcel: Parcel): VerticalTitleSubtitleData {
                parcel.readInt()
                return VerticalTitleSubtitleData()
            }

            override fun newArray(size: Int): Array<VerticalTitleSubtitleData?> {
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

    companion object CREATOR : Parcelable.Creator<VerticalTitleSubtitleTile> {
        override fun createFromParcel(parcel: Parcel): VerticalTitleSubtitleTile {
            parcel.readInt()
            return VerticalTitleSubtitleTile()
        }

        override fun newArray(size: Int): Array<VerticalTitleSubtitleTile?> {
            return arrayOfNulls(size)
        }
    }
}
