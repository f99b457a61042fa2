/*
 * Wraps a MigratedUser entry with a deeplink, an image URL and an isEnable flag read by Gson. Only
 * the nested MigratedUser defines value equality; the outer config compares by reference.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class MigratedUserConfig {

    @SerializedName("migrated_user")
    val migratedUser: MigratedUser? = null

    class MigratedUser {
        @SerializedName("deeplink")
        val deeplink: String? = null

        @SerializedName("image_url")
        val imageUrl: String? = null

        /**
         * Primitive flag defaulting to false, so a missing is_enable key reads as disabled.
         */
        @SerializedName("is_enable")
        val isEnable: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MigratedUser) return false

            if (deeplink != other.deeplink) return false
            if (imageUrl != other.imageUrl) return false
            if (isEnable != other.isEnable) return false

            return true
        }

        /**
         * A null deeplink or imageUrl counts as 0. The isEnable flag adds 1 or 0.
         */
        override fun hashCode(): Int {
            var result = deeplink?.hashCode() ?: 0
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            // Example: null deeplink and imageUrl with isEnable true give 31 * 0 + 1 = 1.
            result = 31 * result + (if (isEnable) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "MigratedUser(deepLink=$deeplink, imageUrl=$imageUrl, isEnable=$isEnable)"
        }
    }
}
