/*
 * Runs the insurance purchase flow and routes the results of the screens it opens. A
 * SphereOrderViewModel owned by this fragment is loaded once the view exists, using the order id
 * from the arguments, and a shared observer turns its state into the next screen. Results that
 * come back either add InsuranceBuyProcessingFragment as a child, which reuses this view model to
 * submit the order, reload the order, or report success with request code 100 to the target
 * fragment and pop the activity back stack.
 */
package com.alsabex.selfcare.v2.insurance.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyStatusFragment
import app.adapters.Dismissible
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewmodel2.SphereOrderViewModel

class InsuranceBuyFragment : MVVMBaseFragment(), Dismissible {

    override val viewModel: SphereOrderViewModel by lazy {
        getViewModel<SphereOrderViewModel>()
    }

    companion object {

        const val ZERO3 = 0

        /**
         * Passes the bundle through unchanged; onViewCreated reads the order id from its
         * insurance_product_id entry.
         */
        fun newInstance(args: Bundle?): InsuranceBuyFragment {
            val fragment = InsuranceBuyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "InsuranceBuyHost"
    }

    override fun getStartupMessage(): String {
        return ""
    }


    /**
     * The child gets the same arguments as this host and is added over R.id.container without a
     * back stack entry, tagged with its class's simple name.
     */
    fun showProcessingFragment() {
        val argument = this.arguments
        val fragment = InsuranceBuyProcessingFragment()
        fragment.arguments = argument

        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(R.id.container, fragment, InsuranceBuyProcessingFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Every dismiss attempt reports success to the target fragment with request code 100 and no
     * data, and returning false keeps this screen open.
     */
    override fun isDismissable(): Boolean {
        val target = targetFragment
        target?.onActivityResult(100, Activity.RESULT_OK, null)
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are the hash codes of the opened fragments' tags
        when (requestCode) {
            OrderDetailsFragment.TAG.hashCode() -> {
                if (resultCode == Activity.RESULT_OK) {
                    showProcessingFragment()
                }
            }
            RebuyStatusFragment.TAG.hashCode() -> {
                // Only result code 16 reloads the order; any other result from the status screen
                // is ignored.
                if (resultCode == 16) {
                    viewModel.hasContent.value = false
                    viewModel.refresh()
                }
            }
            OrderConfirmFragment.TAG.hashCode() -> {
                // Runs for any result code: the confirm screen's data is forwarded to the target
                // as a success with code 100, then the top entry of the activity's back stack is
                // popped at once.
                val target = targetFragment
                target?.onActivityResult(100, Activity.RESULT_OK, data)

                this.activity?.supportFragmentManager?.popBackStackImmediate()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sphere_passport_rebuy_host, container, false)
        return this.inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isInitialLoading.value = false
        viewModel.isRefreshing.value = false
        // The order states are dispatched by the shared observer (LiveDataObserver case 6): a checked-out
        // order opens the details, a confirmation the confirm or rebuy status screen, Idle the processing screen.
        viewModel.stateLive.observe(viewLifecycleOwner, app.observers.LiveDataObserver(this, 6))

        // The order id must be set before the refresh below; without the argument the view model
        // keeps whatever id it already had.
        arguments?.getString("insurance_product_id")?.let { key: String ->
            viewModel.orderId = key
        }

        viewModel.refresh()
    }
}
