/*
 * Gson-mapped promotion banner that holds an icon URL, texts, an HTML description and an optional
 * ActionButton, and is made Parcelable by hand. writeToParcel and createFromParcel share one field
 * order, so adding or moving a field means changing both in step.
 */
package app.promo3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionBanner(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("action_button")
    val actionButton: ActionButton? = null,
    @SerializedName("skip_button_title")
    val skipButtonTitle: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("description_html")
    val descriptionHtml: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        // presence flag for the optional action button
        if (actionButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The button writes its fields inline into this same Parcel rather than being written
            // as a nested Parcelable. Because of that, the reader must call ActionButton.CREATOR
            // right after the flag.
            actionButton.writeToParcel(parcel, flags)
        }
        parcel.writeString(skipButtonTitle)
        parcel.writeString(subtitle)
        parcel.writeString(descriptionHtml)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PromotionBanner> {
        override fun createFromParcel(parcel: Parcel): PromotionBanner {
            // The named arguments are evaluated in write order: icon URL, then the presence int (0
            // gives null, any other value reads an ActionButton), then skip title, subtitle,
            // description HTML and title.
            return PromotionBanner(
                iconUrl = parcel.readString(),
                actionButton = if (parcel.readInt() == 0) null else ActionButton.CREATOR.createFromParcel(
                    parcel
                ),
                skipButtonTitle = parcel.readString(),
                subtitle = parcel.readString(),
                descriptionHtml = parcel.readString(),
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionBanner?> {
            return arrayOfNulls(size)
        }
    }
}
