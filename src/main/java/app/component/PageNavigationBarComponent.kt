package app.component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import discover.article.ArticleTitle

class PageNavigationBarComponent() : ComponentBase("page-navigation-bar") {
    @SerializedName("header")
    lateinit var header: ArticleTitle

    override fun describeContents() = 0

    /**
     * A marker int is written, followed by the header as JSON; components are not parcelled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(if (::header.isInitialized) Gson().toJson(header) else null)
    }

    class PageNavigationBarComponentCreator : Parcelable.Creator<PageNavigationBarComponent> {

        /**
         * Returns a new instance with the header restored from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): PageNavigationBarComponent {
            parcel.readInt()
            val component = PageNavigationBarComponent()
            parcel.readString()?.let { component.header = Gson().fromJson(it, ArticleTitle::class.java) }
            return component
        }

        override fun newArray(size: Int) = arrayOfNulls<PageNavigationBarComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PageNavigationBarComponentCreator()
    }
}
