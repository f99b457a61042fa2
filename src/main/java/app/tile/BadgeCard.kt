/*
 * Gson model for a badge card: the "data" key fills Data and a separate "action" key holds the
 * card's own Action; both stay null when absent.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class BadgeCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  @SerializedName("action")
  var action: Action? = null

  data class Data(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("badge_url")
    val badgeUrl: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("button")
    val button: Button?
  )

  /**
   * Optional button nested in Data, with its own Action apart from the card-level one.
   */
  data class Button(
    @SerializedName("title")
    val title: String,
    @SerializedName("action")
    val action: Action
  )
}
