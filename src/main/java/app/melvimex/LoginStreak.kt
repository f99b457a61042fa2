package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the login streak data.
 *
 * @param title The title of the streak.
 * @param description The description of the streak.
 * @param current The current streak count.
 * @param target The target streak count.
 */
data class LoginStreak(
    @SerializedName("title")
    private val title: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("current")
    private val current: Int,
    @SerializedName("target")
    private val target: Int
) : Parcelable {

    /**
     * Read order title, description, current, target must match writeToParcel exactly. Parcel
     * fields carry no names, only position.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        description = parcel.readString(),
        current = parcel.readInt(),
        target = parcel.readInt()
    )

    /**
     * This method is used to describe the contents of the Parcel.
     *
     * @return 0 to indicate that the object has no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the LoginStreak fields into the parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable strings are written directly, and readString gives back null for them, so no
        // presence flag is needed here.
        dest.writeString(title)
        dest.writeString(description)
        // current and target are non-null Ints and are always written, so the reader can take them
        // unconditionally.
        dest.writeInt(current)
        dest.writeInt(target)
    }

    /**
     * Parent objects such as WeeklyPackDashboardResponse call this creator directly, inline, with
     * no class-name header. Its layout is therefore part of their parcel format.
     */
    companion object CREATOR : Parcelable.Creator<LoginStreak> {
        /**
         * Creates a LoginStreak from the given Parcel.
         *
         * @param parcel The Parcel from which to read the LoginStreak.
         * @return A new instance of LoginStreak.
         */
        override fun createFromParcel(parcel: Parcel): LoginStreak {
            return LoginStreak(parcel)
        }

        /**
         * Creates an array of LoginStreak objects.
         *
         * @param size The size of the array.
         * @return An array of LoginStreak objects.
         */
        override fun newArray(size: Int): Array<LoginStreak?> {
            return arrayOfNulls(size)
        }
    }
}
