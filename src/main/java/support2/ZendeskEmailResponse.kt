/*
 * Gson models for a support email reply: a success flag and a result holding the user's email and
 * mobile numbers plus support settings (tags, inquiry options, bearer token, subdomain). Each
 * class compares by all its fields, nulls included, and its hashCode folds the same fields as 31 *
 * result + hash with null as 0, so equal objects hash alike. Lists compare element by element in
 * order, so inquiry options compare through InquiryOption.equals.
 */
package support2

import com.google.gson.annotations.SerializedName

class ZendeskEmailResponse {
    /**
     * A reply without this field reads as false, since the initializer sets it before Gson fills
     * the fields.
     */
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("result")
    var result: ZendeskEmailResult? = null

    class ZendeskEmailResult {
        @SerializedName("user_details")
        var userDetails: UserDetails? = null

        @SerializedName("zendesk")
        var zendesk: Zendesk2? = null

        /**
         * The support settings block; each field stays null when the reply omits it.
         */
        class Zendesk2 {
            @SerializedName("tags")
            var tags: List<String>? = null
            @SerializedName("inquiry_options")
            var inquiryOptions: List<InquiryOption>? = null
            @SerializedName("bearer_token")
            var bearerToken: String? = null
            @SerializedName("zendesk_subdomain")
            var zendeskSubdomain: String? = null

            class InquiryOption {
                @SerializedName("value")
                var value: String? = null
                @SerializedName("title")
                var title: String? = null

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is InquiryOption) return false
                    // Two options that both lack a value, or both lack a title, match on that
                    // field.
                    if (value != other.value) return false
                    if (title != other.title) return false
                    return true
                }

                override fun hashCode(): Int {
                    // A missing value or title hashes as 0, matching equals, which allows nulls.
                    var result = value?.hashCode() ?: 0
                    // Example: value "a" (hash 97) and no title give 31 * 97 + 0 = 3007.
                    result = 31 * result + (title?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    // Prints under the label InquiryOptions, not the class name.
                    return "InquiryOptions(value=$value, title=$title)"
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Zendesk2) return false
                // List equality needs the same order, so the same tags in another order are
                // unequal.
                if (tags != other.tags) return false
                if (inquiryOptions != other.inquiryOptions) return false
                if (bearerToken != other.bearerToken) return false
                if (zendeskSubdomain != other.zendeskSubdomain) return false
                return true
            }

            override fun hashCode(): Int {
                // Any missing field counts as 0.
                var result = tags?.hashCode() ?: 0
                result = 31 * result + (inquiryOptions?.hashCode() ?: 0)
                result = 31 * result + (bearerToken?.hashCode() ?: 0)
                result = 31 * result + (zendeskSubdomain?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                // The label and some field names printed here differ from the Kotlin names.
                return "Zendesk(tags=$tags, inquiryOptions=$inquiryOptions, token=$bearerToken, subdomain=$zendeskSubdomain)"
            }
        }

        class UserDetails {
            @SerializedName("email")
            var email: String? = null
            @SerializedName("mobile_numbers")
            var mobileNumbers: List<String>? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UserDetails) return false
                if (email != other.email) return false
                if (mobileNumbers != other.mobileNumbers) return false
                return true
            }

            override fun hashCode(): Int {
                var result = email?.hashCode() ?: 0
                // A missing email or numbers list hashes as 0.
                result = 31 * result + (mobileNumbers?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "UserDetails(email=$email, numbers=$mobileNumbers)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZendeskEmailResult) return false
            // Nested blocks compare through their own equals, so equality reaches every leaf
            // field.
            if (userDetails != other.userDetails) return false
            if (zendesk != other.zendesk) return false
            return true
        }

        /**
         * A missing user details or zendesk block hashes as 0 here. A present block hashes its
         * null fields as 0 through its own hashCode.
         */
        override fun hashCode(): Int {
            var result = userDetails?.hashCode() ?: 0
            result = 31 * result + (zendesk?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Result(userDetails=$userDetails, zendesk=$zendesk)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeskEmailResponse) return false
        if (success != other.success) return false
        if (this.result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: success true and no result give 31 * 1 + 0 = 31; success false and no result
        // give 0.
        var result = if (success) 1 else 0
        // The local result shadows the property, so this.result is needed to reach the field.
        result = 31 * result + (this.result?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the result field under the name results.
        return "ZendeskEmail(success=$success, results=$result)"
    }
}
