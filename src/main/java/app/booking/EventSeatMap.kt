/*
 * Models an event seat map for Gson and Android Parcel: an optional image, a mode string and a
 * list of sections, each with a price-category alias, a Price and a list of seat levels. Parceling
 * nests: EventSeatMap writes its own fields and then each SeatSection, each section writes its
 * Price and then each SeatLevel, and each level writes its strings and its own Price. Children are
 * written inline with no type tag, so every createFromParcel must read the same fields in the same
 * order and call the child creators directly. Each list is written as an int count followed by
 * that many entries.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventSeatMap(
    @SerializedName("image_url")
    val seatMapImage: String?,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("seat_section_list")
    val sectionList: List<SeatSection>
) : Parcelable {

    /**
     * The companion is named CREATOR so the class gets the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<EventSeatMap> {
        override fun createFromParcel(parcel: Parcel): EventSeatMap {
            val seatMapImage = parcel.readString()
            // mode is non-null in the model, so !! relies on writeToParcel having written a real
            // string; a null read here throws NullPointerException.
            val mode = parcel.readString()!!
            // Sections are written as a count followed by each entry
            val size = parcel.readInt()
            // The count only sets capacity. A count of 0 skips the loop and gives an empty list. A
            // count of 3 reads three sections back to back, and each one reads its alias, Price,
            // level count and levels before the next begins.
            val sectionList = ArrayList<SeatSection>(size)
            repeat(size) { sectionList.add(SeatSection.CREATOR.createFromParcel(parcel)) }
            return EventSeatMap(
                seatMapImage = seatMapImage,
                mode = mode,
                sectionList = sectionList
            )
        }

        override fun newArray(size: Int): Array<EventSeatMap?> = arrayOfNulls(size)
    }

    data class SeatSection(
        @SerializedName("price_cat_alias")
        val priceCatAlias: String,
        @SerializedName("price_cat_amount")
        val price: Price,
        @SerializedName("seat_level")
        val seatLevelList: List<SeatLevel>
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<SeatSection> {
            override fun createFromParcel(parcel: Parcel): SeatSection {
                val priceCatAlias = parcel.readString()!!
                // The Price is read right after the alias because writeToParcel writes it at that
                // point through price.writeToParcel.
                val price = Price.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val seatLevelList = ArrayList<SeatLevel>(size)
                // Levels come after the Price and the level count, matching the write order, so
                // the next section starts only once every level of this one is read.
                repeat(size) { seatLevelList.add(SeatLevel.CREATOR.createFromParcel(parcel)) }
                return SeatSection(
                    priceCatAlias = priceCatAlias,
                    price = price,
                    seatLevelList = seatLevelList
                )
            }

            override fun newArray(size: Int): Array<SeatSection?> = arrayOfNulls(size)
        }

        data class SeatLevel(
            @SerializedName("seat_level_alias")
            val seatLevelAlias: String,
            @SerializedName("seat_section_id")
            val seatSectionId: String,
            @SerializedName("seat_section_alias")
            val seatSectionAlias: String,
            @SerializedName("seat_section_type")
            val seatSectionType: String,
            @SerializedName("seat_entrance")
            val seatEntrance: String,
            @SerializedName("seat_color")
            val seatColor: String,
            @SerializedName("price_category_id")
            val priceCatId: String,
            @SerializedName("price")
            val price: Price,
            /** Picture of the section's seat layout. */
            @SerializedName("seat_layout_url")
            val seatLayoutUrl: String? = null
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<SeatLevel> {
                override fun createFromParcel(parcel: Parcel): SeatLevel {
                    // Kotlin evaluates named arguments in the order they appear at the call, so
                    // this argument list is the read order. It must stay in step with
                    // writeToParcel below; swapping two arguments would assign each field the
                    // other's parcel data.
                    return SeatLevel(
                        seatLevelAlias = parcel.readString()!!,
                        seatSectionId = parcel.readString()!!,
                        seatSectionAlias = parcel.readString()!!,
                        seatSectionType = parcel.readString()!!,
                        seatEntrance = parcel.readString()!!,
                        seatColor = parcel.readString()!!,
                        priceCatId = parcel.readString()!!,
                        price = Price.CREATOR.createFromParcel(parcel),
                        seatLayoutUrl = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SeatLevel?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(seatLevelAlias)
                parcel.writeString(seatSectionId)
                parcel.writeString(seatSectionAlias)
                parcel.writeString(seatSectionType)
                parcel.writeString(seatEntrance)
                parcel.writeString(seatColor)
                parcel.writeString(priceCatId)
                // The Price goes between priceCatId and seatLayoutUrl, the same place the creator
                // reads it.
                price.writeToParcel(parcel, flags)
                parcel.writeString(seatLayoutUrl)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(priceCatAlias)
            price.writeToParcel(parcel, flags)
            // The count precedes the entries so the creator's readInt knows how many SeatLevel
            // records follow; an empty list writes just 0.
            parcel.writeInt(seatLevelList.size)
            for (seatLevel in seatLevelList) {
                seatLevel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // seatMapImage may be null; writeString records the null and the creator's readString
        // restores it without a null check.
        parcel.writeString(seatMapImage)
        parcel.writeString(mode)
        // Section count first, then each section inline. Two sections give int 2 followed by the
        // first section's full data and then the second's.
        parcel.writeInt(sectionList.size)
        for (section in sectionList) {
            section.writeToParcel(parcel, flags)
        }
    }
}
