/*
 * Holds display text and image references for a discover feed component, plus a flag for showing
 * its action button. The parcel constructor reads back the seven strings and then the flag, in the
 * order writeToParcel writes them.
 */
package app.discover

import android.os.Parcel
import android.os.Parcelable

data class DiscoverFeedItemMetadata(
    val title: String?,
    val subTitle: String?,
    val backgroundImage: String?,
    val iconImage: String?,
    val buttonTitle: String?,
    val creatorName: String?,
    val description: String?,
    val displayActionButton: Boolean
) : Parcelable {
    // A missing displayActionButton value defaults to true
    constructor(
        title: String?,
        subTitle: String?,
        backgroundImage: String?,
        iconImage: String?,
        buttonTitle: String?,
        creatorName: String?,
        description: String?,
        displayActionButton: Boolean?
    ) : this(
        title,
        subTitle,
        backgroundImage,
        iconImage,
        buttonTitle,
        creatorName,
        description,
        displayActionButton ?: true
    )

    /**
     * The seven nullable strings are read in declared order. The flag is read as an int, and any
     * nonzero value counts as true.
     */
    constructor(parcel: Parcel): this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(backgroundImage)
        out.writeString(iconImage)
        out.writeString(buttonTitle)
        out.writeString(creatorName)
        out.writeString(description)
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0 to match the int
        // read in the parcel constructor.
        out.writeInt(if (displayActionButton) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoverFeedItemMetadata> {
        override fun createFromParcel(parcel: Parcel) = DiscoverFeedItemMetadata(parcel)
        override fun newArray(size: Int): Array<DiscoverFeedItemMetadata?> = arrayOfNulls(size)
    }
}
