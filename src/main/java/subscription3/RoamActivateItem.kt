/*
 * Bottom sheet offering roaming activation from a bonus popup. bind shows its title and
 * description, hides the cost row, and sends the popup's actions and the clicked view to the view
 * model.
 */
package subscription3

import android.content.Context
import android.view.View
import app.callbacks7.DashboardViewModel
import app.click.BoostBottomSheet
import app.ui.binding.BoostDialogBinding
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R

class RoamActivateItem(
    context: Context,
    val viewModel: DashboardViewModel,
    private val bonusPopup: Action.BonusPopup
) : BoostBottomSheet(context) {

    companion object {
        const val viewType = 0
    }

    /** The bonus popup this sheet activates. */
    val item: Action.BonusPopup get() = bonusPopup

    override fun bind(binding: BoostDialogBinding) {
        binding.dialogTitle.text = bonusPopup.title

        binding.dialogDescription.text = bonusPopup.description

        // A bonus activation has no price, so the cost row is always hidden.
        binding.costContainer.visibility = View.GONE

        binding.dismissBtn.setOnClickListener { dismiss() }
        binding.dialogCta.text = binding.dialogCta.context.getString(R.string.sphere_passport_activation_roam_activate)
        binding.dialogCta.setOnClickListener { viewModel.act(bonusPopup.actions, it) }
    }

}
