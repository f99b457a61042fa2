/*
 * Holds a list component's id and header, which Gson maps from the "id" and "header" keys, and
 * round-trips both through a Parcel. The writer and ListComponentCreator must read and write in
 * the same order: the marker int, listId, then the header JSON or null.
 */
package app.component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import discover.article.ArticleTitle

class ListComponent() : ComponentBase("list") {
    @SerializedName("header")
    lateinit var header: ArticleTitle

    /**
     * Stays empty when the JSON has no id key.
     */
    @SerializedName("id")
    var listId: String = ""

    override fun describeContents() = 0

    /**
     * A marker is written, followed by listId and the header as JSON.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(listId)
        out.writeString(if (::header.isInitialized) Gson().toJson(header) else null)
    }

    class ListComponentCreator : Parcelable.Creator<ListComponent> {

        /**
         * Returns a new instance with listId and header restored from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ListComponent {
            parcel.readInt()
            val component = ListComponent()
            // A null string falls back to the empty default, so listId is never null after
            // reading.
            component.listId = parcel.readString() ?: ""
            // Without a header string the lateinit property stays unset, and touching it throws.
            parcel.readString()?.let { component.header = Gson().fromJson(it, ArticleTitle::class.java) }
            return component
        }

        override fun newArray(size: Int) = arrayOfNulls<ListComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ListComponentCreator()
    }
}
