/*
 * Models a centered header tile whose optional data holds one nullable title, mapped from JSON by
 * Gson and sent through Parcels. The component writes a 1 or 0 presence flag before the data. Its
 * creator reads that flag to decide whether to build the data or leave it null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TileHeaderCenterComponent(
    @SerializedName("data") var data: TileHeaderCenterData? = null
) : TileComponent("tile-header-center") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data?.apply {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class TileHeaderCenterData(
        @SerializedName("title") var title: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null, and readString in the creator returns null for it, so a
            // missing title comes back as null.
            out.writeString(title)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileHeaderCenterData> = TileHeaderCenterDataCreator()
        }

        class TileHeaderCenterDataCreator : Parcelable.Creator<TileHeaderCenterData> {

            override fun createFromParcel(parcel: Parcel): TileHeaderCenterData = TileHeaderCenterData(parcel.readString())

            override fun newArray(size: Int): Array<TileHeaderCenterData?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileHeaderCenterComponent> = TileHeaderCenterComponentCreator()
    }

    class TileHeaderCenterComponentCreator : Parcelable.Creator<TileHeaderCenterComponent> {

        override fun createFromParcel(parcel: Parcel): TileHeaderCenterComponent {
            // Reads the presence flag first, and only a value other than 0 leads to reading the
            // title string.
            return TileHeaderCenterComponent(
                if (parcel.readInt() == 0) null else TileHeaderCenterData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TileHeaderCenterComponent?> = arrayOfNulls(size)
    }
}
