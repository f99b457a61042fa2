package com.alsabex.selfcare.v2.reportnetworkissues.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.OnboardingBinding
import app.binding.SubscriptionFormBindingBase
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import ui.dialog2.SphereMessageDialog
import extensions.dismissDialogByTag
import extensions.showDialogIfAdded
import app.instrumentation.ClickStreamTracker
import diagnosis.listeners.CoverageCheckedListener
import diagnosis.listeners.FloorCheckedListener
import map.FragmentNavigator
import app.ralretor.RalreTorViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.AppConfig
import app.prefs.SecurePreferences

class ReportDiagnosisFragment : BaseFragment() {
    private var listener: FragmentNavigator? = null
    lateinit var binding: SubscriptionFormBindingBase
    lateinit var speedTestViewBinding: OnboardingBinding
    private val appConfig: AppConfig by inject()
    private val securePreferences: SecurePreferences by inject()

    private val viewModel: RalreTorViewModel by viewModel()
    fun getViewModel(): RalreTorViewModel = viewModel

    companion object {
        fun newInstance(bundle: Bundle?): ReportDiagnosisFragment {
            val fragment = ReportDiagnosisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun showSphereDialog(prompt: Boolean) {
        // A false signal from messageResIdSubject shows nothing.
        if (!prompt) return
        val fragment = SphereMessageDialog.make {
            title = getString(R.string.report_diagnosis_no_internet_check_title)
            message = getString(R.string.report_diagnosis_no_internet_check_message)
            positiveButton = getString(R.string.btn_got_it)
        }
        // 234 is the request code handled in onActivityResult
        fragment.setTargetFragment(this@ReportDiagnosisFragment, 234)
        showDialogIfAdded(fragment, "SphereDialogFragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        when {
            // The dialog was targeted with request code 234, so only its positive result lands
            // here; any other code or a cancel is ignored and the dialog stays up.
            requestCode == 234 && resultCode == Activity.RESULT_OK -> {
                dismissDialogByTag("SphereDialogFragment")
                // postValue is used rather than setValue, so the results reach the diagnosisResult
                // observer on the main thread even if this runs elsewhere, and that observer then
                // navigates away.
                viewModel.diagnosisResult.postValue(viewModel.buildResults())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Navigation is skipped silently when the host is not a FragmentNavigator, because every
        // later call goes through listener?.
        listener = if (context is FragmentNavigator) context else null
        (if (context is Activity) context else null)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SubscriptionFormBindingBase.inflate(inflater, container, false)
        speedTestViewBinding = binding.layoutSpeedTest
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClickStreamTracker.trackResource(R.string.report_diagnosis_page_id, ViewIdentifierType.uuid, UserAction.viewLoaded)
        binding.apply {
            paymentTypeGroup.setOnCheckedChangeListener(CoverageCheckedListener(this@ReportDiagnosisFragment))
            autoDebitGroup.setOnCheckedChangeListener(FloorCheckedListener(this@ReportDiagnosisFragment))
            optionButton.setOnClickListener { swapLayouts() }
            submitButton.setOnClickListener { viewModel.publishResults() }
        }

        // Check speed test results
        (arguments?.getSerializable("speed_test_key") as? RalreTorResults.SpeedTestResults)?.also {
            // The results are stored even when empty; only a non-empty set flips the run state, so
            // an empty bundle leaves the test UI in its initial state.
            viewModel.speedTestResults = it
            if (it.isNotEmpty()) {
                viewModel.speedTestRunState.postValue(RalreTorViewModel.SpeedTestRunState.RunningState)
            }
        }
        // Check auto diagnosis results
        (arguments?.getSerializable("auto_diagnosis_bundle_key") as? RalreTorResults.AutoDiagnosis)?.also {
            viewModel.autoDiagnosis = it
        }
        // Setup observers
        viewModel.diagnosisResult.observe(
            viewLifecycleOwner,
            { data -> listener?.navigateToReportCoveralSignalNetwork(data) }
        )

        // These subscriptions are not tied to the view lifecycle, so they stay active after the
        // view is destroyed.
        viewModel.refreshSubject.subscribe { }
        viewModel.resultSubject.subscribe { it.handle(::setUiState) }
        viewModel.dialogSubject.subscribe { showSphereDialog(it) }

        viewModel.speedTestPhase.observe(viewLifecycleOwner) {
            setTestStateUi(it)
        }
        viewModel.speedTestRunState.observe(viewLifecycleOwner) {
            setRunUi(it)
        }
        speedTestViewBinding.apply {
            secondaryButton.setOnClickListener { viewModel.startOrStop() }
            primaryButton.setOnClickListener { viewModel.requestQualityFeedback() }
        }
        viewModel.apply {
            // speedTestPhase has a second observer here; both run on each change, and this one
            // hides the text, swaps in the success message, then slides it back in only after the
            // hide finishes.
            speedTestPhase.observe(viewLifecycleOwner, {
                (requireActivity() as AppCompatActivity).setShowHideAnimatedView(speedTestViewBinding.newTestSuccessfulTxt, visible = false, isSlide = true) {
                    speedTestViewBinding.newTestSuccessfulTxt.setText(R.string.rate_success_message)
                    updateTestShown(it)
                    (requireActivity() as AppCompatActivity).setShowHideAnimatedView(speedTestViewBinding.newTestSuccessfulTxt, visible = true, isSlide = false)
                }
            })
            speedTestRunState.observe(viewLifecycleOwner, {
                updateRunUi(it)
            })
            latency.observe(viewLifecycleOwner, {
                binding.latencyTxt.setText(it)
            })
            downloadSpeed.observe(viewLifecycleOwner, {
            })
            locationName.observe(viewLifecycleOwner, { binding.locationTxt.setText(it) })
            serverName.observe(viewLifecycleOwner, { binding.serverTxt.setText(it) })
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.network_diagnosis_title)
    }

    override fun getScreenName(): String {
        // getScreenName and getStartupMessage both return the class name.
        return "ReportDiagnosisFragment"
    }

    override fun getStartupMessage(): String {
        return "ReportDiagnosisFragment"
    }

}
