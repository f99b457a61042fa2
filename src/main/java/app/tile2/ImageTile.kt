/*
 * Represents an image tile whose only content is an optional image URL, and, unlike the
 * marker-only tiles, writes that content into the Parcel. writeToParcel writes a presence int
 * followed by ImageData's string, and CREATOR reads the same sequence back, so the two must keep
 * the same order. equals and hashCode both depend only on data.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Tile component with image.
 */
class ImageTile(
    @SerializedName("data")
    val data: ImageData? = null
) : TileComponent("tile-image") {

    /**
     * Data for [ImageTile].
     */
    class ImageData(
        @SerializedName("image_url")
        val imageUrl: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ImageData> {
            override fun createFromParcel(parcel: Parcel): ImageData {
                return ImageData(parcel.readString())
            }

            override fun newArray(size: Int): Array<ImageData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (data) {
            // A lone 0 marks a missing payload; otherwise 1 is followed by the URL. For example,
            // imageUrl "a.png" gives 1, "a.png", while null data gives just 0.
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTile) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, in line with equals treating two tiles with null data as equal.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TileImageComponent(data=$data)"
    }


    companion object CREATOR : Parcelable.Creator<ImageTile> {
        override fun createFromParcel(parcel: Parcel): ImageTile {
            return ImageTile(
                if (parcel.readInt() == 0) null else ImageData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ImageTile?> {
            return arrayOfNulls(size)
        }
    }
}
