/*
 * Two remote keys each parse into a small holder whose accessors never return null: an absent
 * guest or member block falls back to a new Urls, whose three fields start as empty strings, so
 * callers must check for an empty URL themselves.
 */
package config

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote web pages of the sign-up flow, one URL per server: staging, pre-production and
 * production.
 */
interface WebUrlsConfig {
    @UserCheck(key = "web_urls_sign_up")
    fun signUp(): SignUp

    @UserCheck(key = "web_urls_auid")
    fun auid(): Auid

    class SignUp {
        @SerializedName("guest")
        private val guest: Urls? = null

        @SerializedName("member")
        private val member: Urls? = null

        /**
         * A new empty Urls is made on each call while guest is absent.
         */
        fun guest(): Urls = guest ?: Urls()

        fun member(): Urls = member ?: Urls()
    }

    class Auid {
        @SerializedName("member")
        private val member: Urls? = null

        fun member(): Urls = member ?: Urls()
    }

    /**
     * The field initializers supply the empty defaults for any server missing from the JSON.
     */
    class Urls {
        @SerializedName("staging")
        private val staging: String = ""

        @SerializedName("preprod")
        private val preprod: String = ""

        @SerializedName("production")
        private val production: String = ""

        fun staging(): String = staging

        fun preprod(): String = preprod

        fun production(): String = production
    }
}
