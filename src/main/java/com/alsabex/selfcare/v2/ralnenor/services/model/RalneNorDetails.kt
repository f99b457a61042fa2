/*
 * Holds one order's status, its details, a reference and a service instance number, filled by Gson
 * from the JSON keys in the annotations and passed between Android components as a Parcelable. The
 * parcel layout is fixed. A present/absent flag comes first, then the status constant's name.
 * Another flag follows, then the three detail strings. Last come orderRef and
 * serviceInstanceNumber. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them; any change to one side must be mirrored in the other.
 */
package com.alsabex.selfcare.v2.ralnenor.services.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RalneNorDetails(
    @SerializedName("status") var status: Status?,
    @SerializedName("order_details") var orderDetails: OrderDetails?,
    @SerializedName("order_ref") val orderRef: String,
    @SerializedName("service_instance_number") val serviceInstanceNumber: String?
) : Parcelable {

    /**
     * Reads in writeToParcel's order. Status is rebuilt from the constant name with valueOf, so
     * renaming a constant breaks parcels written under the old name. A null orderRef string throws
     * at the !!.
     */
    constructor(parcel: Parcel) : this(
        status = if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
        orderDetails = if (parcel.readInt() == 0) null else OrderDetails(parcel),
        orderRef = parcel.readString()!!,
        serviceInstanceNumber = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 1 when present, 0 when null
        status?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        orderDetails?.let {
            parcel.writeInt(1)
            // Details are written inline without a class marker, so the reading side calls
            // OrderDetails(parcel) directly instead of readParcelable.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(orderRef)
        // This nullable string has no flag, because writeString accepts null and readString
        // returns it.
        parcel.writeString(serviceInstanceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class OrderDetails(
        @SerializedName("delivery_details") val deliveryDetails: String,
        @SerializedName("header") val header: String,
        @SerializedName("description") val description: String
    ) : Parcelable {

        /**
         * All three strings are required; a null in the parcel throws at !!.
         */
        constructor(parcel: Parcel) : this(
            deliveryDetails = parcel.readString()!!,
            header = parcel.readString()!!,
            description = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deliveryDetails)
            parcel.writeString(header)
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(parcel: Parcel): OrderDetails {
                return OrderDetails(parcel)
            }

            override fun newArray(size: Int): Array<OrderDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each key holds the status's short code. The parcel stores the constant's name, not this key.
     */
    enum class Status(val key: String) {
        TERMINATED("TER"),
        CANCELLED("CAN"),
        DELIVERED("FD"),
        PENDING_DELIVERY("SS")
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RalneNorDetails> {
        override fun createFromParcel(parcel: Parcel): RalneNorDetails {
            return RalneNorDetails(parcel)
        }

        override fun newArray(size: Int): Array<RalneNorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
