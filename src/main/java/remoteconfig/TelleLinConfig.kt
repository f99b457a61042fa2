package remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * The TelleLin offer screen's texts, read from remote config as JSON. The screen fills in the
 * <price_value> and <original_price_value> placeholders.
 */
class TelleLinConfig(
    @SerializedName("plan_rate_text") val planRateText: String? = null,
    @SerializedName("terms") val terms: Terms? = null,
    @SerializedName("upgrade_button_text") val upgradeButtonText: String? = null
) {
    /** The terms line shown under the offer. */
    class Terms(@SerializedName("text") val text: String? = null)
}
