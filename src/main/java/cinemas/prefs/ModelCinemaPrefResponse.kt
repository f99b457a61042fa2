/*
 * Maps a JSON object whose cinemas field holds a list_val string list, and lets it travel in a
 * Parcel. The outer writeToParcel delegates to the inner Cinemas, which writes only the string
 * list. The outer CREATOR then reads that same list back through Cinemas.CREATOR, in the same
 * order.
 */
package cinemas.prefs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CinemaPrefResponse(
    @SerializedName("cinemas")
    val cinemas: Cinemas
) : Parcelable {

    data class Cinemas(
        @SerializedName("list_val")
        val list_val: List<String>
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(list_val)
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
        // No presence flag is written because cinemas is non-null, so the reader expects the list
        // to start at the current parcel position.
        cinemas.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CinemaPrefResponse> {
        override fun createFromParcel(parcel: Parcel): CinemaPrefResponse {
            return CinemaPrefResponse(Cinemas.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CinemaPrefResponse?> {
            return arrayOfNulls(size)
        }
    }
}
