/*
 * Holds an article title that Gson reads from title and htmlTitle, exposing only title; its parcel
 * form is a single int rather than the field values.
 */
package discover.article

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ArticleTitle:Parcelable {
    @SerializedName("title") private var title: String = ""
    @SerializedName("htmlTitle") private var htmlTitle: String = ""


    fun getTitle(): String = title

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleTitle> = object : Parcelable.Creator<ArticleTitle> {
            override fun createFromParcel(parcel: Parcel): ArticleTitle {
                // Reads back exactly the one int that writeToParcel writes, keeping the parcel
                // position in step for any data after it.
                parcel.readInt()
                return ArticleTitle()
            }

            override fun newArray(size: Int): Array<ArticleTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
