/*
 * Holds a subscriber's line details together with its billing record, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. The nested BillingInfo is written inline
 * after the six strings and read back by calling its CREATOR directly, so both sides must keep the
 * same order.
 */
package app.telco

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TelcoInfo(
        @SerializedName("service_instance_no")
        private val svcInstanceNo: String,

        @SerializedName("service_account_email")
        val svcAcctEmail: String?,

        @SerializedName("customer_name")
        private val customerName: String,

        @SerializedName("isd_code")
        val isdCode: String,

        @SerializedName("phone_no")
        val phoneNo: String,

        @SerializedName("status")
        val status: String,

        @SerializedName("circles_info")
        val billingInfo: BillingInfo
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(svcInstanceNo)
            // The email is the only nullable field: writeString accepts null, and the reader takes
            // it back without !!.
            writeString(svcAcctEmail)
            writeString(customerName)
            writeString(isdCode)
            writeString(phoneNo)
            writeString(status)
            // Writing the nested fields inline instead of with writeParcelable stores no class
            // name, so the reader must call BillingInfo.CREATOR itself rather than readParcelable.
            billingInfo.writeToParcel(this, flags)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TelcoInfo> = object : Parcelable.Creator<TelcoInfo> {
            override fun createFromParcel(source: Parcel) = TelcoInfo(
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    BillingInfo.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<TelcoInfo>(size)
        }
    }
}
