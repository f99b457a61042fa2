package app.referral

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A referral item with image, subtitle and title.
 * @constructor
 *
 * @param image is the referral image.
 * @param subtitle is the referral subtitle.
 * @param title is the referral title.
 */
data class ReferralItems(
    @SerializedName("image")
    private val image: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    /**
     * Written out by hand so that the private image field is still shown.
     */
    override fun toString(): String {
        return "ReferralItems(image=$image, subtitle=$subtitle, title=$title)"
    }

    /**
     * Fields are read in the same order writeToParcel writes them: image, subtitle, title;
     * changing one order without the other mixes the fields up.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(subtitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReferralItems> {
        override fun createFromParcel(parcel: Parcel): ReferralItems {
            return ReferralItems(parcel)
        }

        override fun newArray(size: Int): Array<ReferralItems?> {
            return arrayOfNulls(size)
        }
    }
}
