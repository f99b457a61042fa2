/*
 * Holds a tile's title, subtitle and optional description, which Gson reads from the nested "data"
 * JSON object.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class DescriptionCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    data class Data(
            @SerializedName("title") var title: String,
            @SerializedName("subtitle") var subtitle: String,
            @SerializedName("description") var description: String? = null
    )
}
