/*
 * Holds a card's type, texts, image pair and footer buttons, and flattens them into an Android
 * Parcel and back. Each type writes its own fields in a fixed order, and its CREATOR reads them
 * back in that same order. The card delegates to ImageDataHolder and PopupFooter, and the footer
 * delegates in turn to its two buttons. The whole card therefore occupies eight consecutive
 * strings, so writer and reader must be changed together.
 */
package nps

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.v2.nps.view.component.CardType

class NpsCard(
        val type: CardType,
        val id: String,
        val title: String,
        val description: String,
        val media: ImageDataHolder,
        val footer: PopupFooter
) : Parcelable {

    /**
     * The layout is type name, id, title, description, high, low, dismiss title, action title;
     * createFromParcel reads these eight strings in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The enum is stored by its name, so the reader's CardType.valueOf must find a constant
        // with the same name or it throws IllegalArgumentException.
        writeString(type.name)
        writeString(id)
        writeString(title)
        writeString(description)
        // The nested holders write straight into this parcel instead of through writeParcelable,
        // so no class name is written and the reader must call their CREATORs directly, in the
        // same order.
        media.writeToParcel(this, flags)
        footer.writeToParcel(this, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NpsCard> {
        /**
         * Each `!!` turns a null string read from the parcel into a NullPointerException instead
         * of building a card with missing text.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            NpsCard(
                    type = CardType.valueOf(readString()!!),
                    id = readString()!!,
                    title = readString()!!,
                    description = readString()!!,
                    media = ImageDataHolder.createFromParcel(this),
                    footer = PopupFooter.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NpsCard>(size)
    }

    /**
     * Writes high before low, and the reader assigns them in that order, so swapping either side
     * would silently swap the two strings.
     */
    data class ImageDataHolder(val high: String, val low: String) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeString(high)
            writeString(low)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ImageDataHolder> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ImageDataHolder(
                        high = readString()!!,
                        low = readString()!!
                )
            }

            override fun newArray(size: Int): Array<out ImageDataHolder?> = arrayOfNulls(size)
        }
    }

    data class PopupFooter(
            val dismissButton: DismissButton,
            val actionButton: ActionButton
    ) : Parcelable {

        /**
         * The dismiss title is written before the action title; both buttons have the same
         * single-string layout, so a mismatched order would swap the labels without any error.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            dismissButton.writeToParcel(this, flags)
            actionButton.writeToParcel(this, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<PopupFooter> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                PopupFooter(
                        dismissButton = DismissButton.createFromParcel(this),
                        actionButton = ActionButton.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<out PopupFooter?> = arrayOfNulls(size)
        }

        /**
         * Serialises as one string, its title; it is read back by calling this CREATOR directly
         * from PopupFooter.
         */
        data class DismissButton(val title: String) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeString(title)
            }

            companion object CREATOR : Parcelable.Creator<DismissButton> {
                override fun createFromParcel(parcel: Parcel): DismissButton = with(parcel) {
                    DismissButton(
                            title = readString()!!
                    )
                }

                override fun newArray(size: Int): Array<out DismissButton?> = arrayOfNulls(size)
            }
        }

        /**
         * Same one-string layout as DismissButton, so its position in the footer's write order is
         * the only thing that tells them apart.
         */
        data class ActionButton(val title: String) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeString(title)
            }

            companion object CREATOR : Parcelable.Creator<ActionButton> {
                override fun createFromParcel(parcel: Parcel): ActionButton = with(parcel) {
                    ActionButton(
                            title = readString()!!
                    )
                }

                override fun newArray(size: Int): Array<out ActionButton?> = arrayOfNulls(size)
            }
        }
    }
}
