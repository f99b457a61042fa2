/*
 * Entertainer shop screen on top of BaseEntertainerFragment. It observes payment status and
 * payment result from the view model and reloads products when the user navigates back. For a
 * product action it either forwards the action to the listener or opens a purchase confirmation
 * dialog. That dialog gets the product and the code through its arguments. It is shown in a
 * transaction that first removes any fragment tagged "dialog" and joins the back stack, and the
 * tracker is then told the dialog opened. A CustomDialog button click opens a delight dialog and
 * consumes the click.
 */
package app.shop.entertainer

import android.app.ActionBar
import android.os.Bundle
import android.view.View
import app.dashboard.observers.WaiverResultObserver
import app.discoversearch.FragmentLiveDataObserver
import app.purchase.EntertainerResponse
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.v2.shop.view.BaseEntertainerFragment
import com.alsabex.selfcare.v2.shop.view.EntertainerConfirmDialogFragment

class EntertainerFragment : BaseEntertainerFragment(),
    CustomDialog.DialogConfig.ButtonClickHandler {

    companion object {

        /**
         * The bundle may be null and is set before the fragment is attached, as fragment arguments
         * require.
         */
        fun newInstance(args: Bundle?): EntertainerFragment {
            val fragment = EntertainerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String = "EntertainerFragment"

    override fun getStartupMessage(): String? = getScreenName()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.paymentStatus.observe(viewLifecycleOwner, WaiverResultObserver(this, 5))
        mViewModel.paymentResult.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 4))
    }

    override fun onBackNavigated() {
        // With params present, the code is resolved again from the arguments. Otherwise the last
        // code is reused for the reload.
        if (!params.isEmpty())
            code = resolveArgumentCode()

        mViewModel.loadProducts(code, isSkuMode)
    }

    /**
     * The action is forwarded only when both the action and the listener are non-null. Every other
     * case opens the confirmation dialog, even when the product is null.
     */
    override fun onActionClicked(action: Action?, product: EntertainerResponse.Result?) {
        val listener = listener
        if (action != null && listener != null)
            listener.onAction(action)
        else childFragmentManager.beginTransaction().let { transaction ->

            childFragmentManager.findFragmentByTag("dialog")?.apply {
                transaction.remove(this)
            }
            // Because the transaction is on the back stack, Back pops the new dialog and restores
            // any dialog removed above.
            transaction.addToBackStack(null)
            val dialog = code.let { code ->
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.

                val fragment = EntertainerConfirmDialogFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("x-result", product)
                    putString("x-code", code)
                }
                fragment
            }

            dialog.dialog?.window?.setLayout(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
            dialog.show(transaction, "dialog")
            tracker.openPurchaseDialog(code)
        }
    }

    /**
     * Returning true marks the button click as handled.
     */
    override fun onClick(dialog: CustomDialog, which: View): Boolean {
        showDelightDialog("EntertainerFragment", true, false)
        return true
    }
}
