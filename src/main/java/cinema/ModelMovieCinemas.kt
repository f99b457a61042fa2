/*
 * Holds a nullable list of cinemas parsed by Gson and lets the whole list pass between Android
 * components as a Parcelable. ModelMovieCinemas.writeToParcel writes a presence flag and a count,
 * then hands each entry to Cinema.writeToParcel; the private parcel constructors read the values
 * back in exactly that order through Cinema.CREATOR. A change to the field order in any writer
 * must be mirrored in its reader, or later values are read from the wrong positions.
 */
package cinema

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModelMovieCinemas(
    @SerializedName(value = "cinemas")
    val cinemas: List<Cinema>?
) : Parcelable {

    /**
     * isSelected is a var, so selection can be toggled in place; as a constructor property it also
     * takes part in equals and hashCode.
     */
    data class Cinema(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        var isSelected: Boolean
    ) : Parcelable {

        // Parcelable implementation
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            // The flag is stored as 1 or 0; the reading constructor treats any non-zero int as
            // true.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Cinema> {
            override fun createFromParcel(parcel: Parcel) = Cinema(parcel)

            override fun newArray(size: Int): Array<Cinema?> = arrayOfNulls(size)
        }
    }

    // Parcelable implementation: a presence flag, then the size and each cinema in order
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Cinema>(size)
            // For a list of two cinemas the parcel holds 1, 2, then id, name and flag for each,
            // six values; reading consumes exactly that many.
            repeat(size) { list.add(Cinema.CREATOR.createFromParcel(parcel)) }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cinemas == null) {
            // A null list is written as a single 0 with no count, so it reads back as null rather
            // than as an empty list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cinemas.size)
            cinemas.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ModelMovieCinemas> {
        override fun createFromParcel(parcel: Parcel) = ModelMovieCinemas(parcel)

        override fun newArray(size: Int): Array<ModelMovieCinemas?> = arrayOfNulls(size)
    }
}
