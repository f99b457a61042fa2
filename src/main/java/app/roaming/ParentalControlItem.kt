package app.roaming

import com.alsabex.api.model.common.Action

/**
 * A parental-control option sold as an addon: its title and description, the product's id and
 * price, the texts of its confirmation popup and help, the help's action, and whether the user
 * is subscribed to it.
 */
data class ParentalControlItem(
    val title: String,
    val description: String,
    val id: String,
    val price: String,
    val popupDescription: String,
    val popupTitle: String,
    val descriptionTitle: String,
    val descriptionText: String,
    @JvmField val action: Action?,
    val subscribed: Boolean
) {
    /** The settings row shows the option's description under its title. */
    val subtitle: String? get() = description

    /** The description keeps the row's own text colour (no colour of its own). */
    val subtitleColor: String? get() = null

    /** The row's switch is on while the user is subscribed to the option. */
    val enabled: Boolean get() = subscribed
}
