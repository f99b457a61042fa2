/*
 * Gson model for an alert card whose data holds required title, detail and description text, an
 * optional subtitle, subDetail and label title, and an alert type.
 */
package app.tile

import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TelcoDetail
import com.google.gson.annotations.SerializedName

class TelcoAlertCard : CardBase() {
  @SerializedName("data")
  var data: Data? = null

  /**
   * The "subDetail" key fills subdetail, and alertType reuses the type TelcoDetail.Data.AlertType.
   */
  data class Data(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("detail")
    val detail: String,
    @SerializedName("subDetail")
    val subdetail: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("labelTitle")
    val labelTitle: String?,
    @SerializedName("alertType")
    val alertType: TelcoDetail.Data.AlertType?
  )
}
