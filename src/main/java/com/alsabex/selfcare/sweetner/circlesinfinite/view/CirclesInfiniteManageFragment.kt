/*
 * Shows a manage screen: a RecyclerView whose items come from mapping the view model's uiState
 * with ManageItemsMapper, rebuilt on every new state. Polling restarts on each resume, and each
 * stop asks the activity-scoped DashboardDataViewModel to reload. Error messages open a
 * SphereMessageDialog that targets this fragment with request code 1001. onActivityResult then
 * dismisses that dialog and sends any deeplink from the result extras to the host navigator.
 * Adapter popup actions either show the account dialog when the security lock is on or open an
 * InfiniteItemBinder sheet.
 */
package com.alsabex.selfcare.sweetner.circlesinfinite.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks7.DashboardDataViewModel
import app.dashboard.repo.DashboardRepository
import app.instrumentation.ClickStreamTracker
import app.ui.billing.InfiniteItemBinder
import app.ui.billing.InfiniteManageAdapter
import app.ui.billing.CirclesInfiniteManageModel
import app.ui.billing.ProgressObserver
import app.ui.billing.RefreshListener
import app.util.AppUtils
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import map.FragmentNavigator
import mapper.ManageItemsMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog

/**
 * Passed to InfiniteManageAdapter as its PopupActionListener.
 */
class CirclesInfiniteManageFragment : BaseFragment(),
    InfiniteManageAdapter.PopupActionListener {


    lateinit var viewAdapter: InfiniteManageAdapter
    private var listener: FragmentNavigator? = null
    /**
     * Holds the last sheet opened by onPopupAction; each new action overwrites the reference.
     */
    @JvmField var dialog: BottomSheetDialog? = null
    val viewModel: CirclesInfiniteViewModel by viewModel()

    companion object {
        const val DEFAULT_CODE = 0
        fun newInstance(
            bundle: Bundle?
        ): CirclesInfiniteManageFragment {
            val myFragment = CirclesInfiniteManageFragment()
            myFragment.arguments = bundle
            return myFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host is not a FragmentNavigator, listener stays null and deeplinks from dialog
        // results are dropped.
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_manage_circles_infinite, container, false)
        return createView(
            inflater,
            view,
            container,
            false,
            null
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so polling restarts each time the screen
        // returns to the foreground.
        viewModel.startPolling()
    }

    override fun onStop() {
        // Runs before super.onStop so the activity-scoped DashboardDataViewModel reloads while this
        // fragment still has its activity.
        refreshDashboard()
        super.onStop()
    }

    private fun refreshDashboard() {
        // The delegate resolves the repository from Koin lazily, on first access inside the
        // Factory call below.
        val dashboardRepository: DashboardRepository by inject()
        // Keyed on the activity, so an existing DashboardDataViewModel is reused; the factory is
        // used only when none exists yet.
        ViewModelProvider(requireActivity(), DashboardDataViewModel.Factory(dashboardRepository))
            .get(DashboardDataViewModel::class.java)
            .loadDashboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickStreamTracker.trackResource(
            R.string.xp_dashboard_visit,
            ViewIdentifierType.unlimitedXP,
            UserAction.viewLoaded
        )
        ClevertapUtils.trackEvent(R.string.ct_unlimited_xp, null)

        // The adapter is seeded from the current uiState.value; the observer below replaces the
        // list on each later state.
        viewAdapter = InfiniteManageAdapter(
            ManageItemsMapper().map(viewModel.uiState.value).items,
            this,
            context
        )

        view.findViewById<RecyclerView>(R.id.circles_infinite_activate).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = viewAdapter
        }

        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer { state ->
                viewAdapter.setDataSet(ManageItemsMapper().map(state).items)
            })

        // Typed as nullable so a layout without refreshView skips the refresh listener.
        val refreshView: SwipeRefreshLayout? =
            view.findViewById(R.id.refreshView)
        refreshView?.setOnRefreshListener(RefreshListener(this))

        viewModel.intState.observe(viewLifecycleOwner,
            ProgressObserver(view, refreshView)
        )

        viewModel.messageEvent.observe(
            viewLifecycleOwner,
            Observer<String?> { message -> showInfoDialog(dialogMessage = message) }
        )
        viewModel.eventSignal.observe(
            viewLifecycleOwner,
            Observer<Any> { eventRes ->
                ClevertapUtils.trackEvent(eventRes as? Int ?: return@Observer, null)
            }
        )

    }

    /**
     * Each null argument falls back to a default: "oops" for the title, the unknown-error message,
     * and "close" for the button; deeplink has no default.
     */
    fun showInfoDialog(
        dialogTitle: String? = null,
        dialogMessage: String? = null,
        btnTitle: String? = null,
        deeplink: String? = null
    ) {
        val dialogBuilder = SphereMessageBuilder().apply {
            title = dialogTitle ?: getString(R.string.oops)
            message = dialogMessage ?: getString(R.string.dialog_error_message_unknown)
            positiveButton = btnTitle ?: getString(R.string.close)

            // the deeplink comes back in the result extras of the dialog
            addPostClickExtra(
                Bundle().apply {
                    // A null deeplink is stored as null, and the `let` in onActivityResult then
                    // skips navigation.
                    putString("popup_deeplink", deeplink)
                }
            )
        }

        val dialogFragment = SphereMessageDialog().apply {
            arguments = Bundle().apply {
                putString("x_title", dialogBuilder.title)
                putString("x_pos_btn", dialogBuilder.positiveButton)
                putString("x_neg_btn", dialogBuilder.negativeButton)
                putString("x-msg", dialogBuilder.message)
                // Copies the builder's extras, including the post-click bundle that carries
                // "popup_deeplink".
                putAll(dialogBuilder.extras)
            }
        }
        // Request code 1001 matches the branch in onActivityResult that reads the deeplink.
        dialogFragment.setTargetFragment(this, 1001)
        // This tag is the one onActivityResult looks up to dismiss the dialog.
        AppUtils.showDialogIfAdded(this, dialogFragment, "SphereDialogFragment", null, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only RESULT_OK is handled; any other result returns without reaching super, whatever the
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            val fm = fragmentManager
            val dialogFragment = fm?.findFragmentByTag("SphereDialogFragment") as? DialogFragment
            dialogFragment?.dismiss()

            if (requestCode == 1001) {
                // The deeplink sits inside the nested "x_base_bundle" bundle of the result extras.
                intent?.extras?.getBundle("x_base_bundle")?.getString("popup_deeplink")
                    ?.let {
                        listener?.handleEvent(it, null)
                    }
            } else {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.unlimited_data_plus)
    }

    override fun getScreenName(): String {
        return "CirclesInfiniteManageFragment"
    }

    override fun getStartupMessage(): String {
        return "CirclesInfiniteManageFragment"
    }

    override fun onPopupAction(popupInfo: CirclesInfiniteManageModel.PopupInfo, type: String) {
        // While the security lock is on, the account dialog is shown instead of the action sheet.
        if (DialogLauncher.isSecurityLockEnabled()) {
            DialogLauncher.showAccountDialog(context)
        } else {

            childFragmentManager.let { fm ->
                val fromFt = fm.beginTransaction()
                childFragmentManager.findFragmentByTag(
                    "UnlimitedRollOverConfirmDialogFragment"
                )?.run {
                    fromFt.remove(this)
                }
            }
            // The sheet is given the shared view model and the action type, is shown, and is then
            // kept in `dialog`.
            val action = InfiniteItemBinder(
                requireContext(),
                popupInfo,
                viewModel = viewModel,
                type = type
            )
            action.show()
            dialog = action
        }
    }
}
