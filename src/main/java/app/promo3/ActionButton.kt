/*
 * Gson-mapped button that carries an optional Action and an optional title and can be passed
 * through a Parcel. writeToParcel and createFromParcel must handle the fields in the same order:
 * action, then title.
 */
package app.promo3

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class ActionButton(
    @SerializedName("action")
    val action: Action? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(action)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActionButton> {
        override fun createFromParcel(parcel: Parcel): ActionButton {
            // The action is read back in write order before the title. readSerializable can yield
            // null, so the cast is to the nullable Action? type.
            return ActionButton(parcel.readSerializable() as Action?, parcel.readString())
        }

        override fun newArray(size: Int): Array<ActionButton?> {
            return arrayOfNulls(size)
        }
    }
}
