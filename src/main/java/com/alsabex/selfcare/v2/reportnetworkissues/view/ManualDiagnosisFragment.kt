/*
 * Shows the manual network diagnosis screen through a view binding. It seeds the view model with
 * any speed-test and auto-diagnosis results found in the arguments, then connects the view model's
 * Rx subjects and five bound views to handler objects that hold this fragment. The subscriptions
 * go into a composite disposable that onDestroyView clears, so each view creation starts fresh
 * ones. Arguments must be set before the view is created, as newInstance does.
 */
package com.alsabex.selfcare.v2.reportnetworkissues.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CheckoutActionsBinding
import app.ui.click2.ClickListener
import app.ui.click2.ClickRouter
import app.ui.click2.ViewClickHandler
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import app.dashboard.observers.DispatchConsumer
import app.dashboard.observers.FragmentActionConsumer
import app.callbacks7.ResultDispatcher
import app.callbacks7.ViewModelEventDispatcher
import app.callbacks7.ViewModelResultDispatcher
import app.instrumentation.ClickStreamTracker
import listeners.ViewClickListener
import map.FragmentNavigator
import app.ralretor.RalreTorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.disposables.CompositeDisposable

class ManualDiagnosisFragment : BaseFragment() {

    lateinit var binding: CheckoutActionsBinding

    /**
     * Koin's viewModel() scopes the instance to this fragment, so it survives view recreation
     * while the fragment lives and keeps the results seeded into it.
     */
    val viewModel: RalreTorViewModel by viewModel()

    var hostCallbacks: FragmentNavigator? = null

    /**
     * Holds only the subscriptions made for the current view.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves this null instead of throwing when the host does not implement
        // FragmentNavigator.
        hostCallbacks = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckoutActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recorded on every view creation.
        ClickStreamTracker.trackResource(R.string.manual_diagnosis_page_id,
                ViewIdentifierType.uuid, UserAction.viewLoaded)


        viewModel.also {dataObject ->
            // trying speed test first if any for diagnosis
            arguments?.getSerializable("speed_test_key")?.also {result ->
                if(result is RalreTorResults.SpeedTestResults) {
                    dataObject.speedTestResults = result
                    if(result.hasNetworkSpeed)
                        // The state moves to running only when the result has a network speed;
                        // postValue delivers it on the main thread later, not synchronously.
                        dataObject.speedTestRunState.postValue(RalreTorViewModel.SpeedTestRunState.RunningState)
                }
            }

            // Missing arguments, a missing key or another type leave autoDiagnosis unchanged.
            arguments?.getSerializable("auto_diagnosis_bundle_key")?.also {result ->
                if (result is RalreTorResults.AutoDiagnosis)
                    dataObject.autoDiagnosis = result
            }

            // These subscriptions are made on each view creation and are disposed when the view
            // is destroyed.
            dataObject.finishSubject.subscribe(ViewModelEventDispatcher(this, 12)).let { viewDisposables.add(it) }


            dataObject.errorSubject.subscribe(FragmentActionConsumer(this, 12)).let { viewDisposables.add(it) }


            dataObject.navigationSubject.subscribe(DispatchConsumer(this, 7)).let { viewDisposables.add(it) }

            dataObject.loadingSubject.subscribe(ResultDispatcher(this, 13)).let { viewDisposables.add(it) }
            dataObject.messageResIdSubject.subscribe(
                ViewModelResultDispatcher(this, 12)
            ).let { viewDisposables.add(it) }
        }



        binding.tertiaryButton.setOnClickListener(ClickListener(this, 16))

        binding.quaternaryButton.setOnClickListener(ActionClickListener(this, 11))


        binding.titleText.setOnClickListener(ViewClickListener(this, 6))


        binding.primaryButton.setOnClickListener(ViewClickHandler(this, 11))


        binding.secondaryButton.setOnClickListener(ClickRouter(this, 10))


    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable, so subscriptions added in the
        // next onViewCreated stay live instead of being disposed as soon as they are added.
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * override for screen title
     */
    override fun getToolbarTitle() = getString(R.string.network_diagnosis_title)

    override fun getScreenName() = "ManualDiagnosisFragment"
    override fun getStartupMessage() = "ManualDiagnosisFragment"

    companion object {
        const val DEFAULT_ID = 0

        /**
         * A null bundle leaves arguments null, so onViewCreated seeds no results.
         */
        fun newInstance(bundle: Bundle?) = ManualDiagnosisFragment().also { it.arguments = bundle }
    }
}
