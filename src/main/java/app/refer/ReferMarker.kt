/*
 * A Gson-mapped record that pairs an id read from "_id" with a platform name.
 */
package app.refer

import com.google.gson.annotations.SerializedName

data class ReferMarker(
        @SerializedName("_id")
        val id: String,
        @SerializedName("platform")
        val platform: String
)
