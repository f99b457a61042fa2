/*
 * Models a horizontal tile whose data holds an ImageItem, with fields set through Gson's
 * SerializedName mapping. The component and its data each write only a single int to a Parcel.
 * Their creators read that int and return an instance made with the no-argument constructor, so a
 * parceled copy starts with data and images set to null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.ImageItem

class TileHorizontalComponent : TileComponent("tile-horizontal") {
    @SerializedName("data") var data: TileHorizontalData? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads exactly this one int, so any extra writes here need matching reads
        // there.
        out.writeInt(1)
    }

    class TileHorizontalData : Parcelable {
        @SerializedName("images") var images: ImageItem? = null

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileHorizontalData> = TileHorizontalDataCreator()
        }

        class TileHorizontalDataCreator : Parcelable.Creator<TileHorizontalData> {
            override fun createFromParcel(parcel: Parcel): TileHorizontalData {
                parcel.readInt()
                return TileHorizontalData()
            }

            override fun newArray(size: Int) = arrayOfNulls<TileHorizontalData>(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileHorizontalComponent> = TileHorizontalComponentCreator()
    }

    class TileHorizontalComponentCreator : Parcelable.Creator<TileHorizontalComponent> {
        override fun createFromParcel(parcel: Parcel): TileHorizontalComponent {
            parcel.readInt()
            return TileHorizontalComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<TileHorizontalComponent>(size)
    }
}
