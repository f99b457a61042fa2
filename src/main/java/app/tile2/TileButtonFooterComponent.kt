/*
 * Tile component of type "tile-button-footer-deeplinked" with an optional Action and optional
 * FooterData holding a title. Both fields are private vars with getters only, so only Gson sets
 * them, from the "action" and "data" keys. Parceling writes a single int 1, both for the component
 * and for FooterData. Each creator reads that int back to stay in step and returns a fresh
 * instance with its fields at their defaults.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileButtonFooterComponent : TileComponent("tile-button-footer-deeplinked") {

    companion object {
        @JvmField
        val CREATOR: Creator<TileButtonFooterComponent> = TileButtonFooterCreator()
    }

    @SerializedName("action")
    private var action: Action? = null
    fun getAction(): Action? {
        return action
    }

    @SerializedName("data")
    private var data: FooterData? = null

    class FooterData : Parcelable {
        @SerializedName("title")
        private val title: String = ""

        fun getTitle(): String {
            return title
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(1)
        }

        class FooterDataCreator : Creator<FooterData> {
            override fun createFromParcel(parcel: Parcel): FooterData {
                // Consumes the single marker int that writeToParcel wrote.
                parcel.readInt()
                return FooterData()
            }

            override fun newArray(i: Int): Array<FooterData?> {
                return arrayOfNulls(i)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<FooterData> = FooterDataCreator()
        }
    }

    class TileButtonFooterCreator : Creator<TileButtonFooterComponent> {
        override fun createFromParcel(parcel: Parcel): TileButtonFooterComponent {
            // Reads the marker int so the parcel position matches what writeToParcel produced.
            parcel.readInt()
            return TileButtonFooterComponent()
        }

        override fun newArray(i: Int): Array<TileButtonFooterComponent?> {
            return arrayOfNulls(i)
        }
    }

    fun getData(): FooterData? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }
}
