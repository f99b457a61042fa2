/*
 * Describes a country by code, flag image, name and currency code. Gson reads it from JSON, and it
 * is passed between Android components through a Parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.ImageItem

data class Country(
    @SerializedName("code") val code: String,
    @SerializedName("flag_images") val flagImage: ImageItem,
    @SerializedName("name") val name: String,
    @SerializedName("currency_code") val currencyCode: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel: code, flag image, name,
     * currency code.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeParcelable(flagImage, flags)
        dest.writeString(name)
        dest.writeString(currencyCode)
    }


    class CountryCreator : Parcelable.Creator<Country> {
        /**
         * Each read uses !!, so a parcel holding a null string or no flag image throws
         * NullPointerException instead of building a Country with nulls.
         */
        override fun createFromParcel(source: Parcel): Country = Country(
            source.readString()!!,
            source.readParcelable(Country::class.java.classLoader)!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()
    }
}
