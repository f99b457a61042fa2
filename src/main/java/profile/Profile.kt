package profile

import com.google.gson.annotations.SerializedName

/**
 * The user's profile as ProfileApi.profile() returns it: the card on file (number as shown, and
 * its type) and whether the card's payback is active.
 */
class Profile(
    @SerializedName("credit_card_number") val creditCardNumber: String? = null,
    @SerializedName("credit_card_type") val creditCardType: String? = null,
    @SerializedName("payback_active") val isPaybackActive: Boolean = false
)
