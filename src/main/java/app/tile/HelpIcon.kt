/*
 * Icon URL with an optional Action, nested in ProfileCard data under the "helpIcon" key.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class HelpIcon(
  @SerializedName("iconUrl")
  val iconUrl: String,
  @SerializedName("action")
  val action: Action?
)
