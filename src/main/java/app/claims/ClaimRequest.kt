/*
 * Request body naming the benefit to claim and its challenge, serialized with snake_case keys.
 */
package app.claims

import com.google.gson.annotations.SerializedName

data class ClaimRequest(
    @SerializedName("benefit_id") val benefitId: String,
    @SerializedName("challenge_id") val challengeId: String
)
