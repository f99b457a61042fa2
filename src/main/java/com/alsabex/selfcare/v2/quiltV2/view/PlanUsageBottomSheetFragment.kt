/*
 * Shows the "user-plan-details" quilt page as a bottom sheet of cards in a vertical list.
 * onCreateDialog runs before onViewCreated and stores the dialog, so onViewCreated can start the
 * sheet collapsed with a fixed peek height. Card actions go to the host activity through listener.
 * Deeplink actions dispatched from this fragment close the sheet first and are then performed on
 * the activity.
 */
package com.alsabex.selfcare.v2.quiltV2.view

import app.analytics2.IActionTypeController
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.SafeBottomSheetDialog
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.main.ActionTypeControllerDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.deeplink.DeeplinkActionHandler
import app.actions.ActionDispatchers
import app.measurement.AppUtils
import app.ui.observers.DiscoverObserver
import app.observers3.SwitchingObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics.plan.PlanUsageTracker
import quilt2.QuiltViewModel

class PlanUsageBottomSheetFragment : SafeBottomSheetDialog() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
        /**
         * The bundle becomes the fragment's arguments unchanged, and a null bundle leaves the
         * fragment without arguments.
         */
        fun newInstance(arg: Bundle?): PlanUsageBottomSheetFragment {
            val fragment = PlanUsageBottomSheetFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    private val viewModel by viewModel<QuiltViewModel>()

    private val eventTracker by inject<PlanUsageTracker>()

    /**
     * Set in onCreateDialog and null before it. While it is null, the collapse and peek-height
     * setup in onViewCreated is skipped.
     */
    var bottomSheetDialog : BottomSheetDialog? = null
    /**
     * Assigned in onAttach. While it is null, card actions are dropped.
     */
    var listener: IActionTypeController? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Null when the host activity does not implement IActionTypeController.
        listener = context as? IActionTypeController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Api path is hard coded
        viewModel.fetchAndPublish("user-plan-details", true)
        val view = inflater.inflate(R.layout.plan_usage_quilt_fragment, container, false)
        val stub = view.findViewById<View>(R.id.stubBottomSticky) as ViewStub
        // Inflating the stub puts the sticky bottom view into the layout before the view is
        // returned.
        stub.inflate()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The sheet opens collapsed, showing only the height of the increment_3 dimension until
        // the user drags it up.
        bottomSheetDialog?.behavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            peekHeight = resources.getDimensionPixelSize(R.dimen.increment_3)
        }

        val cardAdapter = AppUtils.createCardAdapters(viewModel)

        val recyclerView: RecyclerView = view.findViewById<View>(R.id.recycler) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = cardAdapter
        // The list does not dispatch nested scroll events, so its scrolling is not passed on to
        // the sheet's behavior.
        recyclerView.isNestedScrollingEnabled = false
        viewModel.pageState.observe(viewLifecycleOwner, DiscoverObserver(this, cardAdapter, 1))
        viewModel.isLoading.observe(viewLifecycleOwner, SwitchingObserver(view, 8))
        // The cards' actions go to the host activity, as on the quilt pages (QuiltV2Fragment).
        viewModel.getActions().subscribe { listener?.onAction(it, null) }

        // Deeplink actions from this fragment go to dismissBottomSheet, and the subscription is
        // tied to this fragment through owner.
        ActionDispatchers.from(this)
            .subscribe2(DeeplinkActionHandler(::dismissBottomSheet), owner = this)

        // This runs on every onViewCreated, so a recreated view is tracked again.
        eventTracker.trackPlanUsageViewed()
    }

    /**
     * Closes the sheet and then performs the action through the host activity. requireActivity
     * throws once the fragment is detached, and the cast throws if the host is not an
     * AppCompatActivity.
     */
    private fun dismissBottomSheet(action: Action) {
        dismiss()
        ActionTypeControllerDelegate.DefaultActionController(requireActivity() as AppCompatActivity)
            .performAction(action, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The same style that getTheme returns is passed explicitly when the dialog is built here.
        val bottomSheetDialogObj = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        bottomSheetDialog = bottomSheetDialogObj
        return bottomSheetDialogObj
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }
}
