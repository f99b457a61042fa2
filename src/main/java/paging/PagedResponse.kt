package paging

import com.google.gson.annotations.SerializedName
import app.feed.Listing

/**
 * Items are read from "items" or, failing that, "transactions".
 */
class PagedResponse<t>(
    @SerializedName(value = "items", alternate = ["transactions"])
    private val items: List<t>,
    @SerializedName("metadata")
    private val metadata: Metadata
) : Listing<t> {
    /**
     * The label is the next page cursor; null means there is no next page.
     */
    override fun getLabel(): String? = metadata.paging.next

    override fun getItems(): List<t> = items

    val elements: Int?
        get() = metadata.paging.elements

    fun getPreviousPage(): String? = metadata.paging.prev
}
