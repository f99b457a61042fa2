/*
 * Pairs a fee code with a Price charge, mapped from the JSON keys "code" and "charge". It is
 * parceled as the code string followed by the Price's own parcel data, and createFromParcel reads
 * them in that same order.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fee(
    @SerializedName("code")
    val code: String,
    @SerializedName("charge")
    val charge: Price
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Fee> {
        override fun createFromParcel(parcel: Parcel): Fee {
            return Fee(
                code = parcel.readString()!!,
                charge = Price.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Fee?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        charge.writeToParcel(parcel, flags)
    }

}
