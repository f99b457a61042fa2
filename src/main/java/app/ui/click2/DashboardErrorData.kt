/*
 * Parcelable argument for the dashboard error dialog. It writes title, subtitle and a CardAction
 * in that order, and the CardAction writes its own fields into the same Parcel.
 */
package app.ui.click2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction

data class DashboardErrorData(
    val title: String,
    val subtitle: String,
    val cardAction: CardAction
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(subtitle)
            cardAction.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DashboardErrorData> {
        override fun createFromParcel(parcel: Parcel): DashboardErrorData {
            // The strings must be read before CardAction.CREATOR consumes the rest of the Parcel.
            // The !! matches the non-null fields, so a Parcel that holds nulls at these positions
            // throws here.
            return DashboardErrorData(
                parcel.readString()!!,
                parcel.readString()!!,
                CardAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DashboardErrorData?> {
            return arrayOfNulls(size)
        }
    }

}
