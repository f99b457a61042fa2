/*
 * Defines a tree of Gson-mapped data classes that can also travel through Android Parcels. The
 * root holds components, a component may hold filters and items, an item may hold ratings and show
 * times, and a show time may hold a purchase. Each class writes its fields in a fixed order and
 * its CREATOR reads them back in that same order. Nested objects are written by calling the
 * child's writeToParcel and rebuilt by the child's CREATOR, so the whole tree becomes one flat
 * stream. Any field added, removed or reordered in a writer needs the same change in the matching
 * reader, or every later read goes out of step.
 */
package cinema

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Root of the tree; components is non-null, so unlike the nested lists it is written with only a
 * size prefix and no presence flag.
 */
data class ModelMovieDiscover(
    @SerializedName("components")
    val components: List<Component>
) : Parcelable {

    /**
     * Zero because no class in this tree holds file descriptors; every nested class returns the
     * same.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The size goes first so the reader knows how many components follow: with two
            // components the stream is 2, then the first component's fields, then the second's.
            writeInt(components.size)
            components.forEach { it.writeToParcel(out, flags) }
        }
    }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which is where the
     * Parcelable machinery looks for the factory; the nested classes follow the same pattern.
     */
    companion object CREATOR : Parcelable.Creator<cinema.ModelMovieDiscover> {
        override fun createFromParcel(parcel: Parcel): cinema.ModelMovieDiscover {
            // Reads the count, then calls the Component factory that many times; a count of 0
            // gives an empty list, not null.
            return ModelMovieDiscover(
                with(parcel) { mutableListOf<Component>().apply { repeat(readInt()) { add(Component.CREATOR.createFromParcel(parcel)) } } }
            )
        }

        /**
         * Only allocates a null-filled array of the requested size; Parcel fills it separately.
         */
        override fun newArray(size: Int): Array<cinema.ModelMovieDiscover?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * filters and items default to null, so JSON that lacks them still maps; title and type carry
     * no default.
     */
    data class Component(
        @SerializedName("filters")
        val filters: List<Filter>? = null,
        @SerializedName("items")
        val items: List<Item>? = null,
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // Nullable lists: presence flag, then size and elements
                if (filters != null) {
                    writeInt(1)
                    writeInt(filters.size)
                    filters.forEach { it.writeToParcel(out, flags) }
                } else {
                    writeInt(0)
                }

                // Same layout as filters: a null list writes just 0, while a list of three items
                // writes 1, then 3, then the three item payloads.
                if (items != null) {
                    writeInt(1)
                    writeInt(items.size)
                    items.forEach { it.writeToParcel(out, flags) }
                } else {
                    writeInt(0)
                }

                // Both strings come after the two list blocks, so the reader must finish both
                // lists before it reads them.
                writeString(title)
                writeString(type)
            }
        }

        companion object CREATOR : Parcelable.Creator<Component> {
            override fun createFromParcel(parcel: Parcel): Component {
                // Named arguments are evaluated in source order, so the reads run filters, items,
                // title, type, matching the writer; reordering these arguments would change which
                // bytes each field gets.
                return Component(
                    filters = if (parcel.readInt() == 0) null
                    else with(parcel) { mutableListOf<Filter>().apply { repeat(readInt()) { add(Filter.CREATOR.createFromParcel(parcel)) } } },
                    items = if (parcel.readInt() == 0) null
                    else with(parcel) { mutableListOf<Item>().apply { repeat(readInt()) { add(Item.CREATOR.createFromParcel(parcel)) } } },
                    title = parcel.readString()!!,
                    type = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Component?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One selectable option with a label, a value and a URL.
         */
        data class Filter(
            @SerializedName("label")
            val label: String,
            @SerializedName("selected")
            val selected: Boolean,
            @SerializedName("value")
            val value: String,
            @SerializedName("url")
            val url: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(label)
                    // The Boolean is stored as an int, 1 or 0; the reader treats any nonzero value
                    // as true.
                    writeInt(if (selected) 1 else 0)
                    writeString(value)
                    writeString(url)
                }
            }

            companion object CREATOR : Parcelable.Creator<Filter> {
                override fun createFromParcel(parcel: Parcel): Filter {
                    return Filter(
                        label = parcel.readString()!!,
                        selected = parcel.readInt() != 0,
                        value = parcel.readString()!!,
                        url = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Filter?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * isActive has no SerializedName, so Gson maps it by its own field name; interested and
         * isActive are var and can change after parsing.
         */
        data class Item(
            @SerializedName("cinema")
            val cinema: String?,
            @SerializedName("id")
            val id: String,
            @SerializedName("cinema_id")
            val cinema_id: String?,
            @SerializedName("show_star_rating")
            val show_star_rating: Boolean,
            @SerializedName("name")
            val name: String,
            @SerializedName("poster_image")
            val poster_image: String?,
            @SerializedName("ratings")
            val ratings: List<Rating>?,
            @SerializedName("screen_types")
            val screen_types: List<String>?,
            @SerializedName("show_times")
            val show_times: List<ShowTime>?,
            @SerializedName("tags")
            private val tags: List<String>,
            @SerializedName("status")
            val status: String?,
            @SerializedName("interested")
            var interested: Boolean,
            @SerializedName("display_tags")
            val displayTags: List<String>?,
            var isActive: Boolean
        ) : Parcelable {
            /** The snake-case fields under the names the movie lists use. */
            val screenTypes: List<String>? get() = screen_types
            val posterImage: String? get() = poster_image
            val showTimes: List<ShowTime>? get() = show_times
            val cinemaId: String? get() = cinema_id
            val active: Boolean get() = isActive
            val showStarRating: Boolean get() = show_star_rating

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    // The nullable strings cinema, cinema_id, poster_image and status need no flag
                    // because writeString accepts null and readString returns it.
                    writeString(cinema)
                    writeString(id)
                    writeString(cinema_id)
                    writeInt(if (show_star_rating) 1 else 0)
                    writeString(name)
                    writeString(poster_image)

                    // ratings and show_times are lists of Parcelable objects, so they use the
                    // explicit 1/0 presence flag followed by a size, as in Component.
                    if (ratings != null) {
                        writeInt(1)
                        writeInt(ratings.size)
                        ratings.forEach { it.writeToParcel(out, flags) }
                    } else {
                        writeInt(0)
                    }

                    // writeStringList writes a length of -1 for null, and createStringArrayList
                    // returns null for that, so the nullable string lists need no separate flag.
                    writeStringList(screen_types)

                    if (show_times != null) {
                        writeInt(1)
                        writeInt(show_times.size)
                        show_times.forEach { it.writeToParcel(out, flags) }
                    } else {
                        writeInt(0)
                    }

                    // tags is non-null, so the reader can assert non-null on the list it gets
                    // back.
                    writeStringList(tags)
                    writeString(status)
                    writeInt(if (interested) 1 else 0)
                    writeStringList(displayTags)
                    // isActive is written last and must stay last in the reader.
                    writeInt(if (isActive) 1 else 0)
                }
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    // Argument order mirrors the writer field for field; the required strings id
                    // and name are asserted non-null, the optional ones are passed through as
                    // read.
                    return Item(
                        cinema = parcel.readString(),
                        id = parcel.readString()!!,
                        cinema_id = parcel.readString(),
                        show_star_rating = parcel.readInt() != 0,
                        name = parcel.readString()!!,
                        poster_image = parcel.readString(),
                        ratings = if (parcel.readInt() == 0) null
                        else with(parcel) { mutableListOf<Rating>().apply { repeat(readInt()) { add(Rating.CREATOR.createFromParcel(parcel)) } } },
                        screen_types = parcel.createStringArrayList(),
                        show_times = if (parcel.readInt() == 0) null
                        else with(parcel) { mutableListOf<ShowTime>().apply { repeat(readInt()) { add(ShowTime.CREATOR.createFromParcel(parcel)) } } },
                        tags = parcel.createStringArrayList()!!,
                        status = parcel.readString(),
                        interested = parcel.readInt() != 0,
                        displayTags = parcel.createStringArrayList(),
                        isActive = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Rating is a display string, a name and a numeric value; display is private, but both
             * Gson and the parcel code still read and write it.
             */
            data class Rating(
                @SerializedName("display")
                private val display: String,
                @SerializedName("name")
                val name: String,
                @SerializedName("value")
                val value: Float
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(out: Parcel, flags: Int) {
                    with(out) {
                        writeString(display)
                        writeString(name)
                        // Written as a 32-bit float and read back with readFloat, so the value
                        // makes the round trip unchanged.
                        writeFloat(value)
                    }
                }

                companion object CREATOR : Parcelable.Creator<Rating> {
                    override fun createFromParcel(parcel: Parcel): Rating {
                        return Rating(
                            display = parcel.readString()!!,
                            name = parcel.readString()!!,
                            value = parcel.readFloat()
                        )
                    }

                    override fun newArray(size: Int): Array<Rating?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * time is a Long and percentage_filled_seats an Int; the parcel carries them with
             * writeLong and writeInt, the same types the reader uses.
             */
            data class ShowTime(
                @SerializedName("time")
                val time: Long,
                @SerializedName("display_time")
                val display_time: String,
                @SerializedName("percentage_filled_seats")
                val percentage_filled_seats: Int,
                @SerializedName("purchase")
                private val purchase: Purchase?
            ) : Parcelable {
                /** The percentage and display text under the names the movie lists use. */
                val percentageFilledSeats: Int get() = percentage_filled_seats
                val displayTime: String get() = display_time

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(out: Parcel, flags: Int) {
                    with(out) {
                        writeLong(time)
                        writeString(display_time)
                        writeInt(percentage_filled_seats)

                        // purchase is one optional object rather than a list, so a flag of 1 is
                        // followed directly by its fields, with no size.
                        if (purchase != null) {
                            writeInt(1)
                            purchase.writeToParcel(out, flags)
                        } else {
                            writeInt(0)
                        }
                    }
                }

                companion object CREATOR : Parcelable.Creator<ShowTime> {
                    override fun createFromParcel(parcel: Parcel): ShowTime {
                        return ShowTime(
                            time = parcel.readLong(),
                            display_time = parcel.readString()!!,
                            percentage_filled_seats = parcel.readInt(),
                            purchase = if (parcel.readInt() == 0) null
                            else {
                                // The Purchase factory reads label and then link right after the
                                // flag, in the order Purchase.writeToParcel writes them.
                                Purchase.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<ShowTime?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Both fields are private; within this tree they are reached only through Gson and
                 * the parcel methods.
                 */
                data class Purchase(
                    @SerializedName("label")
                    private val label: String,
                    @SerializedName("link")
                    private val link: String
                ) : Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * label first, then link; the factory reads them in the same order and asserts
                     * that both are non-null.
                     */
                    override fun writeToParcel(out: Parcel, flags: Int) {
                        with(out) {
                            writeString(label)
                            writeString(link)
                        }
                    }

                    companion object CREATOR : Parcelable.Creator<Purchase> {
                        override fun createFromParcel(parcel: Parcel): Purchase {
                            return Purchase(
                                label = parcel.readString()!!,
                                link = parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<Purchase?> {
                            return arrayOfNulls(size)
                        }
                    }

                }

            }

        }

    }

}
