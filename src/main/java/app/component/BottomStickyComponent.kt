/*
 * Marks a bottom-sticky component with no fields of its own. Parcelling writes only the marker int
 * 1, and the creator reads it back and returns a new instance, so only the type tag survives and
 * components is empty again.
 */
package app.component

import android.os.Parcel
import android.os.Parcelable

class BottomStickyComponent() : ComponentBase("bottom-sticky") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BottomStickyComponentCreator : Parcelable.Creator<BottomStickyComponent> {

        override fun createFromParcel(parcel: Parcel): BottomStickyComponent {
            parcel.readInt()
            return BottomStickyComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<BottomStickyComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = BottomStickyComponentCreator()
    }
}
