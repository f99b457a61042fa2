/*
 * Reward benefit model read from JSON by Gson through its SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: id, title, desc, disclaimer, image, action.
 */
package app.reward

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class RewardBenefit(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val desc: String?,
    @SerializedName("tnc")
    val disclaimer: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("action")
    val action: Action?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(title)
        writeString(desc)
        writeString(disclaimer)
        writeString(image)
        // Action is written as a Serializable and cast back on read, so it can be null on both
        // sides.
        writeSerializable(action)
    }

    companion object CREATOR : Parcelable.Creator<RewardBenefit> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // id and title are read with !!, so a parcel holding a null for either throws
            // NullPointerException.
            RewardBenefit(
                readString()!!, readString()!!, readString(), readString(), readString(),
                readSerializable() as Action?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RewardBenefit?>(size)
    }
}
