/*
 * Mutable record of one add-on option: display texts, labels, price, enabled flag and
 * PlusOptionType, plus popup texts and an optional accessory title, action and type; every field
 * is var.
 */
package app.addons

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.ui.dashboard.addons.data.PlusOptionType

data class PlusOptionItem(
    var labels: List<String>,
    var id: String,
    var title: String?,
    var subtitle: String?,
    var buttonTitle: String?,
    var description: String?,
    var descriptionColor: String?,
    var enabled: Boolean,
    var price: String?,
    var type: PlusOptionType,
    var popupTitle: String?,
    var popupSubtitle: String?,
    var popupDesc: String?,
    var popupFooter: String?,
    var acessoryTitle: String?,
    var acessoryAction: Action?,
    var acessoryType: String?,
)
