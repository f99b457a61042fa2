/*
 * Models a ticket price class for Gson and Android Parcel: ids, an alias, a Price amount, an
 * available quantity held as a string, and a list of Fee entries. writeToParcel writes the three
 * strings, the Price, availableQty, the fee count and each Fee inline, and createFromParcel reads
 * them in exactly that order. Changing one side means changing the other.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventTicketPrice(
    @SerializedName("price_class_id")
    val priceClassId: String,
    @SerializedName("price_class_code")
    val priceClassCode: String,
    @SerializedName("price_cat_alias")
    val priceCatAlias: String,
    @SerializedName("price_value_amount")
    val priceValueAmount: Price,
    @SerializedName("available_qty")
    val availableQty: String,
    @SerializedName("fee_list")
    val feeList: List<Fee>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EventTicketPrice> {
        override fun createFromParcel(parcel: Parcel): EventTicketPrice {
            val priceClassId = parcel.readString()!!
            val priceClassCode = parcel.readString()!!
            val priceCatAlias = parcel.readString()!!
            val priceValueAmount = Price.CREATOR.createFromParcel(parcel)
            // availableQty is read after the Price because it is written after it; !! assumes a
            // non-null string was written.
            val availableQty = parcel.readString()!!
            val size = parcel.readInt()
            val feeList = ArrayList<Fee>(size)
            // Each Fee consumes its own code and charge. Two fees read as count 2, then code and
            // charge twice.
            repeat(size) { feeList.add(Fee.CREATOR.createFromParcel(parcel)) }
            return EventTicketPrice(
                priceClassId = priceClassId,
                priceClassCode = priceClassCode,
                priceCatAlias = priceCatAlias,
                priceValueAmount = priceValueAmount,
                availableQty = availableQty,
                feeList = feeList
            )
        }

        override fun newArray(size: Int): Array<EventTicketPrice?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priceClassId)
        parcel.writeString(priceClassCode)
        parcel.writeString(priceCatAlias)
        priceValueAmount.writeToParcel(parcel, flags)
        parcel.writeString(availableQty)
        parcel.writeInt(feeList.size)
        for (fee in feeList) {
            fee.writeToParcel(parcel, flags)
        }
    }
}
