package content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A help-centre article as the help API sends it and as the Zendesk article is mapped to; the
 * title is kept under name, and a missing section is -1.
 */
@Parcelize
data class HelpArticle(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val name: String,
    @SerializedName("body") val body: String?,
    @SerializedName("section_id") val sectionId: Long,
    @SerializedName("label_names") val labelNames: List<String>?
) : Parcelable {

    fun title(): String = name

    fun body(): String = body ?: ""
}
