/*
 * Parcelable Gson response that gives an eligibility result, the pending SIMs and the total SIM
 * allowance. The parcel holds a presence flag and then the nested Eligible, then a count followed
 * by that many PendingSim entries, then totalSimAllowed. The constructor must read these in
 * exactly the order writeToParcel writes them.
 */
package app.sim.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EligibilityDataResponse(

    @SerializedName("eligible")
    var eligible: Eligible? = Eligible(),
    @SerializedName("pending_sims")
    var pendingSims: List<PendingSim> = listOf(),
    @SerializedName("total_sim_allowed")
    var totalSimAllowed: Int = 0
) : Parcelable {
    /**
     * The List size argument is read before its lambda runs, so the PendingSim entries are read
     * after the count; a count of 2 reads two entries, and a count of 0 reads none.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Eligible.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { PendingSim.CREATOR.createFromParcel(parcel) },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first, then the nested object
        val eligible = eligible
        if (eligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eligible.writeToParcel(parcel, flags)
        }
        val pendingSims = pendingSims
        parcel.writeInt(pendingSims.size)
        for (pendingSim in pendingSims) {
            pendingSim.writeToParcel(parcel, flags)
        }
        parcel.writeInt(totalSimAllowed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EligibilityDataResponse> {
        override fun createFromParcel(parcel: Parcel): EligibilityDataResponse {
            return EligibilityDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<EligibilityDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
