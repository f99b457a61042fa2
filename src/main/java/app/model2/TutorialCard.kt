/*
 * Android rebuilds a card from a Parcel through CREATOR, which calls the Parcel constructor;
 * writeToParcel and that constructor must handle the five fields in the same order, title,
 * message, image, positive button, negative button, or each value lands in the wrong field.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alsabex.selfcare.v2.sphere.service.model.TutorialButton
import model.ImageItem

/**
 * One page of the tutorial dialog: a title, an optional message and an image.
 */
data class TutorialCard(
    @SerializedName("title")
    val title: String,

    @SerializedName("message")
    val message: String?,

    @SerializedName("image")
    val image: ImageItem,

    @SerializedName("positive_button")
    val positiveButton: TutorialButton? = null,

    @SerializedName("negative_button")
    val negativeButton: TutorialButton? = null
) : Parcelable {

    /**
     * A null title or image read from the parcel makes the !! throw NullPointerException; message
     * and both buttons may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable<ImageItem>(TutorialCard::class.java.classLoader)!!,
        parcel.readParcelable<TutorialButton>(TutorialButton::class.java.classLoader),
        parcel.readParcelable<TutorialButton>(TutorialButton::class.java.classLoader)
    )

    /**
     * Each button is written even when null, so the reader always finds five entries.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(positiveButton, flags)
        parcel.writeParcelable(negativeButton, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialCard> = object : Parcelable.Creator<TutorialCard> {
            override fun createFromParcel(parcel: Parcel): TutorialCard {
                return TutorialCard(parcel)
            }

            override fun newArray(size: Int): Array<TutorialCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
