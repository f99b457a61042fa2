package app.component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import discover.article.ArticleTitle

class PageNavigationBarComponent() : ComponentBase("page-navigation-bar") {
    @SerializedName("header")
    lateinit var header: ArticleTitle

    override fun describeContents() = 0

    /**
     * Writes only a marker int, so the lateinit header is not parcelled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class PageNavigationBarComponentCreator : Parcelable.Creator<PageNavigationBarComponent> {

        /**
         * The recreated instance has no header; accessing it after unparcelling throws
         * UninitializedPropertyAccessException.
         */
        override fun createFromParcel(parcel: Parcel): PageNavigationBarComponent {
            parcel.readInt()
            return PageNavigationBarComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<PageNavigationBarComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PageNavigationBarComponentCreator()
    }
}
