/*
 * Routes clicks from many screens through one listener. The kind given at construction picks a
 * branch, which casts target and argument to the types that branch expects and then acts on them.
 * Branches open dialogs, post values to view-model LiveData, send clickstream events, or forward
 * actions to controllers and handlers. Each caller must pair its kind with matching objects, or
 * the casts throw ClassCastException when the view is tapped.
 */
package app.clicks

import android.os.Bundle
import android.view.View
import app.analytics2.IActionTypeController
import app.dialogs.DialogClickDispatcher
import app.instrumentation.ClickStreamTracker
import app.notifications.ui.CallbackDispatcher
import app.quilt.adapters.CreditCardProfileDelegate
import app.roaming.SettingRoamingRatesItem
import app.tile.ProfileCard
import app.tile.TileTextIconComponent
import app.tile2.TileButtonComponent
import app.ui.billing.InfiniteManageAdapter
import app.ui.billing.CirclesInfiniteManageModel
import app.callbacks4.BillsAdapter
import app.callbacks6.ResultHandler
import app.bills2.BillsFooterItem
import app.dashboard2.TicketAdapter
import app.profile.ProfileViewModel
import app.referrals.ui.ReferralsAdapter
import app.widget2.Tile2CarouselComponentData
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import com.alsabex.selfcare.noncircles.ui.insurance.converter.InsuranceDataModelConverter
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.CreditCapDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import insurance.InsurancePoliciesAndPartnersModel
import insurance3.InsuranceCoverageReport
import java.net.URLEncoder
import referral.ReferralDetails
import settings2.SettingsRowAdapter

/**
 * Shared click listener; [kind] selects which handler runs, with [target] and [argument]
 * holding the objects that handler works on.
 */
class DispatchClickListener(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Carousel items whose type is neither movie nor event are ignored on click.
                val data = target as Tile2CarouselComponentData
                val adapter = argument as CarouselTileAdapter
                when (data.type) {
                    "movie" -> adapter.listener.onActionSelected(data.id, data.title, data.image)
                    "event" -> adapter.listener.onLinkSelected(data.id)
                }
            }
            1 -> {
                val offerView = target as EventSeatOfferView
                val allowedQuantities = argument as List<String>
                // The quantity list serves both as the dialog choices and as data for
                // DialogClickDispatcher; -1 opens the dialog with nothing selected.
                MaterialAlertDialogBuilder(offerView.context, 0)
                    .setSingleChoiceItems(allowedQuantities.toTypedArray(), -1, DialogClickDispatcher(allowedQuantities, offerView, 0))
                    .show()
            }
            2 -> {
                val item = target as CirclesInfiniteManageModel.TYPE_DEACTIVATE
                val adapter = argument as InfiniteManageAdapter
                // The event is sent before the deeplink runs. A missing popup id or link is
                // recorded as an empty string.
                ClickStreamTracker.trackResource(
                    R.string.xp_downgrade_click,
                    ViewIdentifierType.unlimitedXP,
                    UserAction.click,
                    null,
                    null,
                    mapOf(
                        "deactivation-product-id" to (item.subscriptionPopup?.id ?: ""),
                        "deactivation-link" to (item.deeplink?.data?.deepLink?.link ?: "")
                    )
                )
                (adapter.context as IActionTypeController?)?.onAction(item.deeplink, null)
                // The deeplink action runs whenever the adapter context is an
                // IActionTypeController. The unsubscribe popup is offered in addition only when a
                // popup exists, and every popup field read here must be non-null or !! throws.
                val popup = item.subscriptionPopup
                if (popup != null) {
                    val popupInfo = CirclesInfiniteManageModel.PopupInfo(popup.id!!, popup.title!!, popup.popupDescription!!, "", popup.popupButton?.title!!, popup.popupFooter!!, popup.enabled!!)
                    adapter.listener?.onPopupAction(popupInfo, PurchaseAddonApiRequest.AddonAction.UNSUBSCRIBE.value)
                }
            }
            3 -> {
                val adapter = target as BillsAdapter
                val item4 = argument as BillsFooterItem
                val downloadState = adapter.viewModel.downloadState
                // Only posts the footer to downloadState; observers of that LiveData carry out the
                // download.
                downloadState.setValue(item4.footer)
            }
            4 -> {
                val dialog = target as CreditCapDialogFragment
                val textView = argument as LoadingTextView
                val billSummaryViewModel = dialog.viewModel
                // Refetches the bill with the URL-encoded string true. The subscription joins the
                // view model's disposables so it is disposed with them. The loading state and
                // isCancelable = false keep the user from cancelling the dialog while the request
                // runs.
                billSummaryViewModel.disposables.add(billSummaryViewModel.billsRepository.fetchBill(URLEncoder.encode("true", "utf-8")).subscribe(CallbackDispatcher(billSummaryViewModel, 5), ResultHandler(billSummaryViewModel, 7)))
                textView.showLoading(textView.context, true)
                dialog.isCancelable = false
            }
            5 -> {
                // A null policy or view model turns the click into a no-op.
                val model = target as InsurancePoliciesAndPartnersModel.InsuranceData.Policy?
                val viewModel = argument as ProfileViewModel?
                if (model != null && viewModel != null) {
                    val bundle = Bundle()
                    // The bundle is stored in savedState before it is filled. It is complete by
                    // the time statusCode changes, so observers can read coverage_report from it.
                    viewModel.savedState = bundle
                    val id = model.id
                    val n = model.product
                    // Only pending and inforce map to a coverage state; any other value gives the
                    // report a null state.
                    val state = when {
                        model.state == "pending" -> InsuranceDataModelConverter.InsuranceCoverageState.PENDING
                        model.state == "inforce" -> InsuranceDataModelConverter.InsuranceCoverageState.INFORCE
                        else -> null
                    }
                    // A missing product gives an empty name, and n?.policyId.toString() then
                    // yields the text null.
                    bundle.putParcelable("coverage_report", InsuranceCoverageReport(id.toString(), n?.name ?: "", model.shortStateDescription, n?.policyId.toString(), model.stateDescription, model.expireDate, state, model.partner?.url))
                    viewModel.statusCode.setValue(2048)
                }
            }
            6 -> {
                val adapter = target as TicketAdapter
                val holder = argument as TicketAdapter.TicketViewHolder
                // holder.ticket must be set or !! throws. The holder's current adapter position is
                // passed along with it.
                adapter.onTicketAction(holder.ticket!!, true, holder.adapterPosition)
            }
            // When target is null nothing runs, and the argument is not even cast.
            7 -> (target as IActionTypeController?)?.onAction((argument as TileButtonComponent).action, null)
            // Kinds 8 and 9 send the action of different tile types to the same delegate handler.
            8 -> (target as CreditCardProfileDelegate).handler.sendAction((argument as TileTextIconComponent).action)
            9 -> (target as CreditCardProfileDelegate).handler.sendAction((argument as ProfileCard).action)
            10 -> {
                val adapter = target as ReferralsAdapter
                val summary = argument as ReferralDetails.ReferralCodeSummary
                val viewModel = adapter.viewModel
                // Posts the referral code as the text to share, then records the share click.
                viewModel.shareText.setValue(summary.referralCode)
                viewModel.instrumentation.onShareClick()
            }
            else -> {
                // Reached by every kind not listed above, not by just one value.
                val adapter = target as SettingsRowAdapter
                adapter.viewModel.onRoamingRatesClick((argument as SettingRoamingRatesItem).settingsId)
            }
        }
    }
}
