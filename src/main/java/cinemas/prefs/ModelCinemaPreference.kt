/*
 * Models a nested movies, cinemas and list_val preference that Gson maps and that can be passed in
 * a Parcel. Each level writes its own part: the two nullable levels put an int flag before their
 * child, and Cinemas writes the string list. Reading must therefore consume the same ints and list
 * in the same order. For example, a preference holding the list ["a","b"] writes 1, then 1, then
 * the list, while one with null movies writes only 0.
 */
package cinemas.prefs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CinemaPreference constructor(
    @SerializedName("movies")
    val movies: Movies? = null
) : Parcelable {

    data class Movies(
        @SerializedName("cinemas")
        val cinemas: Cinemas? = null
    ) : Parcelable {

        /**
         * Wraps a CinemaList's listVal in a Cinemas, so callers can build a Movies without
         * creating the Cinemas themselves.
         */
        constructor(cinemaList: CinemaList) : this(Cinemas(cinemaList.listVal))

        /** The cinema id list callers build a Movies from; held as its Cinemas. */
        class CinemaList(val listVal: List<String>)

        data class Cinemas(
            @SerializedName("list_val")
            val listVal: List<String> = arrayListOf()
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeStringList(listVal)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Cinemas> {
                override fun createFromParcel(parcel: Parcel): Cinemas {
                    return Cinemas(parcel.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<Cinemas?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // presence flag: 0 for null, 1 followed by the value
            if (cinemas == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cinemas.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Movies> {
            override fun createFromParcel(parcel: Parcel): Movies {
                // Consumes the flag written by writeToParcel; any value other than 0 means a
                // Cinemas follows and is read next.
                return Movies(if (parcel.readInt() == 0) null else Cinemas.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Movies?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag: 0 for null, 1 followed by the value
        if (movies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            movies.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CinemaPreference> {
        override fun createFromParcel(parcel: Parcel): CinemaPreference {
            // Mirrors the outer writeToParcel: a flag of 0 yields null movies without reading
            // further, and otherwise Movies.CREATOR reads its own flag and then the list.
            return CinemaPreference(if (parcel.readInt() == 0) null else Movies.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CinemaPreference?> {
            return arrayOfNulls(size)
        }
    }
}
