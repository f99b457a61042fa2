/*
 * Holds a policy holder's personal details and a proof image for Gson to turn into JSON under the
 * snake_case keys given. The two parts are independent nullable objects, so either one can be left
 * out.
 */
package insurance

import com.google.gson.annotations.SerializedName

data class InsurancePolicyProductParams(
    @SerializedName("policy_holder")
    val policyHolder: PolicyHolder?,
    @SerializedName("proof")
    val proof: Proof?,
) {
    data class PolicyHolder(
        @SerializedName("contact_mobile")
        val contactMobile: String?,
        @SerializedName("date_of_birth")
        val dateOfBirth: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("nric")
        val nric: String?,
        @SerializedName("passport_number")
        val passportNumber: String?,
    )

    /**
     * base64EncodedImage is the only property in this file declared non-nullable, so Kotlin
     * callers must supply a value when constructing Proof.
     */
    data class Proof(

        @SerializedName("base64_encoded_image")
        val base64EncodedImage: String

    )
}
