/*
 * Gson model for a banner card holding only an image URL, read from "image_url", plus a card-level
 * Action under "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class BannerCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  @SerializedName("action")
  var action: Action? = null

  data class Data(
    @SerializedName("image_url")
    val imageUrl: String
  )
}
