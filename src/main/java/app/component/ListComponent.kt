package app.component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import discover.article.ArticleTitle

class ListComponent() : ComponentBase("list") {
    @SerializedName("header")
    lateinit var header: ArticleTitle

    @SerializedName("id")
    var listId: String = ""

    override fun describeContents() = 0

    /**
     * Only a marker is written; header and listId are not carried across a parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ListComponentCreator : Parcelable.Creator<ListComponent> {

        /**
         * Returns a fresh instance, so header stays uninitialised and reading it throws.
         */
        override fun createFromParcel(parcel: Parcel): ListComponent {
            parcel.readInt()
            return ListComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<ListComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ListComponentCreator()
    }
}
