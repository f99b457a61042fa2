/*
 * Marks a page component that has no extra data. It writes the marker int 1 to the parcel and
 * rebuilds from that by returning a new instance, which leaves components at its empty default.
 */
package app.component

import android.os.Parcel
import android.os.Parcelable

class PageComponent() : ComponentBase("page") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class PageComponentCreator : Parcelable.Creator<PageComponent> {

        override fun createFromParcel(parcel: Parcel): PageComponent {
            parcel.readInt()
            return PageComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<PageComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PageComponentCreator()
    }
}
