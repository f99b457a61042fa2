/*
 * Describes a shop country by name and three-letter code, parcelled as two strings in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopCountry(
    @SerializedName("name")
    val name: String,
    @SerializedName("alpha_3_code")
    val alpha3Code: String
) : Parcelable {


    /**
     * Both strings are forced non-null, so a parcel with a null name or code throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Two values are equal only if they have the exact same class and matching name and code, the
     * same fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShopCountry

        if (name != other.name) return false
        if (alpha3Code != other.alpha3Code) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the name hash plus the code hash.
        var result = name.hashCode()
        result = 31 * result + alpha3Code.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(alpha3Code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<ShopCountry> {
        override fun createFromParcel(parcel: Parcel): ShopCountry {
            return ShopCountry(parcel)
        }

        override fun newArray(size: Int): Array<ShopCountry?> {
            return arrayOfNulls(size)
        }
    }

}
