/*
 * Models a postal address whose parts are nullable and mostly mutable; Gson reads it from JSON and
 * it is carried across Parcels. Three text views join the non-null parts through appendPart, which
 * places a separator only between parts, so a missing part leaves no stray separator. Each view
 * has its own part order and separators, and none of them trims or skips empty strings. Because of
 * JvmOverloads, Java callers can omit isResidential.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostalAddress @JvmOverloads constructor(
    @SerializedName("city") var city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("address_line_1") var addressLine1: String?,
    @SerializedName("address_line_2") var addressLine2: String?,
    @SerializedName("block") var block: String?,
    @SerializedName("unit") var unit: String?,
    @SerializedName("zipcode") var zipcode: String?,
    @SerializedName("is_residential") val isResidential: Boolean? = null
) : Parcelable {
    /**
     * Adds the separator only when the builder already has text, so nothing comes before the first
     * part. For example, an empty builder plus "A" gives "A", and adding "B" with " " then gives
     * "A B". Returns the same builder.
     */
    fun appendPart(s: StringBuilder, part: String, separator: String): StringBuilder {
        if (s.isNotEmpty()) s.append(separator)
        s.append(part)
        return s
    }

    val formattedAddress: String
        get() {
            val stringBuilder = StringBuilder()
            if (block != null) {
                appendPart(stringBuilder, block!!, " ")
            }
            if (addressLine1 != null) {
                appendPart(stringBuilder, addressLine1!!, " ")
            }
            if (addressLine2 != null) {
                appendPart(stringBuilder, addressLine2!!, " ")
            }
            if (unit != null) {
                appendPart(stringBuilder, unit!!, ",\n#")
            }
            if (city != null) {
                appendPart(stringBuilder, city!!, " ")
            }
            if (country != null) {
                appendPart(stringBuilder, country, ",\n")
            }
            if (zipcode != null) {
                appendPart(stringBuilder, zipcode!!, " ")
            }
            return stringBuilder.toString()
        }

    /**
     * Joins city and country with a comma and a space, as in "X, Y". With only one of them set it
     * returns that part alone, and with neither it returns an empty string.
     */
    val cityCountry: String
        get() {
            val stringBuilder = StringBuilder()
            if (city != null) {
                appendPart(stringBuilder, city!!, " ")
            }
            if (country != null) {
                appendPart(stringBuilder, country, ", ")
            }
            return stringBuilder.toString()
        }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        if (unit != null) {
            appendPart(stringBuilder, unit!!, " ")
        }
        if (block != null) {
            appendPart(stringBuilder, block!!, " ")
        }
        if (addressLine1 != null) {
            appendPart(stringBuilder, addressLine1!!, " ")
        }
        if (addressLine2 != null) {
            appendPart(stringBuilder, addressLine2!!, " ")
        }
        if (zipcode != null) {
            appendPart(stringBuilder, zipcode!!, " ")
        }
        if (city != null) {
            appendPart(stringBuilder, city!!, " ")
        }
        if (country != null) {
            appendPart(stringBuilder, country, ", ")
        }
        return stringBuilder.toString()
    }

    // Ignores the argument and always clears the second address line.
    fun clearAddressLine2(addressLine2: String?) {
        this.addressLine2 = null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * isResidential is written with writeValue, so a null Boolean survives the round trip, and the
     * creator reads it back with readValue and a cast.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(block)
        dest.writeString(unit)
        dest.writeString(zipcode)
        dest.writeValue(isResidential)
    }

    class AddressCreator : Parcelable.Creator<PostalAddress> {
        /**
         * No read uses !!, so every part, including country, can come back null.
         */
        override fun createFromParcel(source: Parcel): PostalAddress {
            return PostalAddress(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Boolean::class.java.classLoader) as Boolean?
            )
        }

        override fun newArray(size: Int): Array<PostalAddress?> {
            return arrayOfNulls(
                size
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostalAddress> = AddressCreator()
    }
}
