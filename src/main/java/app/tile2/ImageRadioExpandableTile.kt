/*
 * Models the tile whose type string is tile-image-radio-expandable; that string is passed to
 * TileComponent, and Gson fills data and action from the matching JSON keys. The payload groups a
 * radio ToggleState, an ExpandableCard, an ImageItem and an optional sku. The tile and its payload
 * each write one int to a Parcel and rebuild from a fresh constructor call. After unparcelling,
 * data, action and the payload fields are null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import app.card.ExpandableCard
import app.card.ToggleState
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import model.ImageItem

/**
 * Tile component which represents a card with radio button and expandable details
 */
class ImageRadioExpandableTile : TileComponent("tile-image-radio-expandable") {

    @SerializedName("data")
    val data: ImageRadioExpandableData? = null

    /**
     * Sits on the tile rather than inside the payload, so it is read from beside data at the top
     * level of the JSON object.
     */
    @SerializedName("action")
    val action: Action? = null

    /**
     * Contains the payload data for the tile.
     */
    class ImageRadioExpandableData : Parcelable {

        @SerializedName("radio")
        val radio: ToggleState? = null

        @SerializedName("cardAction")
        val cardAction: ExpandableCard? = null

        @SerializedName("images")
        val images: ImageItem? = null

        @SerializedName("sku")
        val sku: String? = null

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ImageRadioExpandableData> {
            override fun createFromParcel(parcel: Parcel): ImageRadioExpandableData {
                parcel.readInt()
                return ImageRadioExpandableData()
            }

            override fun newArray(size: Int): Array<ImageRadioExpandableData?> {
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

    companion object CREATOR : Parcelable.Creator<ImageRadioExpandableTile> {
        override fun createFromParcel(parcel: Parcel): ImageRadioExpandableTile {
            // The int is read only to move past what writeToParcel wrote; its value is not
            // checked.
            parcel.readInt()
            return ImageRadioExpandableTile()
        }

        override fun newArray(size: Int): Array<ImageRadioExpandableTile?> {
            return arrayOfNulls(size)
        }
    }
}
