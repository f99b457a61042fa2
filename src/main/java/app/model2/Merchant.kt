/*
 * Describes a merchant parsed from JSON, where the image may arrive under "image" or "images". As
 * a Parcel, name, category, image and address are read in the order writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.ImageItem

data class Merchant(
    @SerializedName("name")
    val name: String,

    @SerializedName("category")
    val category: String,

    @SerializedName(value = "image", alternate = ["images"])
    val image: ImageItem,

    @SerializedName("address")
    val address: PostalAddress
) : Parcelable {

    /**
     * Each read is forced non-null, so a parcel holding a null string or image throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<ImageItem>(Merchant::class.java.classLoader)!!,
        PostalAddress.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(category)
        parcel.writeParcelable(image, flags)
        // The address is written without a null flag, matching the constructor, which always reads
        // one.
        address.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchant?> = object : Parcelable.Creator<Merchant?> {
            override fun createFromParcel(parcel: Parcel): Merchant {
                return Merchant(parcel)
            }

            override fun newArray(size: Int): Array<Merchant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
