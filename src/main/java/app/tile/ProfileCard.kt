/*
 * Gson model for a profile card: name, subtitle, image URL and camIcon under "data", plus an
 * optional HelpIcon and a card-level Action.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class ProfileCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  @SerializedName("action")
  var action: Action? = null

  data class Data(
    @SerializedName("name")
    val name: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("camIcon")
    val camIcon: String,
    @SerializedName("helpIcon")
    val helpIcon: HelpIcon?
  )
}
