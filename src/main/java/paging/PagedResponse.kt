/*
 * Gson-parsed page of a Listing whose items come from either the items or the transactions key.
 * The next-page link serves as the Listing label, and the previous link and element count are
 * exposed alongside it.
 */
package paging

import com.google.gson.annotations.SerializedName
import app.feed.Listing

class PagedResponse<t>(
    @SerializedName(value = "items", alternate = ["transactions"])
    override val items: List<t>,
    @SerializedName("metadata")
    private val metadata: Metadata
) : Listing<t> {
    override val label: String?
        get() = metadata.paging.next

    val elements: Int?
        get() = metadata.paging.elements

    fun getPreviousPage(): String? = metadata.paging.prev
}
