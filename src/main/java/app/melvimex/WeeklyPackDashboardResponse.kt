package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import app.telco.ParcelListWriter
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the response for the weekly pack dashboard.
 * This class is responsible for holding the data related to the weekly pack dashboard.
 *
 * @property title The title of the weekly pack.
 * @property loginStreak The login streak data.
 * @property melviMexItems The list of daily pack items in the redemption history.
 * @property componentContainers The list of component items.
 * @constructor Creates an instance of WeeklyPackDashboardResponse
 */
data class WeeklyPackDashboardResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("loginStreak")
    private val loginStreak: LoginStreak,
    @SerializedName("redemptionsHistory")
    val melviMexItems: List<MelviMexItem>?,
    @SerializedName("components")
    val componentContainers: List<ComponentContainer>?
) : Parcelable {

    /**
     * This constructor is used to create an object from a Parcel.
     * It reads the data from the Parcel into the object's properties.
     *
     * @param parcel The Parcel to read data from.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        loginStreak = LoginStreak.CREATOR.createFromParcel(parcel),
        melviMexItems = if (parcel.readInt() == 0) null
        else {
            // Daily pack items are read inline through their creator, so no class names are stored
            // for them.
            val size = parcel.readInt()
            val items = ArrayList<MelviMexItem>(size)
            for (index in 0 until size) {
                items.add(MelviMexItem.CREATOR.createFromParcel(parcel))
            }
            items
        },
        componentContainers = if (parcel.readInt() == 0) null
        else {
            // Containers are read with readParcelable, which restores each element through the
            // creator of the class recorded by writeParcelable. Subclasses such as MovieContainer
            // therefore come back as their own type.
            val items = ArrayList<ComponentContainer>()
            // The size is read once, when the range is built, before any element is read.
            for (index in 0 until parcel.readInt()) {
                // readParcelable with a class loader is deprecated on newer API levels but still
                // works there. The loader lets the recorded class names of this package be
                // resolved.
                @Suppress("DEPRECATION")
                val item = parcel.readParcelable<ComponentContainer>(
                    WeeklyPackDashboardResponse::class.java.classLoader
                )
                // Null elements are dropped, so the rebuilt list can be shorter than the written
                // size.
                if (item != null) items.add(item)
            }
            items
        }
    )

    /**
     * This method is used to describe the kind of object represented by this Parcelable instance.
     * In most cases, it should return 0.
     *
     * @return An integer describing the contents of the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This method is used to write the data of the object to a Parcel.
     * It writes the object's properties to the Parcel.
     *
     * @param dest The Parcel to write the data to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout: title, the login streak inline, the daily pack list, then the component list.
        // The Parcel constructor reads them in this same order.
        dest.writeString(title)
        // The streak is written inline with no presence flag. It is non-null, and the reader
        // always calls LoginStreak's creator at this position.
        loginStreak.writeToParcel(dest, flags)
        if (melviMexItems == null) {
            dest.writeInt(0)
        } else {
            // Items are written with their own writeToParcel, which matches the reader calling
            // MelviMexItem's creator directly.
            for (item in ParcelListWriter.writeSizedIterator(dest, 1, melviMexItems)) {
                (item as MelviMexItem).writeToParcel(dest, flags)
            }
        }
        if (componentContainers == null) {
            dest.writeInt(0)
        } else {
            for (item in ParcelListWriter.writeSizedIterator(dest, 1, componentContainers)) {
                // writeParcelable records each element's class name, which allows mixed
                // ComponentContainer subclasses in one list. It must stay paired with
                // readParcelable in the constructor.
                dest.writeParcelable(item as Parcelable, flags)
            }
        }
    }

    /**
     * This companion object is used to create instances of the WeeklyPackDashboardResponse class
     * from a Parcel, and new arrays of the class.
     */
    companion object CREATOR : Parcelable.Creator<WeeklyPackDashboardResponse> {
        /**
         * This method is used to create a new instance of the WeeklyPackDashboardResponse class from a Parcel.
         *
         * @param parcel The Parcel to read the data from.
         * @return A new instance of the WeeklyPackDashboardResponse class.
         */
        override fun createFromParcel(parcel: Parcel): WeeklyPackDashboardResponse {
            return WeeklyPackDashboardResponse(parcel)
        }

        /**
         * This method is used to create a new array of the WeeklyPackDashboardResponse class.
         *
         * @param size The size of the array to create.
         * @return An array of the WeeklyPackDashboardResponse class.
         */
        override fun newArray(size: Int): Array<WeeklyPackDashboardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
