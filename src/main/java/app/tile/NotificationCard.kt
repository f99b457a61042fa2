/*
 * Gson model for a notification card: image URL, background colour and an integer
 * notificationCount under "data", with a card-level Action under "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class NotificationCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  @SerializedName("action")
  var action: Action? = null

  data class Data(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("notificationCount")
    val notificationCount: Int
  )
}
