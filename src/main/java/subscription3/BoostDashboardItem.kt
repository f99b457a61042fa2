/*
 * Bottom sheet that shows a boost offer from a BoostListItem on the dashboard. bind first records
 * a click-stream event naming the boost by id, then fills title, subtitle, description, footer and
 * price from the item's popup fields. Dismiss closes the sheet; the subscribe button passes the
 * item's actions and the clicked view to the dashboard view model.
 */
package subscription3

import android.content.Context
import android.view.View
import app.boost.BoostListItem
import app.callbacks7.DashboardViewModel
import app.click.BoostBottomSheet
import app.instrumentation.ClickStreamTracker
import app.measurement.AppUtils
import app.shop2.ShopTracker
import app.ui.binding.BoostDialogBinding
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R

class BoostDashboardItem(
    context: Context,
    @JvmField val item: BoostListItem,
    private val apiViewModel: DashboardViewModel,
    @JvmField val shopInstrumentation: ShopTracker
) : BoostBottomSheet(context) {

    companion object {
        const val viewType = 0
    }

    /** The dashboard's view model, which the shared click listener asks for the boost's details. */
    @JvmField
    val viewModel: DashboardViewModel = apiViewModel

    override fun bind(binding: BoostDialogBinding) {
        // Runs on every bind, so each time the sheet is bound one click event is flushed.
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.boost_dashboard,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.dashboard_uuid),
            extras = mapOf("identifierId" to item.id, "identifierType" to ViewIdentifierType.boost.toString())
        )

        binding.dialogTitle.text = item.popupTitle

        // An empty subtitle is hidden with GONE so it takes up no space.
        if (item.popupSubtitle.isNotEmpty()) {
            binding.dialogSubtitle.visibility = View.VISIBLE
            binding.dialogSubtitle.text = item.popupSubtitle
        } else {
            binding.dialogSubtitle.visibility = View.GONE
        }

        binding.dialogDescription.text = item.popupDescription
        // The disclaimer is made visible only when a footer exists; otherwise it keeps the
        // layout's own visibility.
        if (item.popupFooter.isNotEmpty()) {
            binding.dialogDisclaimer.visibility = View.VISIBLE
            binding.dialogDisclaimer.text = item.popupFooter
        }

        // The cost row is shown whatever the price, even when it is empty.
        binding.costContainer.visibility = View.VISIBLE
        binding.dialogTotalCost.text = item.price

        binding.dismissBtn.setOnClickListener { dismiss() }
        binding.dialogCta.text = binding.dialogCta.context.getString(R.string.plus_subscribe)
        binding.dialogCta.setOnClickListener { apiViewModel.act(item.actions, it) }
    }
}
