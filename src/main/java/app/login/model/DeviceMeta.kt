/*
 * Holds user and device identifiers that Gson maps to snake_case JSON keys and that can be passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same field order, because the parcel is read back by position.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceMeta(
    @SerializedName("user_id") private val userId: String? = null,
    @SerializedName("device_id") private val deviceId: String? = null,
    @SerializedName("device_token") private val deviceToken: String? = null,
    @SerializedName("token_type") private val tokenType: String? = null,
    @SerializedName("device_type") private val deviceType: String = "Mobile",
    @SerializedName("app_type") private val appType: String = "ecosystem",
    @SerializedName("advertisement_id") private val advertisementId: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(userId)
        writeString(deviceId)
        writeString(deviceToken)
        writeString(tokenType)
        writeString(deviceType)
        writeString(appType)
        writeString(advertisementId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceMeta> {
            // deviceType and appType are read with a non-null assertion; they are written from
            // non-null fields, so values like the defaults Mobile and ecosystem survive the round
            // trip, while a null at those positions throws.
            override fun createFromParcel(parcel: Parcel): DeviceMeta {
                return DeviceMeta(
                    userId = parcel.readString(),
                    deviceId = parcel.readString(),
                    deviceToken = parcel.readString(),
                    tokenType = parcel.readString(),
                    deviceType = parcel.readString()!!,
                    appType = parcel.readString()!!,
                    advertisementId = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeviceMeta>(size)
        }
    }
}
