/*
 * A single leaderboard entry, parsed from JSON through the Gson names and passed between Android
 * components as a Parcelable.
 */
package leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Leader(
    @SerializedName("avatar_url")
    val avatarUrl: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("referral_count")
    val referralCount: Int?,

    @SerializedName("rank")
    val rank: Int?,
): Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. Each nullable Int comes after
     * a flag where 0 means null, so rank = 5 is read as flag 1, then 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(name)
        parcel.writeString(description)

        // The flag lets a null survive the trip, since writeInt cannot carry a missing value.
        if(referralCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(referralCount)
        }

        if(rank == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
    }

    companion object CREATOR : Parcelable.Creator<Leader> {
        override fun createFromParcel(parcel: Parcel): Leader {
            return Leader(parcel)
        }

        override fun newArray(size: Int): Array<Leader?> {
            return arrayOfNulls(size)
        }
    }
}
