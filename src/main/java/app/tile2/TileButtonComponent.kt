/*
 * Tile component of type "tile-button": an optional TileButtonData holding a title plus a required
 * Action. Gson fills it through the SerializedName keys. For parceling, writeToParcel emits an int
 * flag for the data, then the title string when the flag is 1, then the Action as a Serializable;
 * TileButtonCreator reads the same sequence back. TileBottomStickyComponent nests this layout
 * inside its own parcel, so changing it changes that one too.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileButtonComponent(
    @SerializedName("data")
    private var data: TileButtonData?,
    @SerializedName("action")
    @get:JvmName("actionValue")
    var action: Action
) : TileComponent("tile-button") {

    companion object {
        @JvmField
        val CREATOR: Creator<TileButtonComponent> = TileButtonCreator()
    }

    fun getAction(): Action {
        return action
    }

    fun getData(): TileButtonData? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is TileButtonComponent) return false
        if (data != obj.data) return false
        if (action != obj.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: with null data the result is 0 * 31 plus the action's hash.
        return (data?.hashCode() ?: 0) * 31 + (action?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TileButtonComponent(data=$data, action=$action)"
    }

    override fun     writeToParcel(parcel: Parcel, i: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data!!.writeToParcel(parcel, i)
        }
        // The Action goes last, after the data flag and title, which matches the read order in
        // TileButtonCreator.
        parcel.writeSerializable(action)
    }



    /**
     * Holds the button title from the "title" key; the title may be null.
     */
    class TileButtonData(
        @SerializedName("title")
        private var title: String?
    ) :
        Parcelable {

        fun getTitle(): String? {
            return title
        }

        /**
         * A no-argument constructor with a null title, which Gson can use.
         */
        constructor() : this(null)

        companion object {
            @JvmField
            val CREATOR: Creator<TileButtonData> = TileButtonDataCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            // A null title is written as null, and readString on the creator side returns it as
            // null.
            parcel.writeString(title)
        }

        class TileButtonDataCreator : Creator<TileButtonData> {
            override fun createFromParcel(parcel: Parcel): TileButtonData {
                return TileButtonData(parcel.readString())
            }

            override fun newArray(i: Int): Array<TileButtonData?> {
                return arrayOfNulls(i)
            }
        }
    }

    class TileButtonCreator : Creator<TileButtonComponent> {
        override fun createFromParcel(parcel: Parcel): TileButtonComponent {
            // Flag 0 skips TileButtonData entirely; otherwise the title string is the next item in
            // the parcel.
            val data = if (parcel.readInt() == 0) null else
                TileButtonData.CREATOR.createFromParcel(parcel)
            // Throws if the serializable read back is null or is not an Action.
            val action = parcel.readSerializable() as Action
            return TileButtonComponent(data, action)
        }

        override fun newArray(i: Int): Array<TileButtonComponent?> {
            return arrayOfNulls(i)
        }
    }

    /*
     *
     * UI
     * Action button at bottom of screen
     * Mostly it is used as bottom sticky component as blocks.
     *
     * Entity Sample
     *               {
     *                   "type": "tile-button",
     *                   "data": {
     *                       "title": "Submit"
     *                   },
     *                   "action": { }
     *               }
     *
     */
}
