/*
 * Binds a checkbox tile's JSON to a tile object and its CheckboxData payload, using Gson and the
 * SerializedName keys, and makes both classes Parcelable. Each writeToParcel writes a single int.
 * Each CREATOR reads that int back and returns a newly constructed object. So a tile that crosses
 * a Parcel comes back with data null, and the payload fields at their initializer values.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import app.card.ToggleItem
import com.google.gson.annotations.SerializedName

/**
 * Tile component representing a checkbox tile.
 */
class CheckboxTile : TileComponent("tile-image-text-checkboxed") {

    /**
     * Stays null when the JSON has no data key, so readers must handle a missing payload.
     */
    @SerializedName("data")
    val data: CheckboxData? = null

    /**
     * Contains the payload data for the tile.
     */
    class CheckboxData : Parcelable {

        @SerializedName("title")
        val title: String = ""

        @SerializedName("subtitle")
        val subtitle: String = ""

        @SerializedName("description")
        val description: String = ""

        @SerializedName("sku")
        val sku: String? = null

        @SerializedName("checkbox")
        val checkbox: ToggleItem? = null

        // Only a marker is parcelled, the fields are not.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The reader in CREATOR consumes exactly this one int, so the writer and reader must
            // stay in step if more is ever written here.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CheckboxData> {
            override fun createFromParcel(parcel: Parcel): CheckboxData {
                parcel.readInt()
                return CheckboxData()
            }

            override fun newArray(size: Int): Array<CheckboxData?> {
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

    companion object CREATOR : Parcelable.Creator<CheckboxTile> {
        override fun createFromParcel(parcel: Parcel): CheckboxTile {
            parcel.readInt()
            return CheckboxTile()
        }

        override fun newArray(size: Int): Array<CheckboxTile?> {
            return arrayOfNulls(size)
        }
    }
}
