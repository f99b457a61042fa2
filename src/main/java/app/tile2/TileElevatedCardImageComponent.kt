/*
 * Models an elevated card tile showing a title and an image URL, both required strings inside its
 * nullable data, filled from JSON via Gson keys and carried in Parcels. The component writes 1 and
 * the two strings when data is present, or just 0 when it is null. Its creator reads that flag
 * before asking the data creator to read the strings, title first and then the URL.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TileElevatedCardImageComponent(
    @SerializedName("data") var data: TileElevatedCardImageData? = null
) : TileComponent("tile-elevated-card-image") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data?.apply {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class TileElevatedCardImageData(
        @SerializedName("title") var title: String,
        @SerializedName("image_url") var imageURL: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(imageURL)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileElevatedCardImageData> = TileElevatedCardImageDataCreator()
        }

        class TileElevatedCardImageDataCreator : Parcelable.Creator<TileElevatedCardImageData> {

            override fun createFromParcel(parcel: Parcel): TileElevatedCardImageData {
                // The non-null assertions match the non-null constructor parameters. If the parcel
                // holds a null string at either position, reading throws a NullPointerException
                // instead of building the data.
                return TileElevatedCardImageData(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TileElevatedCardImageData?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileElevatedCardImageComponent> = TileElevatedCardImageComponentCreator()
    }

    class TileElevatedCardImageComponentCreator : Parcelable.Creator<TileElevatedCardImageComponent> {

        override fun createFromParcel(parcel: Parcel): TileElevatedCardImageComponent {
            return TileElevatedCardImageComponent(
                if (parcel.readInt() == 0) null else TileElevatedCardImageData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TileElevatedCardImageComponent?> = arrayOfNulls(size)
    }
}
