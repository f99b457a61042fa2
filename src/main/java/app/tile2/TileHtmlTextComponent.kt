/*
 * Models a tile carrying HTML text in its data's nullable title, filled by Gson from JSON.
 * Parceling writes one int for the component and one for the data. The creators read that int back
 * and return new instances whose data and title are null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TileHtmlTextComponent : TileComponent("tile-html-text") {
    /**
     * JvmField exposes data to Java callers as a plain public field instead of through getter and
     * setter methods.
     */
    @JvmField @SerializedName("data") var data: TileHtmlTextData? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class TileHtmlTextData : Parcelable {
        @SerializedName("title") var title: String? = null

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileHtmlTextData> = TileHtmlTextDataCreator()
        }

        class TileHtmlTextDataCreator : Parcelable.Creator<TileHtmlTextData> {
            override fun createFromParcel(parcel: Parcel): TileHtmlTextData {
                parcel.readInt()
                return TileHtmlTextData()
            }

            override fun newArray(size: Int) = arrayOfNulls<TileHtmlTextData>(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileHtmlTextComponent> = TileHtmlTextComponentCreator()
    }

    class TileHtmlTextComponentCreator : Parcelable.Creator<TileHtmlTextComponent> {
        override fun createFromParcel(parcel: Parcel): TileHtmlTextComponent {
            // Reads the single int written by writeToParcel, so later reads from the same parcel
            // start at the right position.
            parcel.readInt()
            return TileHtmlTextComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<TileHtmlTextComponent>(size)
    }
}
