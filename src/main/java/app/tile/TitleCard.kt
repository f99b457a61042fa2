/*
 * Gson model for a card whose data is a single required title.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class TitleCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  data class Data(
    @SerializedName("title")
    val title: String
  )
}
