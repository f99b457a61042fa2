package mapper

import app.ui.billing.CirclesInfiniteManageModel
import subscription.CirclesInfiniteManageResponse

/**
 * Turns the manage-page response into the rows of the manage list, top to bottom: header image,
 * list title with its help link, one card per benefit, then the activate and deactivate buttons.
 * Parts missing from the response give no row.
 */
class ManageItemsMapper {

    class Rows(val items: ArrayList<CirclesInfiniteManageModel.Row>)

    fun map(response: CirclesInfiniteManageResponse?): Rows {
        val items = ArrayList<CirclesInfiniteManageModel.Row>()
        if (response == null) return Rows(items)
        response.headerImage?.let { items.add(CirclesInfiniteManageModel.TYPE_HEADER(it)) }
        if (response.listTitle != null || response.externalLinkDetails != null) {
            items.add(CirclesInfiniteManageModel.TYPE_TITLE(response.listTitle,
                response.externalLinkDetails?.title ?: "", response.externalLinkDetails?.action))
        }
        response.benefits?.forEach { benefit ->
            // A benefit with a detail button opens it (second card kind); others only show a status text.
            if (benefit.detailButtonImage != null || benefit.popupInfo != null || benefit.action != null) {
                items.add(CirclesInfiniteManageModel.TYPE_REWARDS_2(benefit.imageUrl ?: "", benefit.title ?: "",
                    benefit.subtitle ?: "", benefit.detailButtonImage ?: "", benefit.state, benefit.popupInfo, benefit.action))
            } else {
                items.add(CirclesInfiniteManageModel.TYPE_REWARDS_1(benefit.imageUrl ?: "", benefit.title ?: "",
                    benefit.subtitle ?: "", benefit.statusText ?: "", benefit.state))
            }
        }
        response.activationButton?.let { button ->
            val popup = button.popupInfo
            val enabled = popup?.enabled ?: false
            items.add(CirclesInfiniteManageModel.TYPE_ACTIVATE(button.title ?: "", button.disclaimer ?: "", enabled,
                CirclesInfiniteManageModel.PopupInfo(popup?.id ?: "", popup?.popupTitle ?: popup?.title ?: "",
                    popup?.popupDescription ?: popup?.desc ?: "", popup?.price ?: "",
                    popup?.popupButton?.title ?: popup?.buttonTitle ?: "", popup?.popupFooter ?: popup?.footer ?: "", enabled)))
        }
        response.deactivationButton?.let { button ->
            items.add(CirclesInfiniteManageModel.TYPE_DEACTIVATE(button.title, button.action, button.subscriptionPopup))
        }
        return Rows(items)
    }
}
