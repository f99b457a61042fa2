/*
 * Shows the confirmation screen after activation and sends the user back. Both the system back
 * press and the dashboard button go through handleBackPressed, which returns RESULT_OK to the
 * target fragment, pops the screen and flags the activity-shared SphereDelAcctViewModel to
 * refresh. ByteStateViewModel, injected from Koin, is the screen's view model and is marked as
 * having content once the view is created.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.acct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import sphere.SphereDelAcctViewModel
import app.analytics.sphere.SphereActivationTracker
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import app.binding.ActivationSuccessBaseBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.state.ByteStateViewModel

class SphereSuccessActivationFragment :
    SphereArcedMVVMFragment() {

    /**
     * Assigned in onInitView. onViewCreated reads it to wire the button, so a lateinit error
     * follows if onInitView has not run first.
     */
    private lateinit var binding: ActivationSuccessBaseBinding

    private val viewModel: Lazy<ByteStateViewModel> = inject()

    private val sharedModel: Lazy<SphereDelAcctViewModel> = sharedViewModel()
    private val tracker: Lazy<SphereActivationTracker> = inject()

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): SphereSuccessActivationFragment {
            val fragment = SphereSuccessActivationFragment()
            fragment.arguments = args
            return fragment
        }

        const val INITIAL_STATE = 0
    }

    override fun handleBackPressed(): Boolean {
        // Uses request code 100 rather than targetRequestCode, and sends an empty Intent.
        targetFragment?.onActivityResult(100, Activity.RESULT_OK, Intent())
        activity?.onBackPressed()
        // Set after popping the screen. The shared model is scoped to the activity, so it outlives
        // this fragment and the flag stays available.
        sharedModel.value.setRefreshRequired(true)
        return true
    }

    override fun getViewModel(): BaseViewModel<*> {
        return viewModel.value
    }

    override fun onInitView(child: View, args: Bundle?) {
        binding = ActivationSuccessBaseBinding.bind(child)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderTitle(getString(R.string.sphere_success_activation_title))
        setArcColor(SphereArcedMVVMFragment.ArcColor.BLUE)
        tracker.value.trackActivationSuccessViewed()

        viewModel.value.hasContent.value = true

        binding.btnSuccessActivationGoDashboard.setOnClickListener { handleBackPressed() }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_sphere_success_activation

    override fun getScreenName(): String {
        return "SphereSuccessActivationFragment"
    }

    override fun getScreenCategory(): String {
        return ""
    }

}
