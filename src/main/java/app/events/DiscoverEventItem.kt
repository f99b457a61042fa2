/*
 * Models one discoverable event, with its display text, like and check-in state, and map position,
 * and lets it travel in an Android Parcel. Two secondary constructors fill the primary one: one
 * without coordinates, and one that maps a DiscoverEventModel.Item and substitutes defaults for
 * missing metadata. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because CuratedEventsItem embeds these records back to back in its own parcel.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable

data class DiscoverEventItem(
    val id: String,
    val type: String,
    val category: String,
    val imageUrl: String?,
    val deeplink: String,
    val title: String,
    val date: String?,
    val time: String,
    val location: String,
    var likes: Int,
    var isLiked: Boolean,
    val eventDeeplink: String,
    val distance: String,
    val latitude: Double,
    val longitude: Double,
    val descriptionContent: String,
    val price: String,
    val canCheckIn: Boolean,
    var hasCheckedIn: Boolean,
    val buttonTitle: String?
) : Parcelable {

    // Creates an item without coordinates (latitude and longitude are 0.0).
    constructor(
        id: String,
        type: String,
        category: String,
        imageUrl: String?,
        deeplink: String,
        title: String,
        date: String?,
        time: String,
        location: String,
        likes: Int,
        isLiked: Boolean,
        eventDeeplink: String,
        distance: String,
        descriptionContent: String,
        price: String,
        canCheckIn: Boolean,
        hasCheckedIn: Boolean,
        buttonTitle: String?
    ) : this(
        id, type, category, imageUrl, deeplink, title, date, time, location, likes, isLiked,
        eventDeeplink, distance, 0.0, 0.0, descriptionContent, price, canCheckIn, hasCheckedIn, buttonTitle
    )

    // Built from a feed item the way DiscoverResponseMapper builds one: missing metadata falls
    // back to "ABCD", and a price of zero or below shows the fallback text.
    constructor(item: DiscoverEventModel.Item) : this(
        item.id, item.type, item.metadata?.category ?: "ABCD", item.image, item.deeplink ?: "ABCD",
        item.metadata?.title ?: "ABCD", item.metadata?.date ?: "ABCD", item.metadata?.time?.display ?: "ABCD",
        item.metadata?.location ?: "ABCD", item.metadata?.likes ?: 0, item.metadata?.isLiked ?: false,
        item.metadata?.eventDescription?.eventDeeplink ?: "ABCD", item.metadata?.distance ?: "ABCD",
        item.metadata?.latitude ?: 0.0, item.metadata?.longitude ?: 0.0,
        item.metadata?.eventDescription?.eventContent ?: "ABCD",
        item.metadata?.purchasePrice?.price?.let {
            // The purchase price's prefix, value and postfix are repacked into a PriceModel so
            // that UsageFormatter.formatPrice can render it; buttonTitle is always null for items
            // built from the feed.
            if (it.value > 0) app.animation.UsageFormatter.formatPrice(
                com.alsabex.api.model.account.PriceModel(it.prefix, it.value, it.postfix), false) else "ABCD"
        } ?: "ABCD",
        item.metadata?.canCheckIn ?: false, item.metadata?.hasCheckedIn ?: false, null
    )

    /**
     * Returns 0 because no file descriptors are written among the fields.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(type)
        writeString(category)
        writeString(imageUrl)
        writeString(deeplink)
        writeString(title)
        writeString(date)
        writeString(time)
        writeString(location)
        // likes, isLiked and hasCheckedIn are var, so the parcel carries whatever values they hold
        // when it is written.
        writeInt(likes)
        // Booleans travel as ints, 1 for true and 0 for false; the reader below treats any
        // non-zero value as true.
        writeInt(if(isLiked) 1 else 0)
        writeString(eventDeeplink)
        writeString(distance)
        // Coordinates are always written, including the 0.0 values set by the constructor that
        // takes none.
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(descriptionContent)
        writeString(price)
        writeInt(if(canCheckIn) 1 else 0)
        writeInt(if(hasCheckedIn) 1 else 0)
        writeString(buttonTitle)
    }

    companion object CREATOR : Parcelable.Creator<DiscoverEventItem> {
        /**
         * Reads fields in exactly the write order; fields declared non-null are asserted with !!,
         * so a null read there throws, while imageUrl, date and buttonTitle stay nullable as
         * declared.
         */
        override fun createFromParcel(`in`: Parcel) = DiscoverEventItem(
            id = `in`.readString()!!,
            type = `in`.readString()!!,
            category = `in`.readString()!!,
            imageUrl = `in`.readString(),
            deeplink = `in`.readString()!!,
            title = `in`.readString()!!,
            date = `in`.readString(),
            time = `in`.readString()!!,
            location = `in`.readString()!!,
            likes = `in`.readInt(),
            isLiked = `in`.readInt() != 0,
            eventDeeplink = `in`.readString()!!,
            distance = `in`.readString()!!,
            latitude = `in`.readDouble(),
            longitude = `in`.readDouble(),
            descriptionContent = `in`.readString()!!,
            price = `in`.readString()!!,
            canCheckIn = `in`.readInt() != 0,
            hasCheckedIn = `in`.readInt() != 0,
            buttonTitle = `in`.readString()
        )

        /**
         * Returns an array of the requested size with every entry null until filled.
         */
        override fun newArray(size: Int): Array<DiscoverEventItem?> = arrayOfNulls(size)
    }
}
