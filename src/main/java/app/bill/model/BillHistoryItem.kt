/*
 * Bill history entry that can be passed between Android components as a Parcel. writeToParcel
 * writes its fields in a fixed sequence and nests each Price's own fields inline. CREATOR reads
 * them back in exactly that sequence, so any change to field order or type must be made in both
 * places at once.
 */
package app.bill.model

import android.os.Parcel
import android.os.Parcelable

data class BillHistoryItem(
    val id: String,
    val paidPrice: Price,
    val totalPrice: Price,
    val payNowPrice: Double,
    val unpaidAmount: Double,
    val label: String,
    val uuid: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // Price writes its four fields straight into this same parcel, so createFromParcel
            // must read paidPrice and then totalPrice at this exact point.
            paidPrice.writeToParcel(this, flags)
            totalPrice.writeToParcel(this, flags)
            writeDouble(payNowPrice)
            writeDouble(unpaidAmount)
            writeString(label)
            writeString(uuid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillHistoryItem> = object : Parcelable.Creator<BillHistoryItem> {
            override fun createFromParcel(
                parcel: Parcel
            ): BillHistoryItem {
                // Each read mirrors the write order above; the !! turns a null string read into a
                // NullPointerException, because every field here is non-null.
                return BillHistoryItem(
                    id = parcel.readString()!!,
                    paidPrice = Price.CREATOR.createFromParcel(parcel),
                    totalPrice = Price.CREATOR.createFromParcel(parcel),
                    payNowPrice = parcel.readDouble(),
                    unpaidAmount = parcel.readDouble(),
                    label = parcel.readString()!!,
                    uuid = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BillHistoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
