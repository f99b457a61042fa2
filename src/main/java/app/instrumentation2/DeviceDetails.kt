/*
 * Describes the device for Gson JSON and fills its defaults from android.os.Build when an instance
 * is constructed.
 */
package app.instrumentation2

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * osVersion joins the release string and the SDK number; for example, release 13 with SDK 33 gives
 * "OSName:13 SDKv:33".
 */
data class DeviceDetails(
    @SerializedName("phoneNumber")
    private var phoneNumber: String? = "",
    @SerializedName("deviceId")
    private var deviceId: String? = "",
    @SerializedName("deviceType")
    private var deviceType: String? = "AndroidApp",
    @SerializedName("OSVersion")
    private var osVersion: String? = "OSName:${Build.VERSION.RELEASE} SDKv:${Build.VERSION.SDK_INT}",
    @SerializedName("deviceName")
    private var deviceName: String? = Build.MODEL
)
