/*
 * Adapts a CirclesFirstFragment to PurchaseAction: perform only forwards to the fragment's
 * onDialogAction and returns false, and isEnabled always returns false.
 */
package app.bonus

import app.purchase.actions.PurchaseAction
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment
import io.reactivex.disposables.CompositeDisposable
import ui.dialog.InfoDialogActivity

class FragmentDialogListener(private val fragment: CirclesFirstFragment) : PurchaseAction {
    override fun perform(disposable: CompositeDisposable, dialog: InfoDialogActivity): Boolean {
        fragment.onDialogAction()
        return false
    }

    override fun isEnabled(): Boolean {
        return false
    }
}
