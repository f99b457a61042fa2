/*
 * Gson model for a card with a description and a colour; the JSON key "colour" fills
 * cardBackgroundColor, so renaming the property leaves the key unchanged.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class ColourCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  data class Data(
    @SerializedName("description")
    val description: String,
    @SerializedName("colour")
    val cardBackgroundColor: String
  )
}
