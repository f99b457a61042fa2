/*
 * Represents a help section mapped from JSON that can be passed in a Parcel, with its articles
 * attached afterwards. writeToParcel writes the id, name, description and category id, and
 * createFromParcel reads them in that exact order. Reordering either side would put values into
 * the wrong fields.
 */
package help.faq

import android.os.Parcel
import android.os.Parcelable
import content.HelpArticle
import com.google.gson.annotations.SerializedName

class Section constructor(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("category_id")
    val categoryId: Long
) : Parcelable {

    /**
     * Starts empty and is not written to the parcel or used in equals, hashCode or toString, so a
     * section read from a parcel always has no articles.
     */
    var articles: List<HelpArticle> = arrayListOf()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (categoryId != other.categoryId) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, id 5 gives 5, then 31 times 5 plus the name's hash, and so on through the
        // description and categoryId.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + categoryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Section(id=$id, name=$name, description=$description, categoryId=$categoryId)"
    }
}
