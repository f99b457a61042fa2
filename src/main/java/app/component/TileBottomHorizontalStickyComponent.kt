/*
 * Marks a tile-bottom-horizontal-sticky component that has no fields beyond its type. Parcelling
 * stores only the marker int 1.
 */
package app.component

import android.os.Parcel
import android.os.Parcelable

class TileBottomHorizontalStickyComponent() : ComponentBase("tile-bottom-horizontal-sticky") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class TileBottomHorizontalStickyComponentCreator : Parcelable.Creator<TileBottomHorizontalStickyComponent> {

        override fun createFromParcel(parcel: Parcel): TileBottomHorizontalStickyComponent {
            // The marker must be consumed to keep the parcel position right. The returned instance
            // starts with an empty components list.
            parcel.readInt()
            return TileBottomHorizontalStickyComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<TileBottomHorizontalStickyComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = TileBottomHorizontalStickyComponentCreator()
    }
}
