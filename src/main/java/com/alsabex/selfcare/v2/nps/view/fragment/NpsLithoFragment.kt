/*
 * Builds a Litho survey screen from the shared view model's state at the time the view is created,
 * with a header section over a group section. If that state holds no survey items, it asks the
 * view model to load the survey named by the "survey_tag" argument. onViewCreated marks the survey
 * as viewed and loads the error strings. It wires the state LiveData and four Rx subjects to
 * handlers, and their subscriptions live in one composite that onDestroyView clears. A close event
 * sets RESULT_OK and finishes the activity. handleSurveyResult and showLeaveSurveyDialog open the
 * end, error and leave dialogs, each only while the host can still show one.
 */
package com.alsabex.selfcare.v2.nps.view.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import backpress.BackPressCallback
import backpress.NpsLiveDataObserver
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.nps.network.SurveyState
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.Column
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoView
import extensions.showDialog as showWrapper
import app.mapping2.ResultConsumer
import nps.NpsCard
import app.ui.observers.ActionConsumer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.dashboard.observers.FragmentResultConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.nps.section.NpsGroupSection
import ui.dialog2.SphereMessageDialog
import app.nps.header.NpsHeaderSection
import app.animation.DialogHelper

class NpsLithoFragment : BaseFragment() {

    /**
     * Holds every Rx subscription made in onViewCreated; cleared, not disposed, in onDestroyView
     * so the same composite can take new subscriptions if the view is created again.
     */
    val disposables = CompositeDisposable()
    var progressDialog: ProgressDialog? = null
    var leaveSurveyDialog: NpsLeaveSurveyDialog? = null
    var closeLabel: String? = null
    lateinit var localErrorTitle: String
    lateinit var localErrorDesc: String
    var surveyTag: String? = null
    var lithoView: LithoView? = null
    var backPressCallback: OnBackPressedCallback? = null

    val viewModel: NpsViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getScreenName() = "NpsLithoFragment"
    override fun getStartupMessage() = "NpsLithoFragment"
    override fun getToolbarTitle(): String = getString(R.string.nps_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the content stays visible
        // above it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A missing argument leaves surveyTag null, and then no load is requested below.
        surveyTag = arguments?.getString("survey_tag", null)

        val state = viewModel.state.value
        // A null state counts as an empty list, which triggers the load below.
        val items = state?.surveyList ?: emptyList()

        val componentContext = ComponentContext(context)
        val component = Column.create(componentContext)
            .child(
                NpsHeaderSection.create(componentContext)
                    .title(getToolbarTitle())
                    .viewModel(viewModel)
                    .exitPopup(state?.exitPopup)
            )
            .child(
                NpsGroupSection.create(componentContext)
                    .model(ArrayList(items))
                    .viewModel(viewModel)
            )
            .build()

        lithoView = LithoView(componentContext)
        lithoView?.componentTree = ComponentTree.create(componentContext, component).build()

        // Loads only when the snapshot had no items, so a state kept in the shared view model is
        // reused; with no tag the group section stays empty.
        if (items.isEmpty()) {
            surveyTag?.let {
                viewModel.loadSurvey(it)
            }
        }
        return lithoView
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores the VIEW survey state in the view model each time a view is created.
        viewModel.saveSurveyState(SurveyState.VIEW.state)

        // The error title and description are lateinit and set only here, so handleSurveyResult
        // must not reach its failure branch before onViewCreated has run.
        progressDialog = DialogHelper.createSendingProgressDialog(activity)
        localErrorDesc = getString(R.string.dialog_error_message_unknown)
        localErrorTitle = getString(R.string.error)
        closeLabel = getString(R.string.close)

        viewModel.run {
            state.observe(viewLifecycleOwner, NpsLiveDataObserver(this@NpsLithoFragment, this))

            this@NpsLithoFragment.disposables += eventSubject
                .subscribe(ActionConsumer(this@NpsLithoFragment, 15))

            this@NpsLithoFragment.disposables += closeSubject
                .subscribe {
                    // requireActivity throws if the fragment is detached; the subscription is
                    // cleared in onDestroyView.
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

            this@NpsLithoFragment.disposables += finishSubject
                .subscribe(FragmentResultConsumer(this@NpsLithoFragment, 18))

            this@NpsLithoFragment.disposables += resultSubject
                .subscribe(ResultConsumer(this@NpsLithoFragment, 18))
        }

        // Back press asks before leaving when the survey defines an exit popup
        viewModel.state.value?.exitPopup?.let { exitPopUp ->
            backPressCallback = BackPressCallback {
                showLeaveSurveyDialog(exitPopUp)
            }.also {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
            }
        }
    }

    /**
     * A null result does nothing. For (true, card) it shows NpsEndDialog with the card under
     * "end_pop_up". For (true, null) it does nothing. For (false, _) it shows an error dialog with
     * a close button, and it skips that dialog if fragmentManager is null.
     */
    fun handleSurveyResult(result: Pair<Boolean, NpsCard?>?) {
        result?.apply {
            when (result.first) {
                true -> {
                    result.second?.let { popup ->
                        if (isActivityAlive()) {
                            val bundle = Bundle().apply {
                                putParcelable("end_pop_up", popup)
                            }

                            NpsEndDialog().apply {
                                arguments = bundle
                                this@NpsLithoFragment.showWrapper(this, "NpsEndDialog")
                            }
                        }
                    }
                }

                false -> {
                    fragmentManager?.let {
                        SphereMessageDialog.make {
                            title = localErrorTitle
                            message = localErrorDesc
                            positiveButton = closeLabel
                        }.show(it, "SphereDialogFragment")
                    }
                }
            }
        }
    }

    fun showLeaveSurveyDialog(npsCard: NpsCard) {
        if (isActivityAlive()) {
            // "!= true" also covers a dialog that was never created or has no Dialog yet, so a
            // second back press while the leave dialog is open does not stack another one.
            if (leaveSurveyDialog?.dialog?.isShowing != true) {
                val bundle = Bundle().apply {
                    putParcelable("key_exit", npsCard)
                }

                leaveSurveyDialog = NpsLeaveSurveyDialog()
                leaveSurveyDialog?.apply {
                    arguments = bundle
                    this@NpsLithoFragment.showWrapper(this, "NpsSurveyDialog")
                }

            }
        }
    }

}
