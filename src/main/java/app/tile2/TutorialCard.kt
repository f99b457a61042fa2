/*
 * Models the "tutorial-card-animated" tile, whose data Gson fills from the "data" JSON object, and
 * lets it pass through an Android Parcel. Data's writeToParcel and CardDataCreator must write and
 * read the same fields in the same order. The card's own parcel form holds only one int, so
 * CardCreator returns a card with null data.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import app.card.CardActionParcel
import com.google.gson.annotations.SerializedName

class TutorialCard : TileComponent(type = "tutorial-card-animated") {
    @SerializedName("data")
    var data: Data? = null
        private set

    data class Data(
        @SerializedName("bg_color")
        val bgColor: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("lottie_url")
        val lottieUrl: String,
        @SerializedName("buttons")
        val buttons: Map<String, CardActionParcel>?) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bgColor)
            dest.writeString(message)
            dest.writeString(title)
            dest.writeString(lottieUrl)
            // A 0/1 flag marks whether a map follows; a two-entry map writes 1, then 2, then the
            // key and action of each entry in the map's iteration order.
            if(buttons == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(buttons.size)
                buttons.forEach {
                    dest.writeString(it.key)
                    it.value.writeToParcel(dest, flags)
                }
            }
        }

        class CardDataCreator : Parcelable.Creator<Data> {
            override fun createFromParcel(source: Parcel): Data {
                // Reads follow the write order exactly; !! throws if any of these strings comes
                // back null from the parcel.
                val bgColor = source.readString()!!
                val message = source.readString()!!
                val title = source.readString()!!
                val lottieUrl = source.readString()!!
                val hasButton = source.readInt()

                val buttons = if(hasButton == 0) null else {
                    val size = source.readInt()
                    // A LinkedHashMap keeps the entries in the order they were written.
                    val b = LinkedHashMap<String, CardActionParcel>(size)
                    repeat(size) {
                        b[source.readString()!!] = CardActionParcel.CREATOR.createFromParcel(source)
                    }
                    b
                }
                return Data(bgColor, message, title, lottieUrl, buttons)
            }

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR = CardDataCreator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class CardCreator : Parcelable.Creator<TutorialCard> {
        override fun createFromParcel(source: Parcel): TutorialCard {
            // The int marker is read and discarded before a fresh card is built.
            source.readInt()
            return TutorialCard()
        }

        override fun newArray(size: Int): Array<TutorialCard?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = CardCreator()
    }
}
