package app.payloads

import com.google.gson.annotations.SerializedName

/**
 * Carries only "zpk", which stays null when missing.
 */
data class SphereZpkPayload(
    @SerializedName("zpk") val zpk: String? = null
) {
}
