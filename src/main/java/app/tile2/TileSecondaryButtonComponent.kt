/*
 * Tile component of type "tile-button-secondary" with an optional Action and optional
 * SecondaryButtonData, both private and set by Gson from the "action" and "data" keys.
 * SecondaryButtonData carries its own title and Action and is not Parcelable. Parceling writes one
 * marker int 1. TileSecondaryButtonCreator reads that int back and returns a new component with
 * action and data both null.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable.Creator
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileSecondaryButtonComponent : TileComponent("tile-button-secondary") {

    @SerializedName("action")
    private var action: Action? = null

    @SerializedName("data")
    private var data: SecondaryButtonData? = null

    fun getAction(): Action? {
        return action
    }

    fun getData(): SecondaryButtonData? {
        return data
    }

    class SecondaryButtonData() {
        @SerializedName("title")
        private var title: String? = null

        /**
         * This data object has its own action, separate from the component's action field.
         */
        @SerializedName("action")
        private var action: Action? = null

        fun getTitle(): String? {
            return title
        }

        /**
         * Each field is compared with null in mind: two nulls match, a null never matches a
         * non-null, and otherwise String or Action equality decides. Example: two objects titled
         * "Next" whose actions are both null are equal.
         */
        override fun equals(obj: Any?): Boolean {
            if(this === (obj)) return true
            if(obj !is SecondaryButtonData) return false
            if(title == null) {
                if(obj.title != null)
                    return false
            }else if(title != obj.title) return false
            if(action == null) {
                if(obj.action != null)
                    return false
            }else if(action != obj.action) return false
            return true
        }

        override fun hashCode(): Int {
            // A null title hashes as zero, consistent with equals accepting a null title.
            return (title?.hashCode() ?: 0) * 31 + (action?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Data(title=$title, action=$action)"
        }
    }

    class TileSecondaryButtonCreator : Creator<TileSecondaryButtonComponent> {
        override fun createFromParcel(parcel: Parcel): TileSecondaryButtonComponent {
            // Reads back the one int that writeToParcel wrote.
            parcel.readInt()
            return TileSecondaryButtonComponent()
        }

        override fun newArray(i: Int): Array<TileSecondaryButtonComponent?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TileSecondaryButtonComponent> = TileSecondaryButtonCreator()
    }
}
