package leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class Leader(
    @b_2("avatar_url")
    val avatarUrl: String?,

    @b_2("name")
    val name: String?,

    @b_2("description")
    val description: String?,

    @b_2("referral_count")
    val referralCount: Int?,

    @b_2("rank")
    val rank: Int?,
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Int is a 0/1 flag
     * followed by the value only when the flag is 1.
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

        // Writing the flag first lets null be told apart from a real 0 count.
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
