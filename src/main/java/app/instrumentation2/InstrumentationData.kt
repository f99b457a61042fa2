/*
 * Bundles click-stream entries with device, user and app details plus routing labels into one Gson
 * JSON payload.
 */
package app.instrumentation2

import com.alsabex.instrumentation.service.model.ClickStreamInfo
import com.google.gson.annotations.SerializedName

/**
 * Each field is private, so the object is only built through the constructor and read through Gson
 * reflection or the data-class methods. messageDigest, messageId, organizationUnit and
 * reportingUnit fall back to fixed string literals. businessUnit, functionalUnit and the nested
 * parts stay null unless the caller passes them.
 */
data class InstrumentationData(
    @SerializedName("clickStreamInfo")
    private var clickStreamInfo: List<ClickStreamInfo>? = null,
    @SerializedName("deviceDetails")
    private var deviceDetails: DeviceDetails? = null,
    @SerializedName("userDetails")
    private var userDetails: UserDetails? = null,
    @SerializedName("appDetails")
    private var appDetails: AppDetails? = null,
    @SerializedName("messageDigest")
    private var messageDigest: String? = "md",
    @SerializedName("messageId")
    private var messageId: String? = "msgid",
    @SerializedName("organizationUnit")
    private var organizationUnit: String? = "ExampleOrg",
    @SerializedName("businessUnit")
    private var businessUnit: String? = null,

    @SerializedName("functionalUnit")
    private var functionalUnit: String? = null,

    @SerializedName("reportingUnit")
    private var reportingUnit: String? = "Metabase"
)
