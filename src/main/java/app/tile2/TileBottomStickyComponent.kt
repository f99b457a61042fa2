/*
 * Tile component of type "tile-bottom-sticky" whose optional StickyData carries an optional tile
 * button and an optional button text. Gson fills it from JSON. For parceling, each nullable piece
 * is preceded by an int flag, 0 for null and 1 for present, and each creator reads the flag before
 * deciding whether to call the nested CREATOR. Example: data holding only a button writes 1, 1,
 * the button's own bytes, then 0. Write and read order must stay identical at every level.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class TileBottomStickyComponent(
    @SerializedName("data")
    private var data: StickyData?
) : TileComponent("tile-bottom-sticky") {

    /**
     * Static CREATOR that Android reads reflectively to unparcel this component.
     */
    companion object {
        @JvmField
        val CREATOR: Creator<TileBottomStickyComponent> = TileBottomStickyCreator()
    }

    fun getData(): StickyData? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is TileBottomStickyComponent) return false
        if (data != obj.data) return false
        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0; otherwise the result is the hash of the StickyData.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TileBottomStickyComponent(data=$data)"
    }

    /**
     * A no-argument constructor with null data, which Gson uses when a class provides one.
     */
    constructor() : this(null)

    /**
     * The JSON keys "tile-button" and "tile-button-text" map to the two optional parts.
     */
    class StickyData(
        @SerializedName("tile-button")
        private var tileButton: TileButtonComponent?,
        @SerializedName("tile-button-text")
        private var tileButtonText: TileButtonTextComponent?
    ) : Parcelable {

        fun getTileButton(): TileButtonComponent? {
            return tileButton
        }

        fun getTileButtonText(): TileButtonTextComponent? {
            return tileButtonText
        }

        override fun describeContents(): Int {
            return 0
        }

        // After its flag, each part is handed to its own writeToParcel, so the nested bytes follow
        // the layouts of TileButtonComponent and TileButtonTextComponent.
        override fun writeToParcel(parcel: Parcel, i: Int) {
            if (tileButton == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tileButton!!.writeToParcel(parcel, i)
            }
            if (tileButtonText == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tileButtonText!!.writeToParcel(parcel, i)
            }
        }

        // A no-argument form with both parts null, so Gson can construct it.
        constructor() : this(null, null)

        class StickyDataCreator : Creator<StickyData> {
            override fun createFromParcel(parcel: Parcel): StickyData {
                // The first flag covers the button and the second covers the text; reading them in
                // the other order would misalign every later read from the parcel.
                val tileButton = if (parcel.readInt() == 0) null else TileButtonComponent.CREATOR.createFromParcel(parcel)
                val tileButtonText = if (parcel.readInt() == 0) null else TileButtonTextComponent.CREATOR.createFromParcel(parcel)
                return StickyData(tileButton, tileButtonText)
            }

            override fun newArray(i: Int): Array<StickyData?> {
                return arrayOfNulls(i)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<StickyData> = StickyDataCreator()
        }
    }

    class TileBottomStickyCreator : Creator<TileBottomStickyComponent> {
        override fun createFromParcel(parcel: Parcel): TileBottomStickyComponent {
            // Flag 0 restores null data without reading any further bytes.
            val data = if (parcel.readInt() == 0) null else StickyData.CREATOR.createFromParcel(parcel)
            return TileBottomStickyComponent(data)
        }

        override fun newArray(i: Int): Array<TileBottomStickyComponent?> {
            return arrayOfNulls(i)
        }
    }

    /*
     *
     * UI
     * Sticky component at bottom of screen for button and button text
     * { "type": "tile-bottom-sticky",
     *   "data": {
     *     "tile-button": { },
     *     "tile-button-text": { }
     *    } }
     */

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Uses the same flag scheme as StickyData, one level up, so a null StickyData costs a
        // single int.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data!!.writeToParcel(parcel, i)
        }
    }
}
