/*
 * Holds a movie search response read by Gson, with SerializedName mapping each JSON key to a
 * property. Each SearchedMovie and its ratings are Parcelable, so they can be passed on in a
 * Bundle.
 */
package cinema

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MovieSearchResult(
    @SerializedName("movies")
    val searchedMovieSearchList: List<SearchedMovie>
) {
    /**
     * The JSON key name fills title, and poster_image fills posterUrl.
     */
    @kotlinx.parcelize.Parcelize
    data class SearchedMovie(
        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val title: String,

        @SerializedName("poster_image")
        val posterUrl: String,

        @SerializedName("show_star_rating")
        val show_star_rating: Boolean?,

        @SerializedName("ratings")
        val ratings: List<Rating>?
    ): Parcelable {
        @kotlinx.parcelize.Parcelize
        data class Rating(
            @SerializedName("display")
            val display: String?,

            @SerializedName("name")
            val name: String?,

            @SerializedName("value")
            val value: Float?
        ):Parcelable
    }
}
