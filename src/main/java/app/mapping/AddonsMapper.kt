package app.mapping

import app.addons.AddonsData
import app.addons.PlusOptionItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.PlusOptions
import com.alsabex.selfcare.ui.dashboard.addons.data.PlusOptionType

/**
 * Turns the dashboard's plus options into the add-on card's data. Missing parts give an empty
 * title and list; add-ons that came back null are skipped.
 */
class AddonsMapper {

    fun map(options: PlusOptions?): AddonsData {
        val summary = options?.summary
        val items = ArrayList<PlusOptionItem>()
        summary?.addons?.filterNotNull()?.forEach { addon ->
            items.add(
                PlusOptionItem(
                    labels = addon.labels?.filterNotNull() ?: emptyList(),
                    id = addon.id ?: "",
                    title = addon.title,
                    subtitle = addon.subtitle,
                    buttonTitle = addon.button?.title,
                    description = addon.description?.value,
                    descriptionColor = addon.description?.meta?.color,
                    enabled = addon.enabled ?: false,
                    price = addon.price,
                    type = typeOf(addon.type),
                    popupTitle = addon.popupTitle,
                    popupSubtitle = addon.popupSubtitle,
                    popupDesc = addon.popupDescription,
                    popupFooter = addon.popupFooter,
                    acessoryTitle = addon.accessoryDetails?.title?.value,
                    acessoryAction = addon.accessoryDetails?.actions,
                    acessoryType = addon.accessoryDetails?.type
                )
            )
        }
        return AddonsData(summary?.header?.value ?: "", summary?.header?.meta?.color, items)
    }

    // The server sends the type name in any case; an unknown or missing one is UNKNOWN.
    private fun typeOf(type: String?): PlusOptionType =
        PlusOptionType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: PlusOptionType.UNKNOWN
}
