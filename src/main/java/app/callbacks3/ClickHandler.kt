package app.callbacks3

import android.app.Activity
import android.view.View
import activation.SimActivationHelper
import app.analytics2.IActionTypeController
import app.quilt.DashboardDialogFragment
import app.viewmodel3.CardViewModel
import com.alsabex.selfcare.ui.activity.IndoPreRegistrationActivity
import com.alsabex.selfcare.v2.campaignevents.CampaignEventsFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import config.RemoteConfig
import config.ServiceLocator
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.alsabex.api.model.common.Action
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import sphere.viewmodel.LostCardDialog

/**
 * Click of a button, by kind: 3 the pre-registration activate-SIM button, 7 the offline banner's
 * roaming button, 9 the campaign page's button, 11 the dashboard dialog's positive button, 12 the
 * network diagnosis exit button, 14 the lost-card dialog's confirm, which reports OK to the
 * dialog's target and closes the dialog.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The pre-registration screen's activate-SIM button starts SIM activation, as the login
            // screen's activate-SIM button does (callbacks5.ClickActionListener 7).
            3 -> SimActivationHelper().start(target as IndoPreRegistrationActivity, ServiceLocator.get(RemoteConfig::class.java))
            // The offline banner's roaming button opens the offline roaming menu (page 14002), as
            // its local network button opens page 14001 (MultiActionClickListener 5).
            7 -> (target as FragmentNavigator).createPageFragment(14002, true)
            // The campaign page's bottom button runs the action of the bottom sticky component
            // whose title it shows (DispatchObserver 5), through the host's IActionTypeController.
            9 -> {
                val fragment = target as CampaignEventsFragment
                (fragment.context as? IActionTypeController)?.onAction(fragment.getViewModel<CardViewModel>().detailState.value?.action)
            }
            // The diagnosis completion's exit button goes back to the dashboard.
            12 -> (target as RalreTorFragment).viewModel.backToDashboard()
            // The dashboard dialog's positive button: the action stored under "x_pos_action" goes
            // to the dialog's listener with the "x_bundle" arguments (as the negative button's
            // "x_neg_action" does in MultiActionClickListener 15), then the dialog closes.
            11 -> {
                val dialog = target as DashboardDialogFragment
                val action = dialog.arguments?.getSerializable("x_pos_action") as? Action
                if (action != null) {
                    dialog.listener?.onAction(action, dialog.arguments?.getBundle("x_bundle"))
                    ClevertapUtils.trackAction(action)
                }
                val fragmentManager = dialog.fragmentManager
                if (fragmentManager != null && !fragmentManager.isStateSaved) dialog.dismiss()
            }
            14 -> {
                val dialog = target as LostCardDialog
                dialog.targetFragment?.onActivityResult(dialog.targetRequestCode, Activity.RESULT_OK, null)
                dialog.dialog?.dismiss()
            }
        }
    }
}
