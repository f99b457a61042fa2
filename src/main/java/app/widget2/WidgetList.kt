/*
 * Holds the widgets array of a response, extends AnalyticsHolder, and implements Parcelable
 * through its own creator.
 */
package app.widget2

import android.os.Parcel
import android.os.Parcelable
import app.analytics3.AnalyticsHolder
import app.component.ComponentBase
import com.google.gson.annotations.SerializedName

class WidgetList : AnalyticsHolder(), Parcelable {
    /**
     * The class has a no-argument constructor, so the emptyList default applies when the key is
     * missing.
     */
    @SerializedName("widgets")
    val widgets: List<ComponentBase> = emptyList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the int 1 is written; the widgets list is not put into the parcel.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<WidgetList> = WidgetListCreator()
    }

    class WidgetListCreator : android.os.Parcelable.Creator<WidgetList> {
        override fun createFromParcel(parcel: Parcel): WidgetList {
            // Reads the int that writeToParcel wrote, so the read position matches. The new
            // instance gets the default empty widgets list.
            parcel.readInt()
            return WidgetList()
        }

        override fun newArray(size: Int): Array<WidgetList?> {
            return arrayOfNulls(size)
        }
    }
}
