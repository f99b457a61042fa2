package app.sim.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parent usage plus child usages. Unlike EligibilityDataResponse, parentUsages is written with no
 * presence flag, so it must never be null here.
 */
data class ExistingChildResponse(
    @SerializedName("parentUsages")
    val parentUsages: ParentUsages = ParentUsages(),
    @SerializedName("childUsages")
    val childUsages: List<ChildUsage> = listOf(),
    /** The family plans on offer; absent when the server could not list them. */
    @SerializedName("familyPlans")
    val familyPlans: List<ChildUsage>? = null,
    /** The server's message when it could not list the family plans. */
    @SerializedName("exceptionMessage")
    val exceptionMessage: String? = null
) : Parcelable {
    /**
     * Reads the parent first, then the count and that many ChildUsage entries, then the family
     * plans (a count of -1 when absent) and the exception message, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        ParentUsages.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { ChildUsage.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { size ->
            if (size < 0) null else List(size) { ChildUsage.CREATOR.createFromParcel(parcel) }
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parentUsages.writeToParcel(parcel, flags)
        // Example: three children are written as 3 followed by three ChildUsage records.
        parcel.writeInt(childUsages.size)
        for (childUsage in childUsages) {
            childUsage.writeToParcel(parcel, flags)
        }
        parcel.writeInt(familyPlans?.size ?: -1)
        familyPlans?.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(exceptionMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExistingChildResponse> {
        override fun createFromParcel(parcel: Parcel): ExistingChildResponse {
            return ExistingChildResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExistingChildResponse?> {
            return arrayOfNulls(size)
        }
    }
}
