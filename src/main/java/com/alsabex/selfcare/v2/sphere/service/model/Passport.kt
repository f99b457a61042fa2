/*
 * Fields are named by their JSON keys with Gson's SerializedName. Passport's accessors turn a
 * missing title or description into empty text. Its benefits are PassportComponent subclasses,
 * each carrying its own usage figures. Dashboard entries are Item values that may hold a Data.
 * CountryInfo adds a list of country names, joined into one display line. The companion object
 * builds an empty passport in a given status.
 */
package com.alsabex.selfcare.v2.sphere.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A sphere passport: its status and validity, the benefits it holds ([components]) and the items
 * shown on its dashboard (countries covered among them).
 */
data class Passport(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: Status,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("expiry_date") val expiryDate: java.time.Instant?,
    @SerializedName("days_left") val daysLeft: Int,
    @SerializedName("activation_days_left") val activationDaysLeft: Int,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("components") val components: List<PassportComponent>,
    @SerializedName("items") val items: List<CountryInfo>
) {

    fun passportId(): String? = id

    /**
     * A null title reads as empty text, so callers need no null check.
     */
    fun title(): String = title ?: ""

    fun description(): String = description ?: ""

    /**
     * The expiry Instant is returned as a Serializable, and is null when no expiry date came with
     * the passport.
     */
    fun expiry(): Serializable? = expiryDate

    /**
     * The country items are handed out under their base type Item.
     */
    fun items(): List<Item> = items

    /** The countries line of the first countries item; empty without one. */
    fun countryInfoString(): String = items.filterIsInstance<CountryInfo>().firstOrNull()?.countries() ?: ""

    data class Meta(@SerializedName("text") val text: String?)

    /** A value a dashboard entry opens, such as a link. */
    data class Data(@SerializedName("value") val value: String?)

    open class Item(@SerializedName("data") val data: Data?)

    class CountryInfo(data: Data?, @SerializedName("countries") private val countries: List<String>?) : Item(data) {
        /**
         * Joins the names with a comma and a space, so ["Japan", "Korea"] gives "Japan, Korea". A
         * missing list gives empty text.
         */
        fun countries(): String = countries.orEmpty().joinToString(", ")
    }

    class Component(@SerializedName("data") val data: Data?)

    /**
     * Each component subclass passes its own fixed ComponentType to the base class, and that type
     * picks the row that draws it.
     */
    class Insurance(
        enabled: Boolean,
        @SerializedName("claim_url") val claimUrl: String?,
        @SerializedName("policy_url") val policyUrl: String?
    ) : PassportComponent(ComponentType.INSURANCE, enabled)

    class Roaming(
        enabled: Boolean,
        @SerializedName("used_boost") val usedBoost: Double,
        @SerializedName("total_boost") val totalBoost: Double,
        @SerializedName("unit") val unit: String?
    ) : PassportComponent(ComponentType.ROAMING, enabled)

    class Atm(
        enabled: Boolean,
        @SerializedName("used") val used: Int,
        @SerializedName("total") val total: Int
    ) : PassportComponent(ComponentType.ATM, enabled)

    /**
     * Each status carries its lower-case name as its key.
     */
    enum class Status(val key: String) {
        ACTIVE("active"),
        INACTIVE("inactive"),
        EXPIRED("expired"),
        TERMINATED("terminated"),
        ACTIVATING("activating"),
        PENDING("pending"),
        UNKNOWN("unknown")
    }

    /**
     * Counts are zero and lists are empty, so callers can read items and components without null
     * checks.
     */
    companion object {
        /** A passport in [status] with nothing in it. */
        @JvmStatic
        fun create(status: Status): Passport =
            Passport(null, status, null, null, null, null, 0, 0, null, emptyList(), emptyList())
    }
}
