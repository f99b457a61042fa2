/*
 * Describes a movie component with a style, layout, title, optional subtitle and a list of
 * discover items, and parcels it as a ComponentContainer subclass. Its writeToParcel replaces the
 * parent's layout with its own: four strings, then a list marker, and for a present list a count
 * and each item in order. The private constructor reads these back the same way.
 */
package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import app.telco.ParcelListWriter
import cinema.ModelMovieDiscover
import com.google.gson.annotations.SerializedName

data class MovieContainer(
    @SerializedName("style")
    val style: String,
    @SerializedName("layout")
    private val layout: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("sub_title")
    val description: String?,
    @SerializedName("list")
    val movieItems: List<ModelMovieDiscover.Component.Item>?
) : ComponentContainer() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(style)
        dest.writeString(layout)
        dest.writeString(title)
        dest.writeString(description)
        if (movieItems == null) {
            dest.writeInt(0)
        } else {
            for (movie in ParcelListWriter.writeSizedIterator(dest, 1, movieItems)) {
                (movie as ModelMovieDiscover.Component.Item).writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MovieContainer> {
        override fun createFromParcel(parcel: Parcel): MovieContainer {
            return MovieContainer(parcel)
        }

        override fun newArray(size: Int): Array<MovieContainer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Style, layout and title must be non-null on read, since each !! throws on null; the
     * description may be null. The parent's fields are not read, so a rebuilt instance has type
     * "unknown" and null actions.
     */
    private constructor(p: Parcel) : this(
        p.readString()!!,
        p.readString()!!,
        p.readString()!!,
        p.readString(),
        if (p.readInt() == 0) null
        else {
            val size = p.readInt()
            val movies = ArrayList<ModelMovieDiscover.Component.Item>(size)
            for (index in 0 until size) {
                movies.add(ModelMovieDiscover.Component.Item.CREATOR.createFromParcel(p))
            }
            movies
        }
    )
}
