/*
 * Tile component of type "tile-disclaimer" whose public data holds a single non-null disclaimer
 * text, set from the "data" and "text" JSON keys. DisclaimerData parcels only its text and
 * compares and hashes by that text alone, so two instances with equal text are equal. The
 * component itself parcels a single marker int 1. DisclaimerComponentCreator reads that int back
 * and returns a new component whose data is null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class TileDisclaimerComponent : TileComponent("tile-disclaimer") {

    @SerializedName("data")
    var data: DisclaimerData? = null

    class DisclaimerData(
        @SerializedName("text")
        val text: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Creator<DisclaimerData> = DisclaimerDataCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        /**
         * Returns text, the same value the property gives.
         */
        fun component1(): String {
            return text
        }

        override fun toString(): String {
            return "Data(text=$text)"
        }

        /**
         * Matches equals, which also looks only at text.
         */
        override fun hashCode(): Int = text.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisclaimerData) return false
            return text == other.text
        }

        class DisclaimerDataCreator : Creator<DisclaimerData> {
            override fun createFromParcel(parcel: Parcel): DisclaimerData {
                // text is non-null, so a parcel written by writeToParcel never holds null here; if
                // one did, !! would throw a NullPointerException.
                return DisclaimerData(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<DisclaimerData?> {
                return arrayOfNulls(i)
            }
        }
    }

    class DisclaimerComponentCreator : Creator<TileDisclaimerComponent> {
        override fun createFromParcel(parcel: Parcel): TileDisclaimerComponent {
            // Reads the marker int so the parcel stays aligned with the single write.
            parcel.readInt()
            return TileDisclaimerComponent()
        }

        override fun newArray(i: Int): Array<TileDisclaimerComponent?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TileDisclaimerComponent> = DisclaimerComponentCreator()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
