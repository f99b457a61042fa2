/*
 * Models a movie's details and its per-date cinema showtimes, filled from JSON keys named by
 * Gson's SerializedName and passed between Android components as Parcelables. Each class writes
 * its fields in a fixed order, and its companion CREATOR reads them back in exactly that order, so
 * a writer and its reader must always be changed together. A list of nested objects is written as
 * an int count followed by each element's own writeToParcel output, and the reader loops that
 * count through the element's CREATOR. The nesting runs from Movie to MovieDetails and RatingInfo,
 * and from Movie to DailyCinemasData, Cinema, Show and ShowPurchase.
 */
package cinema

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Movie(
    @SerializedName("movie_details") val movieDetails: MovieDetails,
    @SerializedName("date_filters") val dateFilters: List<DailyCinemasData>
) : Parcelable {
    /**
     * Zero declares that no file descriptors are among the written contents; every class here
     * returns the same.
     */
    override fun describeContents() = 0
    /**
     * Children are written inline rather than with writeParcelable, so no class name or null
     * marker precedes them. Because the details come first, CREATOR must read MovieDetails before
     * it reads the dateFilters count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        movieDetails.writeToParcel(dest, flags)
        dest.writeInt(dateFilters.size)
        for (dateFilter in dateFilters) {
            dateFilter.writeToParcel(dest, flags)
        }
    }

    /**
     * The interested flag is a var, so it can be changed after parsing; a later writeToParcel
     * carries the current value.
     */
    data class MovieDetails(
        @SerializedName("id") val id: String,
        @SerializedName("name") val title: String,
        @SerializedName("screen_types") val screenTypes: List<String>?,
        @SerializedName("description") val description: String,
        @SerializedName("poster_image") val posterImage: String,
        @SerializedName("trailer_url") val trailerUrl: String?,
        @SerializedName("ratings") val ratings: List<RatingInfo>?,
        @SerializedName("interested") var interested: Boolean,
        @SerializedName("status") val status: String?,
        @SerializedName("release_date") val releaseDate: String?,
        @SerializedName("deeplink") val deepLink: String
    ) : Parcelable {

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            // writeStringList records a null list as length -1, which createStringArrayList turns
            // back into null. For that reason screenTypes needs no separate presence marker,
            // unlike ratings below.
            dest.writeStringList(screenTypes)
            dest.writeString(description)
            dest.writeString(posterImage)
            dest.writeString(trailerUrl)
            // A leading 0 marks a null list, 1 a present one followed by its size
            if (ratings == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(ratings.size)
                for (rating in ratings) {
                    rating.writeToParcel(dest, flags)
                }
            }
            // Booleans travel as ints, with 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            dest.writeInt(if (interested) 1 else 0)
            dest.writeString(status)
            dest.writeString(releaseDate)
            dest.writeString(deepLink)
        }

        /**
         * One rating keeps its numeric value and its display text side by side; neither is derived
         * from the other here.
         */
        data class RatingInfo(
            @SerializedName("name") val name: String,
            @SerializedName("value") val value: Float,
            @SerializedName("display") val displayValue: String
        ) : Parcelable {

            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeFloat(value)
                dest.writeString(displayValue)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RatingInfo> {
                    // The reads follow the write order of name, value and displayValue. The !!
                    // throws if a null string sits at that position, which this class's writer
                    // never produces for its non-null fields.
                    override fun createFromParcel(parcel: Parcel) = RatingInfo(
                        parcel.readString()!!,
                        parcel.readFloat(),
                        parcel.readString()!!
                    )

                    override fun newArray(size: Int) = arrayOfNulls<RatingInfo>(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MovieDetails> {
                // This mirrors MovieDetails.writeToParcel field for field; a skipped or extra read
                // shifts every later value out of place.
                override fun createFromParcel(parcel: Parcel): MovieDetails {
                    val id = parcel.readString()!!
                    val title = parcel.readString()!!
                    val screenTypes = parcel.createStringArrayList()
                    val description = parcel.readString()!!
                    val posterImage = parcel.readString()!!
                    val trailerUrl = parcel.readString()
                    val ratings: ArrayList<RatingInfo>?
                    if (parcel.readInt() == 0) {
                        ratings = null
                    } else {
                        val count = parcel.readInt()
                        ratings = ArrayList(count)
                        for (index in 0 until count) {
                            ratings.add(RatingInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                    // The last four values are read inside the argument list. Kotlin evaluates
                    // arguments left to right, so they come back in the order interested, status,
                    // releaseDate, deepLink, which matches the write order.
                    return MovieDetails(
                        id,
                        title,
                        screenTypes,
                        description,
                        posterImage,
                        trailerUrl,
                        ratings,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<MovieDetails>(size)
            }
        }
    }

    /**
     * One date entry holds its label value, a long time, whether it is the selected date and the
     * cinemas showing the movie that day.
     */
    data class DailyCinemasData(
        @SerializedName("value") val value: String,
        @SerializedName("time") val time: Long,
        @SerializedName("selected") val selected: Boolean,
        @SerializedName("cinemas") val cinemas: List<Cinema>
    ) : Parcelable {

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            dest.writeLong(time)
            dest.writeInt(if (selected) 1 else 0)
            // The count precedes the cinemas so that the reader knows how many Cinema records
            // follow.
            dest.writeInt(cinemas.size)
            for (cinema in cinemas) {
                cinema.writeToParcel(dest, flags)
            }
        }

        /**
         * isFavourite has no SerializedName, so Gson matches it by its own field name. It is a var
         * and can be changed after parsing.
         */
        data class Cinema(
            @SerializedName("id") val id: String,
            @SerializedName("name") val name: String,
            @SerializedName("show_times") val showTimes: List<Show>,
            @JvmField var isFavourite: Boolean
        ) : Parcelable {

            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
                dest.writeInt(showTimes.size)
                for (show in showTimes) {
                    show.writeToParcel(dest, flags)
                }
                // The flag is written after the whole show list, so the reader must take it only
                // after its loop over showTimes.
                dest.writeInt(if (isFavourite) 1 else 0)
            }

            /**
             * percentageAvailableSeats is filled from the JSON key percentage_filled_seats. The
             * int is only copied through here and is never computed.
             */
            data class Show(
                @SerializedName("time") val time: Long,
                @SerializedName("display_time") val displayTime: String,
                @SerializedName("screen_type") val screenType: String?,
                @SerializedName("percentage_filled_seats") val percentageAvailableSeats: Int,
                @SerializedName("purchase") val purchase: ShowPurchase
            ) : Parcelable {

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(time)
                    dest.writeString(displayTime)
                    dest.writeString(screenType)
                    dest.writeInt(percentageAvailableSeats)
                    // The purchase record follows the seat int directly, so Show's CREATOR reads
                    // it last, through ShowPurchase.CREATOR.
                    purchase.writeToParcel(dest, flags)
                }

                data class ShowPurchase(
                    @SerializedName("label") val label: String,
                    @SerializedName("link") val link: String
                ) : Parcelable {

                    override fun describeContents() = 0
                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(label)
                        dest.writeString(link)
                    }

                    companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<ShowPurchase> {
                            override fun createFromParcel(parcel: Parcel) = ShowPurchase(
                                parcel.readString()!!,
                                parcel.readString()!!
                            )

                            override fun newArray(size: Int) = arrayOfNulls<ShowPurchase>(size)
                        }
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Show> {
                        // Arguments are evaluated left to right, which gives the read order long,
                        // string, nullable string, int, purchase, the same order the writer used.
                        override fun createFromParcel(parcel: Parcel) = Show(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.readInt(),
                            ShowPurchase.CREATOR.createFromParcel(parcel)
                        )

                        override fun newArray(size: Int) = arrayOfNulls<Show>(size)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Cinema> {
                    // The shows are read between name and isFavourite. A count of 0 yields an
                    // empty list, and a negative count makes the ArrayList constructor throw.
                    override fun createFromParcel(parcel: Parcel): Cinema {
                        val id = parcel.readString()!!
                        val name = parcel.readString()!!
                        val count = parcel.readInt()
                        val showTimes = ArrayList<Show>(count)
                        for (index in 0 until count) {
                            showTimes.add(Show.CREATOR.createFromParcel(parcel))
                        }
                        return Cinema(
                            id,
                            name,
                            showTimes,
                            parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Cinema>(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DailyCinemasData> {
                // selected is read before the count because the writer puts the flag ahead of the
                // cinema list.
                override fun createFromParcel(parcel: Parcel): DailyCinemasData {
                    val value = parcel.readString()!!
                    val time = parcel.readLong()
                    val selected = parcel.readInt() != 0
                    val count = parcel.readInt()
                    val cinemas = ArrayList<Cinema>(count)
                    for (index in 0 until count) {
                        cinemas.add(Cinema.CREATOR.createFromParcel(parcel))
                    }
                    return DailyCinemasData(
                        value,
                        time,
                        selected,
                        cinemas
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<DailyCinemasData>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Movie> {

            // This is the entry point for a whole Movie. It recurses through each child's CREATOR
            // and consumes exactly what writeToParcel produced, in the same order.
            override fun createFromParcel(parcel: Parcel): Movie {
                val movieDetails = MovieDetails.CREATOR.createFromParcel(parcel)
                val count = parcel.readInt()
                val dateFilters = ArrayList<DailyCinemasData>(count)
                for (index in 0 until count) {
                    dateFilters.add(DailyCinemasData.CREATOR.createFromParcel(parcel))
                }
                return Movie(
                    movieDetails,
                    dateFilters
                )
            }

            // The framework calls newArray when it needs a typed array; every slot starts null
            // until it is filled.
            override fun newArray(size: Int) = arrayOfNulls<Movie>(size)
        }
    }
}
