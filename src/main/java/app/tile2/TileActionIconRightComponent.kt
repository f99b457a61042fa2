/*
 * Tile component of type "tile-action-icon-right" that pairs optional icon data with a required
 * Action. Gson fills it through the SerializedName keys, and it moves between Android components
 * as a Parcelable. writeToParcel and ActionIconRightCreator share one layout: an int flag saying
 * whether icon data follows, the icon string when the flag is 1, then the Action as a
 * Serializable. Both sides must change together, because the creator reads fields strictly in
 * write order.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileActionIconRightComponent(
    @SerializedName("data")
    private var data: IconData?,
    @SerializedName("action")
    private var action: Action
) : TileComponent("tile-action-icon-right") {

    companion object {
        @JvmField
        val CREATOR: Creator<TileActionIconRightComponent> = ActionIconRightCreator()
    }

    fun getAction(): Action {
        return action
    }

    fun getData(): IconData? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if(this === obj) return true
        if(obj !is TileActionIconRightComponent) return false
        if(data != obj.data) return false
        if(action != obj.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: with null data the result is 0 * 31 + action.hashCode(), so only the action's
        // hash counts.
        return (data?.hashCode() ?: 0)*31 + (action.hashCode())
    }

    override fun toString(): String {
        return "TileActionIconRightComponent(data=$data, action=$action)"
    }

    /**
     * Holds the optional icon string; the no-argument primary constructor lets Gson create it and
     * then set icon by reflection.
     */
    class IconData() : Parcelable {
        @SerializedName("icon")
        private var icon: String? = null

        fun getIcon(): String? {
            return icon
        }

        constructor(iconVal: String?) : this() {
            icon = iconVal
        }

        companion object {
            @JvmField
            val CREATOR: Creator<IconData> = IconDataCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the icon string, which may be null; readString in IconDataCreator gives back
         * null for a written null.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(icon)
        }

        class IconDataCreator : Creator<IconData> {
            override fun createFromParcel(parcel: Parcel): IconData {
                return IconData(parcel.readString())
            }

            override fun newArray(i: Int): Array<IconData?> {
                return arrayOfNulls(i)
            }
        }
    }

    class ActionIconRightCreator : Creator<TileActionIconRightComponent> {
        override fun createFromParcel(parcel: Parcel): TileActionIconRightComponent {
            // Flag 0 means data was null when written, so no IconData bytes follow; any other
            // value means they do.
            val data = if(parcel.readInt() == 0) null else
            IconData.CREATOR.createFromParcel(parcel)
            // Throws if the serializable read back is null or is not an Action.
            val action = parcel.readSerializable() as Action
            return  TileActionIconRightComponent(data, action)
        }

        override fun newArray(i: Int): Array<TileActionIconRightComponent?> {
            return arrayOfNulls(i)
        }
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag goes first so the creator knows whether to read IconData before the Action.
            data!!.writeToParcel(parcel, i)
        }
        parcel.writeSerializable(action)
    }
}

// UI
// Action icon on right side of tile.
