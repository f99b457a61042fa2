/*
 * Holds the texts and links for one star rating: submit button text, rating text and two URLs, all
 * nullable. It is made Parcelable so that StarCreator reads back exactly what writeToParcel
 * writes.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Star(

    @SerializedName("submit_button_text")
    val submitButtonText: String? = null,

    @SerializedName("rating_text")
    val ratingText: String? = null,

    @SerializedName("app_url")
    val appUrl: String? = null,

    @SerializedName("web_url")
    val webUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // No null markers are used because Parcel string writes carry null themselves. These
            // four writes must stay in the same order as the four reads in createFromParcel, which
            // map to the constructor by position.
            writeString(submitButtonText)
            writeString(ratingText)
            writeString(appUrl)
            writeString(webUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Star> = StarCreator()
    }

    class StarCreator : Parcelable.Creator<Star> {
        override fun createFromParcel(parcel: Parcel): Star {
            return Star(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Star?> {
            return arrayOfNulls(size)
        }
    }
}
