/*
 * Builds a fixed logout card whose REDIRECTION action carries screen item 3001. On tap, the
 * base-class listener hands that screenItemId, with false, to menuController.onMenuSelected.
 * bindData and onActionClicked are empty, so the card never changes after it is built.
 */
package insurance2

import android.content.Context
import app.dashboard.cards3.BaseDashboardCard
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import com.alsabex.selfcare.ui.profile.ProfileCardContainer
import dashboard.ActionCardData

class LogoutCard(context: Context, menuController: ProfileCardContainer.CardContainerListener):
        BaseDashboardCard(context, object: BaseDashboardCard.OnCardClickListener {
            override fun onCardClick(data: ActionCardData) {
                // A null redirectionLinkInfo or screenItemId gives null here, and the tap is then
                // skipped.
                val link = data.action.redirectionLinkInfo?.screenItemId
                link?.let {
                    menuController.onMenuSelected(it, false)
                }
            }
        }) {

    // Built once at construction and declared val, so nothing can rebind it.
    override val cardData: ActionCardData =
            ActionCardData(BaseCardTextField(context.getString(R.string.setting_logout)),
                    CardAction(CardAction.Type.REDIRECTION,
                            redirectionLinkInfo = CardAction.RedirectionLinkInfo(3001)))

    // Uses the base class's mContext and gives the same string as the card text.
    override val fallbackTitle: String
        get() = mContext.getString(R.string.setting_logout)

    override fun onActionClicked() {
    }

    override fun bindData(data: BaseDataModel) {
    }
}
