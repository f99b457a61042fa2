/*
 * Gson model for a card with title, description, label and icon URL, read from "desc" and "icon",
 * plus a card-level Action under "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TitledActionCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  @SerializedName("action")
  var action: Action? = null

  data class Data(
    @SerializedName("title")
    val title: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("icon")
    val iconUrl: String
  )
}
