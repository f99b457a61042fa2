package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Seat map for an event; the annotations give the JSON field names and the parcel layout is
 * defined by writeToParcel below.
 */
data class EventSeatMap(
    @b_2("image_url")
    val seatMapImage: String?,
    @b_2("mode")
    val mode: String,
    @b_2("seat_section_list")
    val sectionList: List<SeatSection>
) : Parcelable {

    /**
     * Parcelable creator; each nested type reads its own fields from the same parcel position, so
     * a change in any nested layout shifts every later read.
     */
    companion object CREATOR : Parcelable.Creator<EventSeatMap> {
        override fun createFromParcel(parcel: Parcel): EventSeatMap {
            val seatMapImage = parcel.readString()
            // Read order must match writeToParcel exactly: image, mode, section count, then each
            // section; a null mode fails here with a NullPointerException.
            val mode = parcel.readString()!!
            // Sections are written as a count followed by each entry
            val size = parcel.readInt()
            // The count comes from the parcel, so zero yields an empty list and each entry is read
            // back in the order it was written.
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
        @b_2("price_cat_alias")
        val priceCatAlias: String,
        @b_2("price_cat_amount")
        val price: Price,
        @b_2("seat_level")
        val seatLevelList: List<SeatLevel>
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<SeatSection> {
            override fun createFromParcel(parcel: Parcel): SeatSection {
                val priceCatAlias = parcel.readString()!!
                // Price is read inline with no length or marker, so it must follow the alias
                // exactly as writeToParcel puts it.
                val price = Price.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val seatLevelList = ArrayList<SeatLevel>(size)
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
            @b_2("seat_level_alias")
            val seatLevelAlias: String,
            @b_2("seat_section_id")
            val seatSectionId: String,
            @b_2("seat_section_alias")
            val seatSectionAlias: String,
            @b_2("seat_section_type")
            val seatSectionType: String,
            @b_2("seat_entrance")
            val seatEntrance: String,
            @b_2("seat_color")
            val seatColor: String,
            @b_2("price_category_id")
            val priceCatId: String,
            @b_2("price")
            val price: Price,
            /** Picture of the section's seat layout. */
            @b_2("seat_layout_url")
            val seatLayoutUrl: String? = null
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<SeatLevel> {
                override fun createFromParcel(parcel: Parcel): SeatLevel {
                    // Argument evaluation follows the listed order, which matches the write order
                    // of the seven strings then the price.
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
                price.writeToParcel(parcel, flags)
                parcel.writeString(seatLayoutUrl)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: alias, price, level count, then each level, mirrored by createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(priceCatAlias)
            price.writeToParcel(parcel, flags)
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
        parcel.writeString(seatMapImage)
        parcel.writeString(mode)
        // Size is written before the entries so createFromParcel knows how many sections to read
        // back.
        parcel.writeInt(sectionList.size)
        for (section in sectionList) {
            section.writeToParcel(parcel, flags)
        }
    }
}
