/*
 * Shows plan details and lets the user confirm either reinstating or terminating the plan. Each
 * choice opens a SphereMessageDialog whose answer comes back through onActivityResult, keyed by
 * request code. A positive answer is dispatched as an event to ReinstateViewModel, whose state
 * LiveData drives handleState. handleState either rebuilds the adapter rows, shows a success
 * dialog or shows an error dialog. Closing the success dialog navigates through the host's
 * FragmentNavigator.
 */
package com.alsabex.selfcare.v2.dashboard.etc.rt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import extensions.showDialogIfAdded
import images.ImageLoader
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import reinstate.PlanDetailsAdapter
import reinstate.PlanDetailsDecoration
import reinstate.ReinstateViewModel
import reinstate.ReinstateViewModel.ReinstateEvent
import reinstate.ReinstateViewModel.ReinstateState
import ui.dialog2.SphereMessageDialog

class ReinstateTerminateFragment : MVVMBaseFragment() {
    private lateinit var rvPlanDetails: RecyclerView
    private lateinit var adapter: PlanDetailsAdapter
    private lateinit var btnReinstate: Button
    private lateinit var btnTerminate: Button
    private var listener: FragmentNavigator? = null
    /**
     * Kept so onActivityResult can dismiss the reinstate dialog after it answers.
     */
    private var reinstateDialog : DialogFragment? = null
    var terminateDialog : DialogFragment? = null

    companion object {
        /**
         * Request codes telling onActivityResult which dialog answered: reinstate, terminate, or
         * the success notice.
         */
        private const val CODE_REINSTATE = 2001
        private const val CODE_TERMINATE = 2002
        private const val CODE_REQUEST = 2003
        private const val SCR_RT = "RTFragment"

        @JvmOverloads
        fun showTerminateConfirmation(context: Context, fragMgr: FragmentManager, fragment: Fragment, code: Int = CODE_TERMINATE) : SphereMessageDialog {
            var frag = fragMgr.findFragmentByTag("ConfTerminate") as SphereMessageDialog?

            if (frag == null) {
                frag = SphereMessageDialog.newInstance {
                    title = context.getString(R.string.title_confirm_terminate)
                    message = context.getString(R.string.msg_confirm_terminate)
                    positiveText = context.getString(R.string.ncl_reward_confirm)
                    negativeText = context.getString(R.string.rate_dialog_no_thanks)
                }
                frag.setTargetFragment(fragment, code)
            }

            if (!frag.isAdded) {
                frag.show(fragMgr, "ConfTerminate")
            }
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments count as false, so a plain instance inflates the normal layout.
        val headless = arguments?.getBoolean("x-headless") ?: false
        val instaTerminate = arguments?.getBoolean("x-insta-terminate") ?: false

        // Headless mode has no layout: it only runs the termination flow and reacts to its state.
        return if (headless) {
            // Observed with the fragment itself as lifecycle owner, because returning null means
            // there is no view lifecycle to observe with.
            viewModel.state.observe(this, Observer { handleState(it) })
            if (instaTerminate) {
                viewModel.dispatch(ReinstateEvent.TerminateConfirmed)
            }
            else {
                terminateDialog = showTerminateConfirmation(requireContext(), requireFragmentManager(), this)
            }
            null
        }
        else {
            val view = inflater.inflate(R.layout.fragment_reinstate_terminate, container, false)
            inflateWithBaseLayout(inflater, view, container, false, viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPlanDetails = view.findViewById(R.id.rvPlanDetails)
        btnReinstate = view.findViewById(R.id.btnReinstate)
        btnTerminate = view.findViewById(R.id.btnTerminate)

        adapter = PlanDetailsAdapter({ ImageLoader.with(this) })
        rvPlanDetails.adapter = adapter
        rvPlanDetails.layoutManager = LinearLayoutManager(requireContext())
        rvPlanDetails.isNestedScrollingEnabled = false
        rvPlanDetails.addItemDecoration(PlanDetailsDecoration(adapter))

        btnReinstate.setOnClickListener { onReinstateClicked(it) }
        btnTerminate.setOnClickListener { onTerminateClicked(it) }

        // These flags are reset before Load is dispatched and before the observers attach, so each
        // new view starts with the buttons enabled.
        viewModel.loadingVisible.value = true
        viewModel.buttonsEnabled.value = true
        viewModel.dialogShown.value = false
        viewModel.dispatch(ReinstateEvent.Load)

        // Attached after Load is dispatched. LiveData delivers its latest value once the observer
        // becomes active, so a state already set is still handled.
        viewModel.state.observe(viewLifecycleOwner, Observer { handleState(it) })
        // The buttons stay off while a confirmed choice is being carried out.
        viewModel.buttonsEnabled.observe(viewLifecycleOwner, Observer { btnReinstate.isEnabled = it; btnTerminate.isEnabled = it })
    }

    fun onReinstateClicked(view: View) {
        val context = requireContext()
        val fragMgr = requireFragmentManager()
        val tag = "ConfReinstate"
        // This local shadows the field of the same name, and the field is only updated after show.
        // A dialog already present under the tag is reused, so its existing target code stays in
        // place.
        var reinstateDialog = fragMgr.findFragmentByTag(tag) as SphereMessageDialog?

        if (reinstateDialog == null) {
            reinstateDialog = SphereMessageDialog.newInstance {
                title = context.getString(R.string.title_confirm_reinstate)
                message = context.getString(R.string.msg_confirm_reinstate)
                positiveText = context.getString(R.string.ncl_reward_confirm)
                negativeText = context.getString(R.string.rate_dialog_no_thanks)
            }
            reinstateDialog.setTargetFragment(this, CODE_REINSTATE)
        }
        reinstateDialog.show(fragMgr, tag)
        this.reinstateDialog = reinstateDialog
    }

    private fun onTerminateClicked(view: View) {
        val fragMgr = requireFragmentManager()
        terminateDialog = showTerminateConfirmation(requireContext(), fragMgr, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CODE_REINSTATE -> {
                // Only RESULT_OK dispatches the event; any other result just dismisses the dialog.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.dispatch(ReinstateEvent.ReinstateConfirmed)
                }
                reinstateDialog?.dismiss()
            }

            CODE_TERMINATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.dispatch(ReinstateEvent.TerminateConfirmed)
                }
                terminateDialog?.dismiss()
            }

            CODE_REQUEST -> {
                // Runs whatever the result code is, so closing the success dialog always moves on
                // to screen 3001 with "kick" set. It does nothing when the host is not a
                // FragmentNavigator.
                listener?.createFragment(3001, false, bundleOf("kick" to true))
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host activity does not implement
        // FragmentNavigator.
        listener = context as? FragmentNavigator
    }

    /**
     * A Loaded state whose planDetails is null leaves the list exactly as it was.
     */
    fun handleState(state: ReinstateState) {
        when (state) {
            is ReinstateState.Loaded -> {
                state.details.planDetails?.let { details ->
                    adapter.items.clear()
                    // Row counters the adapter uses to locate the boost section.
                    adapter.boostStart = 0
                    adapter.boostEnd = 0

                    // Example: a base plan with 3 features fills rows 0 to 3, so boostStart is 4.
                    // The boost header then lands at index 4, which makes boostStart 5 and sets
                    // boostEnd to 5. Two boost features at rows 5 and 6 raise boostEnd to 7.
                    // boostStart is therefore the first boost-feature row and boostEnd is one past
                    // the last. Without boost options, boostEnd stays 0.
                    details.basePlan?.let { plan ->
                        adapter.items.add(PlanDetailsAdapter.Row.Header(plan.title, true))
                        adapter.boostStart += 1

                        plan.features?.forEach { feature ->
                            adapter.items.add(PlanDetailsAdapter.Row.Item(feature.title, feature.iconUrl))
                            adapter.boostStart += 1
                        }
                    }

                    details.boostOptions?.let { plan ->
                        adapter.items.add(PlanDetailsAdapter.Row.Header(plan.title, true))
                        adapter.boostStart += 1
                        adapter.boostEnd = adapter.boostStart

                        plan.features?.forEach { feature ->
                            adapter.items.add(PlanDetailsAdapter.Row.Header(feature.title, false))
                            adapter.boostEnd += 1
                        }
                    }

                    // The footer is added after the boost rows, so it falls outside the boostStart
                    // to boostEnd range.
                    details.meta?.footer?.let {
                        adapter.items.add(PlanDetailsAdapter.Row.Header(it, false))
                    }

                    // The whole list was replaced, so a full refresh is used rather than ranged
                    // notifications.
                    adapter.notifyDataSetChanged()
                }
            }

            is ReinstateState.Success -> {
                val resp = state.result
                val frag = SphereMessageDialog.newInstance {
                    // Falls back to a generic success title when the response has none.
                    title = resp.title ?: getString(R.string.success)
                    message = resp.message
                    positiveText = getString(R.string.ok)
                }

                // CODE_REQUEST makes the answer to this dialog trigger navigation in
                // onActivityResult.
                frag.setTargetFragment(this, CODE_REQUEST)
                showDialogIfAdded(frag, "DlgSuccess")
            }

            is ReinstateState.Error -> showExceptionDialog(state.throwable)
        }
    }

    /**
     * Resolved lazily through Koin and scoped to this fragment, so headless and normal modes use
     * the same view model.
     */
    override val viewModel: ReinstateViewModel by viewModel()

    override fun getToolbarTitle(): String {
        return getString(R.string.title_reinstate)
    }

    /**
     * The screen name and the startup message both return the same constant.
     */
    override fun getScreenName(): String {
        return SCR_RT
    }

    override fun getStartupMessage(): String {
        return SCR_RT
    }
}
