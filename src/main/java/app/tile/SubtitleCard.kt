/*
 * Gson model for a card with an optional title and subtitle; the JSON "subtitle" key fills the
 * description property.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class SubtitleCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  data class Data(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val description: String? = null
  )
}
