/*
 * Gson model for a card with title, description, background colour and up to two buttons, read
 * from "buttonPrimary" and "buttonSecondary"; either may be null.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class DualButtonCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  data class Data(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("colour")
    val cardBackgroundColor: String,
    @SerializedName("buttonPrimary")
    val primaryButton: Button?,
    @SerializedName("buttonSecondary")
    val secondaryButton: Button?
  ) {
    /**
     * Each button must carry an Action, while its title and its icon URL (JSON key "icon") are
     * optional.
     */
    data class Button(
      @SerializedName("title")
      val title: String?,
      @SerializedName("action")
      val action: Action,
      @SerializedName("icon")
      val iconUrl: String?
    )
  }
}
