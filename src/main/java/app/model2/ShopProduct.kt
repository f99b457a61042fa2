/*
 * Holds a shop product's id and optional price, parcelled as the id string followed by a flagged
 * price.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopProduct(
    @SerializedName("id")
    private var id: String?,
    @SerializedName("price")
    val price: Currency?
) : Parcelable {

    /**
     * The id may come back null; a zero int means there is no price and no Currency data follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel)
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The 0/1 flag must come before the price so the constructor knows whether to read a
        // Currency.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopProduct?> {
        override fun createFromParcel(parcel: Parcel): ShopProduct {
            return ShopProduct(parcel)
        }

        override fun newArray(size: Int): Array<ShopProduct?> {
            return arrayOfNulls(size)
        }
    }
}
