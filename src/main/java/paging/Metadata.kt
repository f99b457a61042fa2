/*
 * Gson model for a response's metadata block, which wraps its paging details.
 */
package paging

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("paging")
    val paging: Paging
)
