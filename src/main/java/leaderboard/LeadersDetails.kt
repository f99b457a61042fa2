/*
 * A titled group of leaders with an empty-state message and a footer. It is parceled by writing
 * its strings and list in a fixed order, which the Parcel constructor reads back.
 */
package leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeadersDetails(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("no_leaders_message")
    val noLeadersMessage: String? = null,

    @SerializedName("leaders")
    val leaders: List<Leader>? = null,

    @SerializedName("footer")
    val footer: String? = null
): Parcelable {
    /**
     * Mirrors writeToParcel: title, message, a null flag, then the list size and each Leader in
     * turn, then the footer. A two-leader list reads as 1, 2, leader, leader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        when {
            parcel.readInt() == 0 -> null
            else -> {
                val size = parcel.readInt()
                ArrayList<Leader>(size).apply {
                    for (i in 0 until size) {
                        add(Leader.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString() ,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(noLeadersMessage)

        if(leaders == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(leaders.size)
            for (leader in leaders) {
                // Each Leader writes its own fields inline, so the reader must call Leader.CREATOR
                // at the same position.
                leader.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(footer)
    }

    companion object CREATOR : Parcelable.Creator<LeadersDetails> {
        override fun createFromParcel(parcel: Parcel): LeadersDetails {
            return LeadersDetails(parcel)
        }

        override fun newArray(size: Int): Array<LeadersDetails?> {
            return arrayOfNulls(size)
        }
    }
}
