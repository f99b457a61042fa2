/*
 * Models a horizontal tile whose data has title, subtitle, color, sku, product code and product
 * name fields, all assigned by Gson from the matching JSON keys. The component and its data each
 * write a single int into a Parcel. Each creator reads that int and returns a new instance from
 * the no-argument constructor, so none of the string fields are carried across.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TileHorizontalTitleSubtitleComponent : TileComponent("tile-horizontal-title-subtitle") {
    @SerializedName("data") var data: TileHorizontalTitleSubtitleData? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    class TileHorizontalTitleSubtitleData : Parcelable {

        @SerializedName("title")
        var title = ""
        @SerializedName("subTitle")
        var subTitle = ""
        @SerializedName("colorBg")
        private  var colorBg = ""

        @SerializedName("sku")
        var sku = ""
        @SerializedName("productCode")
        private  var productCode = ""
        @SerializedName("productName")
        var productName = ""

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }


        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileHorizontalTitleSubtitleData> = TileHorizontalTitleSubtitleDataCreator()
        }

        class TileHorizontalTitleSubtitleDataCreator : Parcelable.Creator<TileHorizontalTitleSubtitleData> {
            override fun createFromParcel(parcel: Parcel): TileHorizontalTitleSubtitleData {
                // Reading the int keeps the parcel position in line with the single int the writer
                // produced.
                parcel.readInt()
                return TileHorizontalTitleSubtitleData()
            }



            override fun newArray(size: Int) = arrayOfNulls<TileHorizontalTitleSubtitleData>(size)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileHorizontalTitleSubtitleComponent> = TileHorizontalTitleSubtitleComponentCreator()
    }

    class TileHorizontalTitleSubtitleComponentCreator : Parcelable.Creator<TileHorizontalTitleSubtitleComponent> {
        override fun createFromParcel(parcel: Parcel): TileHorizontalTitleSubtitleComponent {
            parcel.readInt()
            return TileHorizontalTitleSubtitleComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<TileHorizontalTitleSubtitleComponent>(size)
    }
}
