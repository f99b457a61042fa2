/*
 * Base of the tile card models; maps the JSON "type" key onto type and extends AnalyticsHolder.
 */
package app.tile

import app.analytics3.AnalyticsHolder
import com.google.gson.annotations.SerializedName

abstract class CardBase : AnalyticsHolder() {
  @SerializedName("type")
  var type: String? = null
}
