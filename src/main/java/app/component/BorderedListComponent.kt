/*
 * Holds a bordered-list component's header and optional border configuration, which Gson fills
 * through the SerializedName keys, and carries both across a Parcel. writeToParcel and
 * createFromParcel must keep the same order: the marker int 1, then the header JSON, then the
 * configuration JSON, where either string may be null.
 */
package app.component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import discover.article.ArticleTitle

class BorderedListComponent() : ComponentBase("bordered-list") {
    @SerializedName("header")
    lateinit var header: ArticleTitle

    @SerializedName("configurations")
    var configurations: BorderedListConfiguration? = null

    override fun describeContents() = 0

    /**
     * A marker int is written, followed by the header and configurations as JSON; components are
     * not parcelled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(if (::header.isInitialized) Gson().toJson(header) else null)
        out.writeString(configurations?.let { Gson().toJson(it) })
    }

    class BorderedListComponentCreator : Parcelable.Creator<BorderedListComponent> {

        override fun createFromParcel(parcel: Parcel): BorderedListComponent {
            // The marker is read and discarded, but it must still be consumed so that the next
            // read lands on the header string.
            parcel.readInt()
            val component = BorderedListComponent()
            // A null string leaves header unset, as on the writing side, so reading header
            // afterwards throws.
            parcel.readString()?.let { component.header = Gson().fromJson(it, ArticleTitle::class.java) }
            parcel.readString()?.let { component.configurations = Gson().fromJson(it, BorderedListConfiguration::class.java) }
            return component
        }

        override fun newArray(size: Int) = arrayOfNulls<BorderedListComponent>(size)
    }

    companion object {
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
