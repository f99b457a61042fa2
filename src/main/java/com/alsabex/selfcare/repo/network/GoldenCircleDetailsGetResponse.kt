/*
 * Holds a response that Gson fills from JSON, with nested perks, affected addons, a base plan
 * bonus of data, calls and sms amounts, and a raw addonDetails tree. Getters hand out the parsed
 * parts, and toGeneralAddonModel turns the raw tree into a GeneralAddonModel through ModelParser.
 * The writeObject and readObject hooks keep Java serialization working around the raw JSON field.
 * Each class compares and hashes its own fields one by one.
 */
package com.alsabex.selfcare.repo.network

import com.alsabex.api.model.account.GeneralAddonModel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.json.JSONObject
import app.parser.ModelParser

/**
 * Response body whose nested types are all Serializable, and whose raw addonDetails is serialized
 * as its JSON text, so an instance can travel as a whole.
 * Every field is nullable and starts as null, so each getter may return null when the key is
 * absent.
 */
class GoldenCircleDetailsGetResponse : Serializable {

    /**
     * Takes part in equals, hashCode and toString but has no getter.
     */
    @SerializedName("premiumMembershipAddonId")
    private var premiumMembershipAddonId: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("affectedAddonDetails")
    private var affectedAddonDetails: List<AffectedAddon>? = null

    @SerializedName("perks")
    private var perks: List<Perk>? = null

    @SerializedName("basePlanBonus")
    private var basePlanBonus: BasePlanBonus? = null

    @SerializedName("expiry")
    private var expiry: String? = null

    /**
     * Read through getStatus but left out of equals and hashCode, so two responses that differ
     * only in status compare equal and hash alike.
     */
    @SerializedName("status")
    private var status: String? = null

    fun getStatus(): String? {
        return status
    }

    /**
     * Kept as an untyped Gson tree, which may be a JSON object, array, primitive or null;
     * toGeneralAddonModel works only when it is an object.
     */
    @SerializedName("addonDetails")
    private var addonDetails: JsonElement? = null

    fun getAddonDetails(): JsonElement? {
        return addonDetails
    }

    /**
     * JsonElement is not Serializable, so Java serialization writes addonDetails as its JSON text
     * after the other fields, and readObject parses it back.
     */
    private fun writeObject(out: ObjectOutputStream) {
        // Clears the field before default serialization, since defaultWriteObject would otherwise
        // reach the JsonElement and throw NotSerializableException.
        val raw = addonDetails
        addonDetails = null
        try {
            out.defaultWriteObject()
        } finally {
            // The finally block puts the value back even when writing fails, so serializing leaves
            // the live object unchanged.
            addonDetails = raw
        }
        // Writes the JSON text, or null when the field is null, after the default fields;
        // readObject must read them in this same order.
        out.writeObject(raw?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        // Reads the default fields first to match the write order; addonDetails comes out of them
        // as null because it was cleared before writing.
        input.defaultReadObject()
        // A null string leaves the field null; otherwise the text is parsed back, so {"a":1}
        // written out returns as an equal JsonObject.
        addonDetails = (input.readObject() as String?)?.let { JsonParser.parseString(it) }
    }
    /**
     * Renders the tree to text and rebuilds it as an org.json JSONObject for ModelParser; when
     * addonDetails is null the text is "null", and that text, like an array or a primitive, makes
     * the JSONObject constructor throw JSONException.
     */
    fun toGeneralAddonModel(): GeneralAddonModel {
       return ModelParser.parseGeneralAddon(JSONObject(addonDetails.toString()), false)
    }

    fun getAffectedAddonDetails(): List<AffectedAddon>? {
        return affectedAddonDetails
    }

    fun getDescription(): String? {
        return description
    }

    fun getExpiry(): String? {
        return expiry
    }

    fun getPerks(): List<Perk>? {
        return perks
    }

    /**
     * Lists compare element by element through the nested classes' equals, and addonDetails
     * through Gson's JsonElement equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoldenCircleDetailsGetResponse) return false

        if (premiumMembershipAddonId != other.premiumMembershipAddonId) return false
        if (description != other.description) return false
        if (affectedAddonDetails != other.affectedAddonDetails) return false
        if (perks != other.perks) return false
        if (basePlanBonus != other.basePlanBonus) return false
        if (expiry != other.expiry) return false
        if (addonDetails != other.addonDetails) return false

        return true
    }

    /**
     * Hashes the same seven fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = premiumMembershipAddonId?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (affectedAddonDetails?.hashCode() ?: 0)
        result = 31 * result + (perks?.hashCode() ?: 0)
        result = 31 * result + (basePlanBonus?.hashCode() ?: 0)
        result = 31 * result + (expiry?.hashCode() ?: 0)
        result = 31 * result + (addonDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoldenCircleDetailsGetResponse(" +
            "premiumMembershipAddonId=$premiumMembershipAddonId, " +
            "description=$description, " +
            "affectedAddonDetails=$affectedAddonDetails, " +
            "perks=$perks, " +
            "basePlanBonus=$basePlanBonus, " +
            "expiry=$expiry, " +
            "addonDetails=$addonDetails" +
            ")"
    }

    /**
     * A title and description pair from the perks array; a missing key leaves that field null.
     */
    class Perk : Serializable {
        @SerializedName("title")
        private var title: String? = null

        @SerializedName("description")
        private var description: String? = null

        fun getDescription(): String? {
            return description
        }

        fun getTitle(): String? {
            return title
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Perk) return false

            if (title != other.title) return false
            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int {
            // With title null and description "a", the result is 0 * 31 + 97 = 97.
            var result = title?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Perk(title=$title, description=$description)"
        }
    }

    /**
     * Exposes no getters; its data, calls and sms entries appear only in equals, hashCode and
     * toString.
     */
    class BasePlanBonus : Serializable {
        @SerializedName("data")
        private var data: Data? = null

        @SerializedName("calls")
        private var calls: Calls? = null

        @SerializedName("sms")
        private var sms: Sms? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BasePlanBonus) return false

            if (data != other.data) return false
            if (calls != other.calls) return false
            if (sms != other.sms) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data?.hashCode() ?: 0
            result = 31 * result + (calls?.hashCode() ?: 0)
            result = 31 * result + (sms?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BasePlanBonus(data=$data, calls=$calls, sms=$sms)"
        }

        /**
         * Data, Calls and Sms share one shape, a Long amount and a unit string, each null when its
         * key is absent.
         */
        class Data : Serializable {
            /**
             * Long? holds whole numbers beyond the Int range and stays null when the key is
             * missing.
             */
            @SerializedName("value")
            private var value: Long? = null

            @SerializedName("unit")
            private var unit: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (value != other.value) return false
                if (unit != other.unit) return false

                return true
            }

            override fun hashCode(): Int {
                var result = value?.hashCode() ?: 0
                result = 31 * result + (unit?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Data(value=$value, unit=$unit)"
            }
        }

        class Calls : Serializable {
            @SerializedName("value")
            private var value: Long? = null

            @SerializedName("unit")
            private var unit: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Calls) return false

                if (value != other.value) return false
                if (unit != other.unit) return false

                return true
            }

            override fun hashCode(): Int {
                var result = value?.hashCode() ?: 0
                result = 31 * result + (unit?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Calls(value=$value, unit=$unit)"
            }
        }

        class Sms : Serializable {
            @SerializedName("value")
            private var value: Long? = null

            @SerializedName("unit")
            private var unit: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Sms) return false

                if (value != other.value) return false
                if (unit != other.unit) return false

                return true
            }

            override fun hashCode(): Int {
                var result = value?.hashCode() ?: 0
                result = 31 * result + (unit?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Sms(value=$value, unit=$unit)"
            }
        }
    }

    /**
     * One entry of affectedAddonDetails; its id comes from the snake_case addon_id key, while the
     * other keys are camelCase.
     */
    class AffectedAddon : Serializable {
        @SerializedName("title")
        private var title: String? = null

        @SerializedName("description")
        private var description: String? = null

        @SerializedName("deeplink")
        private var deeplink: String? = null

        /**
         * Has no getter; only equals, hashCode and toString read it.
         */
        @SerializedName("addon_id")
        private var addonId: String? = null

        fun getDeeplink(): String? {
            return deeplink
        }

        fun getDescription(): String? {
            return description
        }

        fun getTitle(): String? {
            return title
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AffectedAddon) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (deeplink != other.deeplink) return false
            if (addonId != other.addonId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (deeplink?.hashCode() ?: 0)
            result = 31 * result + (addonId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AffectedAddon(title=$title, description=$description, deeplink=$deeplink, addonId=$addonId)"
        }
    }
}
