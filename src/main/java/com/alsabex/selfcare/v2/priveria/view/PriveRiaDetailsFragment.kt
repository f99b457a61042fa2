package com.alsabex.selfcare.v2.priveria.view

import android.os.Bundle
import android.view.View
import app.measurement.AppUtils
import app.priveria.listeners.PriveRiaDetailsBackStackListener
import app.rewards3.ResultConsumer
import app.viewmodel.UiStateViewModel
import com.alsabex.selfcare.id.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import priveria.FamilyDetailsViewModel

/**
 * The family plan member details screen (page 65001, deeplink "family-plan-details"): the details
 * quilt page of the member in the "MEMBERS_SIN" argument, whose card actions go to the host
 * activity.
 */
class PriveRiaDetailsFragment : FamilyPlanQuiltFragment() {

    override val viewModel: FamilyDetailsViewModel by viewModel()

    override val backStackListener = PriveRiaDetailsBackStackListener(this)

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        showQuiltPage(root, AppUtils.createCardAdapters(viewModel))
        // Card actions are handed to the host activity (ResultConsumer case 12).
        actionDisposables.add(viewModel.getActions().subscribe(ResultConsumer(this, 12)))
        requestChildDetails()
    }

    /** Loads the details page of the member this screen was opened for. */
    fun requestChildDetails() {
        val membersSin = arguments?.getString("MEMBERS_SIN") ?: ""
        viewModel.load(false, FamilyDetailsViewModel.FamilyDetailsAction.ShowDetails(membersSin))
    }

    /** Coming back to this screen from a later one reloads the details, which may have changed. */
    fun handleBackStackChange() {
        if (isAdded && isVisible) requestChildDetails()
    }

    override fun <T> onResultReceived(result: T) {
        when (result) {
            is UiStateViewModel.UiState.SuccessState<*> -> when (val data = result.data) {
                is FamilyDetailsViewModel.FamilyDetailsResult.DetailsLoadedResult ->
                    adapter.setData(data.quiltResponse.widgetList)
                is FamilyDetailsViewModel.FamilyDetailsResult.DetailsLoadFailed ->
                    adapter.setData(data.quiltResponse.widgetList)
            }
            is UiStateViewModel.UiState.ErrorState -> showError(result.error)
        }
    }

    override fun getStartupMessage(): String? = "PriveRiaDetailsFragment"

    override fun getScreenName(): String = "PriveRiaDetailsFragment"

    companion object {
        const val CLASS_INIT = 0

        /** No member selected. */
        const val NONE = -1

        @JvmStatic
        fun newInstance(bundle: Bundle?): PriveRiaDetailsFragment =
                PriveRiaDetailsFragment().apply { arguments = bundle }
    }
}
