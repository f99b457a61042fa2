package app.component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import discover.article.ArticleTitle

class BorderedListComponent() : ComponentBase("bordered-list") {
    @SerializedName("header")
    lateinit var header: ArticleTitle

    @SerializedName("configurations")
    var configurations: BorderedListConfiguration? = null

    /**
     * No file descriptors are written, so the contents flag is zero.
     */
    override fun describeContents() = 0

    /**
     * Only a marker int is written; header, configurations and components are not parcelled and
     * are lost on a round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BorderedListComponentCreator : Parcelable.Creator<BorderedListComponent> {

        override fun createFromParcel(parcel: Parcel): BorderedListComponent {
            // Consumes the marker int so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return BorderedListComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<BorderedListComponent>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name.
         */
        @JvmField
        val CREATOR = BorderedListComponentCreator()
    }

    class BorderedListConfiguration {
        @SerializedName("borderColor")
        var borderColor: String? = null
        @SerializedName("cornerRadius")
        var cornerRadius: Float = 0f
    }
}
