/*
 * Parcels a content item with an id, optional headers, an active flag, a status, a category, a
 * title, an image and an article id. writeToParcel and the creator must keep the same field order,
 * since the parcel stores values without names.
 */
package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MelviMexItem(
    @SerializedName("id") val id: String,
    @SerializedName("header") val header: String?,
    @SerializedName("sub_header") val subHeader: String?,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("status") val status: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("article_id") val articleId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(header)
        out.writeString(subHeader)
        // isActive is written as 1 or 0, and the creator reads any non-zero value as true.
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(status)
        out.writeString(category)
        out.writeString(title)
        out.writeString(image)
        out.writeString(articleId)
    }

    class MelviMexItemCreator : Parcelable.Creator<MelviMexItem> {
        /**
         * id, title and image are read with !!, so a null in those slots throws; the other strings
         * keep their nulls.
         */
        override fun createFromParcel(it: Parcel): MelviMexItem =
            MelviMexItem(
                it.readString()!!,
                it.readString(),
                it.readString(),
                it.readInt() != 0,
                it.readString(),
                it.readString(),
                it.readString()!!,
                it.readString()!!,
                it.readString(),
            )

        override fun newArray(size: Int): Array<MelviMexItem?> = Array<MelviMexItem?>(size) { null }
    }

    companion object {

        /**
         * Kept as a static field so the Parcelable framework can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MelviMexItem> = MelviMexItemCreator()
    }
}
