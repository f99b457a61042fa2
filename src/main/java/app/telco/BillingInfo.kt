/*
 * Holds one billing account record that Gson fills from JSON by the @SerializedName keys and that
 * Android components can pass around as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, because a Parcel stores values by position, not by
 * name.
 */
package app.telco

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillingInfo(
        @SerializedName("billing_account_number")
        val billingAcctNo: String,

        @SerializedName("billing_cycle_name")
        private val billingCycleName: String,

        @SerializedName("customer_account")
        private val customerAccount: String,

        @SerializedName("customer_ported")
        private val isPorted: Boolean,

        @SerializedName("customer_ported_status")
        private val portedStatus: String,

        @SerializedName("order_reference_number")
        private val orderRefNo: String,

        @SerializedName("referral_code")
        private val referralCode: String,

        @SerializedName("service_instance_base_plan_name")
        private val planName: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(billingAcctNo)
            writeString(billingCycleName)
            writeString(customerAccount)
            // The flag is stored as the int 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (isPorted) 1 else 0)
            writeString(portedStatus)
            writeString(orderRefNo)
            writeString(referralCode)
            writeString(planName)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BillingInfo> = object : Parcelable.Creator<BillingInfo> {
            // Reads the eight values in exactly the order writeToParcel wrote them. Each !! throws
            // if a string comes back null, so every string field must be non-null when it is
            // written.
            override fun createFromParcel(source: Parcel) = BillingInfo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<BillingInfo>(size)
        }
    }
}
