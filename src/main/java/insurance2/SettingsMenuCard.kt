/*
 * Provides a fixed dashboard card titled with the settings string. cardData always returns the
 * prebuilt item, and the click listener given to the base class forwards that item's redirection
 * screen id to the menu controller.
 */
package insurance2

import android.content.Context
import app.dashboard.cards3.BaseDashboardCard
import dashboard.ActionCardData
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import com.alsabex.selfcare.ui.profile.ProfileCardContainer

class SettingsMenuCard(
        context: Context,
        menuController: ProfileCardContainer.CardContainerListener
) : BaseDashboardCard(
        context,
        object : BaseDashboardCard.OnCardClickListener {
            override fun onCardClick(data: ActionCardData) {
                // Without redirectionLinkInfo the click does nothing; otherwise onMenuSelected
                // receives its screenItemId and false.
                data.action.redirectionLinkInfo?.let { info ->
                    menuController.onMenuSelected(info.screenItemId, false)
                }
            }
        }
) {
    // Both overrides are no-ops: this card takes no model data and has no separate action
    // handling.
    override fun onActionClicked() {}
    override fun bindData(model: BaseDataModel?) {}

    override val fallbackTitle: String get() = mContext.getString(R.string.menu_settings)

    override val cardData: ActionCardData get() {
        return item
    }

    // Built once at construction; a click on this card passes 1007 to onMenuSelected as
    // screenItemId.
    val item = ActionCardData(
            header = BaseCardTextField(context.getString(R.string.menu_settings)),
            action = CardAction(
                    type = CardAction.Type.REDIRECTION,
                    redirectionLinkInfo = CardAction.RedirectionLinkInfo(1007)
            )
    )
}
