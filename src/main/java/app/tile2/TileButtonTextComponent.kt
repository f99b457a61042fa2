/*
 * Models a tile component holding text data and an optional Action, filled from JSON through
 * Gson's SerializedName keys and passed between Android components as a Parcelable. Writing puts
 * the nested data first and then the serialized action, and the component creator reads in that
 * same order, handing the first part to the nested data creator.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class TileButtonTextComponent(
    @SerializedName("data") var data: TileButtonTextData,
    @SerializedName("action") val action: Action?
) : TileComponent("tile-button-text") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters here: createFromParcel reads the data part before the action, so these two
        // writes must stay in this sequence.
        data.writeToParcel(out, flags)
        out.writeSerializable(action)
    }

    class TileButtonTextData : Parcelable {

        @SerializedName("title")
        var title = ""

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only one int is written for this object. Its creator reads exactly one int back and
            // builds the instance with the no-argument constructor, so both sides must change
            // together.
            out.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileButtonTextData> = TileButtonTextDataCreator()
        }

        class TileButtonTextDataCreator : Parcelable.Creator<TileButtonTextData> {

            override fun createFromParcel(parcel: Parcel): TileButtonTextData {
                parcel.readInt()
                return TileButtonTextData()
            }

            override fun newArray(size: Int): Array<TileButtonTextData?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileButtonTextComponent> = TileButtonTextComponentCreator()
    }

    class TileButtonTextComponentCreator : Parcelable.Creator<TileButtonTextComponent> {

        override fun createFromParcel(parcel: Parcel): TileButtonTextComponent {
            return TileButtonTextComponent(TileButtonTextData.CREATOR.createFromParcel(parcel), parcel.readSerializable() as Action?)
        }

        override fun newArray(size: Int): Array<TileButtonTextComponent?> = arrayOfNulls(size)
    }
}
