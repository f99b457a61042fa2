/*
 * Maps a CVS reply that holds an html string and an optional error.
 */
package billing

import com.google.gson.annotations.SerializedName

data class CvsResponse(
    @SerializedName("error")
    var error: Error? = null,
    @SerializedName("html")
    var html: String
) {
    /**
     * This nested error has its own title and message and is separate from app.error.Error.
     */
    data class Error(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("title")
        val title: String? = null
    )
}
