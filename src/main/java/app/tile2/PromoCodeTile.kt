package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

/**
 * Tile component which lets the user input a Promo Code in a Text field.
 */
class PromoCodeTile : TileComponent("tile-promo-code") {

    /**
     * Action and data are private with no accessors here, so only Gson reflection sets them.
     */
    @SerializedName("action")
    private var action: Action? = null

    @SerializedName("data")
    private var data: PromoCodeData? = null

    /**
     * Texts of the promo code tile.
     */
    class PromoCodeData : Parcelable {

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("textfieldPlaceholder")
        private var textfieldPlaceholder: String? = null

        @SerializedName("buttonTitle")
        private var buttonTitle: String? = null

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the marker is written; title, placeholder and button text all come back null.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PromoCodeData> {
            override fun createFromParcel(parcel: Parcel): PromoCodeData {
                // Reads the single int so the Parcel stays aligned with the writer.
                parcel.readInt()
                return PromoCodeData()
            }

            override fun newArray(size: Int): Array<PromoCodeData?> {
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

    companion object CREATOR : Parcelable.Creator<PromoCodeTile> {
        override fun createFromParcel(parcel: Parcel): PromoCodeTile {
            // Action and data are both lost on unparcel.
            parcel.readInt()
            return PromoCodeTile()
        }

        override fun newArray(size: Int): Array<PromoCodeTile?> {
            return arrayOfNulls(size)
        }
    }
}
