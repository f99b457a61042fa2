/*
 * Gson model of the device section; OS text, model name and device type default from the running
 * Android build, while deviceID stays null until assigned.
 */
package clickstream

import android.os.Build
import com.google.gson.annotations.SerializedName

data class DeviceDetails(
        @SerializedName("OSVersion") val osVersion: String = "OSName:${Build.VERSION.RELEASE} SDKv:${Build.VERSION.SDK_INT}",
        @SerializedName("deviceName") val deviceName: String = Build.MODEL,
        @SerializedName("deviceId") var deviceID: String? = null,
        @SerializedName("deviceType") val deviceType: String = "AndroidApp"
)
