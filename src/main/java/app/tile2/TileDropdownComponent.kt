/*
 * Models a dropdown tile whose nullable data holds a selected value, placeholder text and an
 * option list, mapped from JSON by Gson keys and moved through Parcels. The component writes a
 * presence flag, 1 when data exists and 0 when it is null, and then the data's own fields. Its
 * creator reads the flag and only then calls the data creator.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TileDropdownComponent(
    @SerializedName("data") var data: TileDropdownData? = null
) : TileComponent("tile-dropdown") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // When data is null, apply is skipped and the elvis branch writes 0. When data is set,
        // apply returns the non-null data, so only the 1 and the fields are written.
        data?.apply {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class TileDropdownData(
        @SerializedName("selected_value") var selectedValue: String? = null,
        @SerializedName("placeholder") var placeholder: String? = null,
        @SerializedName("options") var options: List<String>? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(selectedValue)
            out.writeString(placeholder)
            // A null options list is written as a length of -1, which createStringArrayList in the
            // creator turns back into null.
            out.writeStringList(options)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TileDropdownData> = TileDropdownDataCreator()
        }

        class TileDropdownDataCreator : Parcelable.Creator<TileDropdownData> {

            override fun createFromParcel(parcel: Parcel): TileDropdownData {
                return TileDropdownData(parcel.readString(), parcel.readString(), parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<TileDropdownData?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TileDropdownComponent> = TileDropdownComponentCreator()
    }

    class TileDropdownComponentCreator : Parcelable.Creator<TileDropdownComponent> {

        override fun createFromParcel(parcel: Parcel): TileDropdownComponent {
            return TileDropdownComponent(
                if (parcel.readInt() == 0) null else TileDropdownData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TileDropdownComponent?> = arrayOfNulls(size)
    }
}
