/*
 * Holds a product response parsed from JSON by Gson, using the SerializedName keys. Result is the
 * product: name, prices, descriptions, variants, up to three action buttons and media. Result and
 * its nested types can also travel in Android Parcels. Each writeToParcel writes fields in a fixed
 * order, and the matching creator reads them back in that same order. A nested object that may be
 * null is preceded by an int flag: 0 means absent, and 1 means its own fields follow inline.
 * Adding or reordering a field means changing the writer and its creator together, or every later
 * field is misread.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable

import com.alsabex.api.model.common.Action

import app.telco.ParcelListWriter

import com.google.gson.annotations.SerializedName

/**
 * Outer envelope, which is not Parcelable itself. success is private with no accessor here, so
 * callers can only reach result.
 */
data class EntertainerResponse(

        @field:SerializedName("result")
        val result: Result? = null,

        @field:SerializedName("success")
        private val success: Boolean? = false
) {
    /**
     * One purchasable variant, parcelled as four strings in the order price, name, id, sku.
     */
    data class VariantsItem(

            @field:SerializedName("price")
            val price: String? = "",

            @field:SerializedName("name")
            val name: String? = "",

            @field:SerializedName("id")
            val id: String? = "",

            @field:SerializedName("sku")
            val sku: String? = ""
    ) : Parcelable {
        /**
         * Returns 0 because the parcel holds only strings and no file descriptors; the same holds
         * for every type in this file.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(price)
            out.writeString(name)
            out.writeString(id)
            out.writeString(sku)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VariantsItem> = VariantsItemCreator()
        }

        class VariantsItemCreator : Parcelable.Creator<VariantsItem> {
            override fun createFromParcel(`in`: Parcel): VariantsItem {
                // The four reads run in the order writeToParcel wrote the strings; swapping two
                // arguments would silently put, for example, the name into price.
                return VariantsItem(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<VariantsItem?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * A button title paired with an Action. The Action is carried by Java serialization, not by
     * parcelling.
     */
    data class ActionButton(

            @field:SerializedName("title")
            val title: String?,
            @field:SerializedName("action")
            val action: Action?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // A null action is written as a null serializable, and the creator reads it back as
            // null.
            out.writeSerializable(action)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActionButton> = ActionButtonCreator()
        }

        class ActionButtonCreator : Parcelable.Creator<ActionButton> {
            override fun createFromParcel(`in`: Parcel): ActionButton {
                // readSerializable returns a Serializable?, so the cast to Action? is needed; a
                // null value stays null.
                return ActionButton(`in`.readString(), `in`.readSerializable() as Action?)
            }

            override fun newArray(size: Int): Array<ActionButton?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The main product entry. selectionType and shortDescription are private, yet they are still
     * parcelled and restored.
     */
    data class Result(

            @field:SerializedName("selection_type")
            private val selectionType: String? = "",

            @field:SerializedName("short_description")
            private val shortDescription: String? = "",

            @field:SerializedName("action_button")
            val actionButton: ActionButton? = null,

            @field:SerializedName("footer")
            val footer: String? = "",

            @field:SerializedName("name")
            val name: String? = "",

            @field:SerializedName("description")
            val description: String? = "",

            @field:SerializedName("id")
            val id: String? = "",

            @field:SerializedName("long_description")
            val longDescription: String? = "",

            @field:SerializedName("variants")
            val variants: List<VariantsItem?>? = null,

            @field:SerializedName("purchase_button_title")
            val purchaseButtonTitle: String? = "",

            @field:SerializedName("price")
            val price: String? = "",

            @field:SerializedName("media")
            val media: Media? = null,

            @field:SerializedName("secondary_button")
            val secondaryButton: ActionButton? = null,

            @field:SerializedName("tertiary_button")
            val tertiaryButton: ActionButton? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is selectionType, shortDescription, actionButton, footer, name,
         * description, id, longDescription, variants, purchaseButtonTitle, price, media,
         * secondaryButton, tertiaryButton. ResultCreator reads in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(selectionType)
            out.writeString(shortDescription)
            // The int flag tells the reader whether a button's title and action follow. Without
            // it, a missing button could not be told apart from the next string.
            if (actionButton == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                actionButton.writeToParcel(out, flags)
            }
            out.writeString(footer)
            out.writeString(name)
            out.writeString(description)
            out.writeString(id)
            out.writeString(longDescription)
            // A null list writes a single 0. Otherwise ParcelListWriter.writeSizedIterator is
            // given the flag 1 and the list. Its returned iterator is walked so that each entry is
            // written, while the reader expects the flag, then the size, then the entries.
            if (variants == null) {
                out.writeInt(0)
            } else {
                (ParcelListWriter.writeSizedIterator(out, 1, variants) as Iterator<VariantsItem?>).forEach {
                    // Each variant gets its own presence flag because the list may hold nulls. For
                    // example, [v, null] is read back as size 2, then 1 followed by v's four
                    // strings, then 0.
                    if (it == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            out.writeString(purchaseButtonTitle)
            out.writeString(price)
            // media, secondaryButton and tertiaryButton use the same 0/1 flag scheme as
            // actionButton.
            if (media == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                media.writeToParcel(out, flags)
            }
            if (secondaryButton == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                secondaryButton.writeToParcel(out, flags)
            }
            if (tertiaryButton == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                tertiaryButton.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Result> = ResultCreator()
        }

        class ResultCreator : Parcelable.Creator<Result> {
            override fun createFromParcel(`in`: Parcel): Result {
                val selectionType = `in`.readString()
                val shortDescription = `in`.readString()
                // Reading the flag first decides whether ActionButton.CREATOR should consume the
                // next title and action.
                val actionButton = if (`in`.readInt() == 0) {
                    null
                } else {
                    ActionButton.CREATOR.createFromParcel(`in`)
                }
                val footer = `in`.readString()
                val name = `in`.readString()
                val description = `in`.readString()
                val id = `in`.readString()
                val longDescription = `in`.readString()
                val variants = if (`in`.readInt() == 0) {
                    null
                } else {
                    // The size follows the flag and both presizes the list and bounds the loop, so
                    // a size of 0 gives an empty list rather than null.
                    val size = `in`.readInt()
                    ArrayList<VariantsItem?>(size).apply {
                        repeat(size) {
                            // The per-item flag mirrors the writer: 0 adds a null entry, and 1
                            // reads a full VariantsItem.
                            add(if (`in`.readInt() == 0) null else VariantsItem.CREATOR.createFromParcel(`in`))
                        }
                    }
                }
                val purchaseButtonTitle = `in`.readString()
                val price = `in`.readString()
                val media = if (`in`.readInt() == 0) null else Media.CREATOR.createFromParcel(`in`)
                val secondaryButton = if (`in`.readInt() == 0) null else ActionButton.CREATOR.createFromParcel(`in`)
                val tertiaryButton = if (`in`.readInt() == 0) null else ActionButton.CREATOR.createFromParcel(`in`)
                // Arguments are passed by position in the constructor's declaration order, which
                // matches the order they were read.
                return Result(selectionType, shortDescription, actionButton, footer, name, description, id, longDescription, variants, purchaseButtonTitle, price, media, secondaryButton, tertiaryButton)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Wraps the carousel of attachments. A null carousel and an empty one stay distinct through
     * the parcel.
     */
    data class Media(
            @field:SerializedName("carousel")
            val carousel: List<Attachment>? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The carousel holds non-null Attachments, so entries carry no per-item flag, unlike
         * variants. The reader therefore expects flag 1, the size, then each attachment's three
         * strings.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (carousel == null) {
                out.writeInt(0)
            } else {
                (ParcelListWriter.writeSizedIterator(out, 1, carousel) as Iterator<Attachment>).forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Media> = MediaCreator()
        }

        class MediaCreator : Parcelable.Creator<Media> {
            override fun createFromParcel(`in`: Parcel): Media {
                // A flag of 0 restores a null carousel; otherwise the size is read and that many
                // attachments are created.
                return Media(if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    ArrayList<Attachment>(size).apply {
                        repeat(size) {
                            add(Attachment.CREATOR.createFromParcel(`in`))
                        }
                    }
                })
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * A media entry. The JSON key thumbnail_url fills imageUrl, and contentType is private but
     * still parcelled.
     */
    data class Attachment(

            @field:SerializedName("content_type")
            private val contentType: String? = null,

            @field:SerializedName("thumbnail_url")
            val imageUrl: String? = null,

            @field:SerializedName("video_url")
            val videoUrl: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Strings are written as contentType, imageUrl, videoUrl, the order AttachmentCreator
         * passes them back to the constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(contentType)
            out.writeString(imageUrl)
            out.writeString(videoUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Attachment> = AttachmentCreator()
        }

        class AttachmentCreator : Parcelable.Creator<Attachment> {
            override fun createFromParcel(`in`: Parcel): Attachment {
                return Attachment(`in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
