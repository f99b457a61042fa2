package com.alsabex.selfcare.v2.priveria.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.dashboard.observers.ResultConsumer
import app.measurement.AppUtils
import app.priveria.listeners.PriveRiaHomeBackStackListener
import app.viewmodel.UiStateViewModel
import com.alsabex.selfcare.id.R
import familyplanstate.HomeScreenState
import org.koin.androidx.viewmodel.ext.android.viewModel
import priveria.PriveRiaHomeViewModel
import quilt.response.QuiltResponse

/**
 * The family plan home screen (page 65000, deeplink "family-plan-summary"): the summary quilt page,
 * whose card actions go to the host activity.
 */
class PriveRiaHomeFragment : FamilyPlanQuiltFragment() {

    override val viewModel: PriveRiaHomeViewModel by viewModel()

    // Returning to this screen from the back stack resets it to its default page.
    override val backStackListener = PriveRiaHomeBackStackListener(this)

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        showQuiltPage(root, AppUtils.createCardAdapters(viewModel))
        viewModel.screenState.observe(viewLifecycleOwner, Observer { showLoading(it.loading) })
        // Card actions are handed to the host activity (ResultConsumer case 9).
        actionDisposables.add(viewModel.getActions().subscribe(ResultConsumer(this, 9)))
        viewModel.load(false, HomeScreenState.Page.Default)
    }

    override fun <T> onResultReceived(result: T) {
        when (result) {
            is UiStateViewModel.UiState.SuccessState<*> ->
                (result.data as? QuiltResponse)?.let { adapter.setData(it.widgetList) }
            is UiStateViewModel.UiState.ErrorState -> showError(result.error)
        }
    }

    override fun getStartupMessage(): String? = "PriveRiaHomeFragment"

    override fun getScreenName(): String = "PriveRiaHomeFragment"

    companion object {
        const val CLASS_INIT = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): PriveRiaHomeFragment =
                PriveRiaHomeFragment().apply { arguments = bundle }
    }
}
