/*
 * Marks a carousel component with no extra fields. Its parcel holds just the marker int 1. The
 * creator consumes that int and returns a new instance whose components list is the empty default.
 */
package app.component

import android.os.Parcel
import android.os.Parcelable

class CarouselComponent() : ComponentBase("carousel") {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class CarouselComponentCreator : Parcelable.Creator<CarouselComponent> {

        override fun createFromParcel(parcel: Parcel): CarouselComponent {
            parcel.readInt()
            return CarouselComponent()
        }

        override fun newArray(size: Int) = arrayOfNulls<CarouselComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = CarouselComponentCreator()
    }
}
