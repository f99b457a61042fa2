/*
 * Holds the footer text and optional button of an event details screen and carries them through an
 * Android Parcel. The outer writer puts the text, then a 0 or 1 flag, then the FooterButton's own
 * fields: title, icon and the serialized BaseAction. The private Parcel constructors read these
 * back in the same order. FooterButton also maps its action to a CardAction for the UI.
 */
package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import app.core.CardActionMapper
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import com.google.gson.annotations.SerializedName

data class EventDetailsFooterData(val footerText: String?, val footerButton: FooterButton?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, text "A" with no button writes "A" then 0, and the reader rebuilds a null
     * footerButton.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(footerText)
        if (footerButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            footerButton.writeToParcel(dest, flags)
        }
    }

    data class FooterButton(
        @SerializedName("title") val title: String?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("action") private val action: BaseAction
    ) : Parcelable {

        fun toCardAction(): CardAction {
            return CardActionMapper().toCardAction(action)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(icon)
            parcel.writeSerializable(action)
        }

        companion object CREATOR : Parcelable.Creator<FooterButton> {
            override fun createFromParcel(parcel: Parcel): FooterButton {
                return FooterButton(parcel)
            }

            override fun newArray(size: Int): Array<FooterButton?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Both strings may come back null, but the action may not: a null or non-BaseAction
         * serialized value fails the cast.
         */
        private constructor(p: Parcel) : this(
            p.readString(),
            p.readString(),
            p.readSerializable() as BaseAction
        )
    }

    companion object CREATOR : Parcelable.Creator<EventDetailsFooterData> {
        override fun createFromParcel(parcel: Parcel): EventDetailsFooterData {
            return EventDetailsFooterData(parcel)
        }

        override fun newArray(size: Int): Array<EventDetailsFooterData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero flag means a button follows, read inline by FooterButton's creator.
     */
    private constructor(p: Parcel) : this(
        p.readString(),
        if (p.readInt() == 0) null else FooterButton.CREATOR.createFromParcel(p)
    )
}
