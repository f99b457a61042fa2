/*
 * Sends a claim to cancel a termination and then reveals a result panel with its outcome. onAttach
 * takes the host as the callback, and onCreate reads the perk arguments. onCreateView inflates the
 * layout, snapshots its constraints, shows a spinner and starts loadRewards with a CalvafenClaim.
 * The result and error callbacks hide the spinner and call showResult, which fills the texts and
 * animates the success panel into view. perk and perkTitle must be set before onCreateView builds
 * the claim, and the work is held in disposables, which are cleared with the view and disposed
 * with the fragment.
 */
package com.alsabex.selfcare.ui.dialog.canceltermination.pager.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import app.callback3.ActionCallback
import app.instrumentation.ClickStreamTracker
import app.rewards3.RewardsFetcher
import app.calvafen.CalvafenClaim

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.canceltermination.CancelTerminationDialog
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import io.reactivex.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

import logging.Logger2

import androidx.transition.TransitionManager

@Instrumented
class CancelTerminationSuccessFragment : Fragment(), TraceFieldInterface {

    companion object {
        /**
         * The fragment is passed in explicitly, and its lateinit views and cloned constraintSet
         * are read, so this must only run after onCreateView has assigned them. Only a successful
         * result forwards the title to mCallback.onMessage.
         */
        fun showResult(
            base: CancelTerminationSuccessFragment,
            title: String,
            message: String,
            success: Boolean
        ) {
            // Starting a delayed transition before the texts and constraints change makes the next
            // layout pass animate the switch to the result panel.
            TransitionManager.beginDelayedTransition(base.root, null)
            if (success) base.mCallback.onMessage(title)
            base.successTitleText.text = title
            base.successMessageText.text = message
            // For example, a false success shows the retry label, but the button's click listener
            // still only calls onBackPressed.
            base.doneButton.text =
                if (success) base.getString(R.string.proactive_churn_dialog_button) else base.getString(
                    R.string.retry
                )
            // The success panel is made visible only in the snapshot cloned from root, and applyTo
            // then copies that snapshot onto the live layout.
            base.constraintSet.setVisibility(R.id.root_success, View.VISIBLE)
            base.constraintSet.applyTo(base.root)
            base.root.setConstraintSet(null)
            base.root.requestLayout()
        }
    }

    lateinit var successTitleText: TextView

    lateinit var successMessageText: TextView

    lateinit var doneButton: TextView

    lateinit var progress: ProgressBar

    lateinit var root: ConstraintLayout

    /**
     * Set in onAttach from the host, and told the title only on success.
     */
    lateinit var mCallback: ActionCallback

    /**
     * Both come from the fragment arguments and are copied into the claim as rewardId and
     * rewardTitle.
     */
    lateinit var perk: String
    lateinit var perkTitle: String

    /**
     * Filled from resources in onCreateView and used as fallback titles when the result carries
     * none.
     */
    lateinit var terminationSuccessMessage: String
    lateinit var terminationErrorMessage: String

    private val cancelTerminationUseCase: RewardsFetcher by inject()

    /**
     * Holds the layout's constraints as inflated, so showResult can change one visibility and
     * reapply the rest unchanged.
     */
    private val constraintSet: ConstraintSet = ConstraintSet()

    var disposables = CompositeDisposable()

    // Tracing is entered without a stored trace.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must be a CancelTerminationDialog, otherwise attaching fails with
        // a RuntimeException.
        if (context is CancelTerminationDialog) mCallback = context
        else throw RuntimeException("$context must implement IPageJumper")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("CancelTerminationSuccessFragment")
        try {
            TraceMachine.enterMethod(null, "CancelTerminationSuccessFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "CancelTerminationSuccessFragment#onCreate", null)
        }
        super.onCreate(savedInstanceState)
        // If arguments are present, both keys must be there, since a missing key throws at the !!.
        arguments?.run {
            perk = getString("perk")!!
            perkTitle = getString("perkTitle")!!
        }

        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            TraceMachine.enterMethod(
                null,
                "CancelTerminationSuccessFragment#onCreateView",
                null
            )
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(
                null,
                "CancelTerminationSuccessFragment#onCreateView",
                null
            )
        }
        val view = inflater.inflate(R.layout.dialog_termination_cancel, container, false)
        doneButton = view.findViewById(R.id.btn_done)
        root = view.findViewById(R.id.root)
        val errorTextView: TextView = view.findViewById(R.id.error)
        successTitleText = view.findViewById(R.id.title_text)
        successMessageText = view.findViewById(R.id.message_text)
        progress = view.findViewById(R.id.network_progress)
        terminationErrorMessage = getString(R.string.data_loading_error_message_title)
        terminationSuccessMessage =
            getString(R.string.termination_success_message_fallback).format()

        // The snapshot is taken here, before any callback can call showResult.
        constraintSet.clone(root)
        doneButton.setOnClickListener { activity?.onBackPressed() }

        // The spinner stays visible until one of the two callbacks hides it.
        progress.visibility = View.VISIBLE

        // cancelTermination is always true here; only the perk fields vary.
        val calvafenClaim = CalvafenClaim(
            cancelTermination = true,
            rewardId = perk,
            rewardTitle = perkTitle
        )
        // The subscription is kept in disposables so onDestroyView and onDestroy can drop it and the
        // callbacks never touch views after the view is destroyed.
        disposables.add(
            cancelTerminationUseCase.loadRewards(
                calvafenClaim,
                { isSuccess, isError ->
                    progress.visibility = View.GONE
                    // On success the title is the result's header, or the fallback success text if
                    // there is none, and the message is its description or an empty string.
                    if (isSuccess) {
                        ClickStreamTracker.track(
                            "094ef7fa-5dc9-408c-95bf-e4215c70758e",
                            ViewIdentifierType.event,
                            null,
                            UserAction.eventSuccess,
                            listOf("2b65e128-8d37-42c3-9f62-d505e3e4ac73")
                        )
                        showResult(
                            this,
                            isError?.header ?: terminationSuccessMessage,
                            isError?.description
                                ?: "",
                            isSuccess
                        )
                    } else {
                        // The failure branch reads the result's title field instead of header, and
                        // falls back to the generic loading-error text.
                        ClickStreamTracker.track(
                            "12be5b49-f219-477c-89da-b5ddb37774dc",
                            ViewIdentifierType.event,
                            null,
                            UserAction.eventFailed,
                            listOf("2b65e128-8d37-42c3-9f62-d505e3e4ac73")
                        )
                        showResult(
                            this,
                            isError?.title ?: terminationErrorMessage,
                            isError?.description
                                ?: "",
                            isSuccess
                        )
                    }
                },
                {
                    // The error callback ignores any result data and always shows the two fixed
                    // error strings with success set to false.
                    progress.visibility = View.GONE
                    Logger2.tag("CancelTermination").log(it.printStackTrace().toString())
                    showResult(
                        this,
                        getString(R.string.bill_pdf_open_file_error_header),
                        getString(R.string.dialog_error_message_unknown),
                        false
                    )
                }
            )
        )
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose ends the container for good; clear in onDestroyView only drops current work, leaving it
        // reusable if the view is created again.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops pending callbacks from writing to views that no longer exist.
        disposables.clear()
    }
}
