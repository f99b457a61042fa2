/*
 * Gson model for a legend entry, a colour string under "color" and a title; SectionCard headers
 * hold lists of these.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class LegendCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  data class Data(
    @SerializedName("color")
    val color: String,
    @SerializedName("title")
    val title: String
  )
}
