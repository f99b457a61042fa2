package app.payloads

import app.api2.UserSettings
import com.google.gson.annotations.SerializedName

/**
 * Carries only "zpk", which stays null when missing.
 */
data class SphereZpkPayload(
    @SerializedName("zpk") val zpk: String? = null
) : UserSettings {
    /** The zone PIN key is the token that keys the encryption of card PINs. */
    override fun getToken(): String? = zpk

    override fun getName(): String = "zpk"

    override fun isEnabled(): Boolean = !zpk.isNullOrEmpty()

    override fun isActive(): Boolean = isEnabled()

    override fun getTimestamp(): Long = 0L
}
