/*
 * Drives a network diagnosis report screen. Its form's radio groups feed coverage and floor
 * listeners, and a speed test panel sits inside it. Speed test and auto diagnosis results passed
 * in the arguments are copied into the view model. LiveData observers and Rx subscriptions on that
 * view model then redraw the panel and question 4 as the test's phase and run state change.
 * Confirming the dialog builds the results, and the host navigator moves on with them. The
 * bindings are set in onCreateView before onViewCreated uses them, and the subscriptions live only
 * as long as the view.
 */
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
import extensions.hasPermissions
import extensions.setShowHideAnimatedView
import app.http.request.NetworkUtils
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import diagnosis.listeners.ReportSpeedTestLocationCallback
import app.instrumentation.ClickStreamTracker
import diagnosis.listeners.CoverageCheckedListener
import diagnosis.listeners.FloorCheckedListener
import map.FragmentNavigator
import app.ralretor.RalreTorViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.AppConfig
import app.prefs.SecurePreferences
import io.reactivex.disposables.CompositeDisposable

class ReportDiagnosisFragment : BaseFragment() {
    /**
     * Stays null when the host is not a FragmentNavigator, and then diagnosisResult emissions are
     * dropped.
     */
    private var listener: FragmentNavigator? = null
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscriptionFormBindingBase
    lateinit var speedTestViewBinding: OnboardingBinding
    val appConfig: AppConfig by inject()
    val securePreferences: SecurePreferences by inject()
    /**
     * Emptied with clear() in onDestroyView, not dispose(), so the next view can add subscriptions
     * again; a disposed composite would dispose them at once.
     */
    private val viewDisposables = CompositeDisposable()

    val viewModel: RalreTorViewModel by viewModel()

    companion object {
        const val DEFAULT_VALUE = 0
        /** Read by the screen's listeners; it carries no state. */
        const val initialValue = 0

        // The bundle becomes the arguments unchanged; with null, both argument lookups in
        // onViewCreated find nothing and the view model is left as is.
        fun newInstance(bundle: Bundle?): ReportDiagnosisFragment {
            val fragment = ReportDiagnosisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A false prompt shows nothing. A true one shows a dialog targeted at this fragment with code
     * 234, so its result comes back to onActivityResult.
     */
    fun showSphereDialog(prompt: Boolean) {
        if (!prompt) return
        val fragment = SphereMessageDialog.make {
            title = getString(R.string.report_diagnosis_no_internet_check_title)
            message = getString(R.string.report_diagnosis_no_internet_check_message)
            positiveButton = getString(R.string.btn_got_it)
        }
        // 234 is the request code handled in onActivityResult
        fragment.setTargetFragment(this@ReportDiagnosisFragment, 234)
        // The tag must match the one dismissed in onActivityResult.
        showDialogIfAdded(fragment, "SphereDialogFragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        when {
            // Any other code, or a cancel, is left to the superclass only.
            requestCode == 234 && resultCode == Activity.RESULT_OK -> {
                dismissDialogByTag("SphereDialogFragment")
                // postValue delivers on the main thread, where the diagnosisResult observer hands
                // the data to the navigator.
                viewModel.diagnosisResult.postValue(viewModel.buildResults())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host window is also set to adjust-resize, so the keyboard shrinks the form rather
        // than covering it.
        listener = if (context is FragmentNavigator) context else null
        (if (context is Activity) context else null)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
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
            // The safe cast leaves the view model untouched when the key is absent or holds
            // another type.
            viewModel.speedTestResults = it
            // Non-empty results count as an earlier test already run, so question 4 shows
            // "attached" and the panel shows its description text.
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

        // These subscriptions are released in onDestroyView and made again with each new view.
        viewModel.refreshSubject.subscribe { }.let { viewDisposables.add(it) }
        // Each emission goes through its handle step into setUiState.
        viewModel.resultSubject.subscribe { it.handle(::setUiState) }.let { viewDisposables.add(it) }
        // Emissions of false are ignored by showSphereDialog.
        viewModel.dialogSubject.subscribe { showSphereDialog(it) }.let { viewDisposables.add(it) }

        // speedTestPhase has a second observer below. This one and updateRunUi both set statusText
        // and startAnimation, each reading the other LiveData's current value, so the latest
        // change decides.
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
            // The text update, updateTestShown and the re-show are all in the lambda given to the
            // hiding call. They run whenever that helper invokes it.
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
                // A null latency shows "-".
                speedTestViewBinding.subtitleText.text = it?.toString() ?: "-"
            })
            downloadSpeed.observe(viewLifecycleOwner, {
            })
            locationName.observe(viewLifecycleOwner, { speedTestViewBinding.priceText.setText(it) })
            serverName.observe(viewLifecycleOwner, { speedTestViewBinding.timeText.setText(it) })
        }
    }

    /**
     * Choosing question 4's speed-test option swaps the option group for the speed test panel,
     * which opens at its start step.
     */
    private fun swapLayouts() {
        binding.frequencyGroup.visibility = View.GONE
        binding.containerLayout.visibility = View.VISIBLE
        // The view model is asked for the test, and its phase observers then lay the panel out.
        viewModel.requestSpeedTest()
    }

    /** Shows the readings of the finished test; a report without a speed test shows "-". */
    private fun setUiState(results: RalreTorResults.SpeedTestResults?) {
        speedTestViewBinding.apply {
            subtitleText.text = results?.latency?.toString() ?: "-"
            // Two decimals in the default locale: 12.345 becomes "12.35", or "12,35" where a comma
            // is the decimal sign.
            titleText.text = results?.downloadSpeed?.let { String.format("%.2f", it) } ?: "-"
            timeText.text = results?.serverName ?: "-"
            // A missing location shows the not-available string rather than "-".
            priceText.text = results?.location?.locationName ?: getString(R.string.not_available)
        }
    }

    /**
     * Lays the speed test panel out for its phase: hidden when declined, the start buttons while
     * idle, the readings while testing and after, the rating once completed.
     */
    private fun setTestStateUi(phase: RalreTorViewModel.SpeedTestPhase) {
        // This is null before any run state is posted. Then statusText shows unless the test is
        // completed, and startAnimation stays hidden.
        val runState = viewModel.speedTestRunState.value
        speedTestViewBinding.apply {
            contentLayout.visibility = if (phase is RalreTorViewModel.SpeedTestPhase.DeclinedPhase) View.GONE else View.VISIBLE
            footnoteText.text = getString(viewModel.titleResId(phase))
            // For example, TestingPhase with PendingState hides the status, hides the header and
            // footer, and shows the body.
            statusText.visibility = if (phase is RalreTorViewModel.SpeedTestPhase.CompletedPhase ||
                phase is RalreTorViewModel.SpeedTestPhase.TestingPhase && runState is RalreTorViewModel.SpeedTestRunState.PendingState) View.GONE else View.VISIBLE
            headerLayout.visibility = if (phase is RalreTorViewModel.SpeedTestPhase.IdlePhase) View.VISIBLE else View.GONE
            bodyLayout.visibility = if (phase is RalreTorViewModel.SpeedTestPhase.TestingPhase ||
                phase is RalreTorViewModel.SpeedTestPhase.CompletedPhase) View.VISIBLE else View.GONE
            footerLayout.visibility = if (phase is RalreTorViewModel.SpeedTestPhase.CompletedPhase) View.VISIBLE else View.GONE
            // Whether the end animation shows is left to the view model.
            endAnimation.visibility = viewModel.visibilityFor(phase)
            startAnimation.visibility = if (phase is RalreTorViewModel.SpeedTestPhase.CompletedPhase &&
                runState is RalreTorViewModel.SpeedTestRunState.IdleState) View.VISIBLE else View.GONE
        }
    }

    /**
     * Question 4 reads "attached" once a test ran or its results came in; its disclaimer shows
     * until then, and its option group while no test is pending or done.
     */
    private fun setRunUi(runState: RalreTorViewModel.SpeedTestRunState) {
        binding.hintLabel.text = getString(
            if (runState is RalreTorViewModel.SpeedTestRunState.CompletedState || runState is RalreTorViewModel.SpeedTestRunState.RunningState)
                R.string.report_diagnosis_question4_attached else R.string.report_diagnosis_question4
        )
        // Idle shows the disclaimer and options; Pending shows the disclaimer only; Running shows
        // "attached" with options; Completed shows "attached" alone.
        binding.errorLabel.visibility = if (runState is RalreTorViewModel.SpeedTestRunState.PendingState ||
            runState is RalreTorViewModel.SpeedTestRunState.IdleState) View.VISIBLE else View.GONE
        val hideOptions = runState is RalreTorViewModel.SpeedTestRunState.PendingState || runState is RalreTorViewModel.SpeedTestRunState.CompletedState
        binding.frequencyGroup.visibility = if (hideOptions) View.GONE else View.VISIBLE
        binding.dividerView.visibility = if (hideOptions) View.GONE else View.VISIBLE
    }

    /**
     * The loading animation plays while testing, when the test's place is also looked up (with
     * the coarse location permission, else "not available"); a completed test names the network
     * it ran on.
     */
    private fun updateTestShown(phase: RalreTorViewModel.SpeedTestPhase) {
        val testing = phase is RalreTorViewModel.SpeedTestPhase.TestingPhase
        // Any phase but testing pauses the animation.
        if (testing) speedTestViewBinding.endAnimation.playAnimation() else speedTestViewBinding.endAnimation.pauseAnimation()
        if (testing) {
            // Only the coarse location permission is checked; without it the location text is set
            // at once.
            if (hasPermissions(requireContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
                AsyncLocationManager(requireContext()).fetchCurrentLocation(ReportSpeedTestLocationCallback(this, viewModel))
            } else {
                speedTestViewBinding.priceText.text = getString(R.string.not_available)
            }
        }
        if (phase is RalreTorViewModel.SpeedTestPhase.CompletedPhase) {
            // The network type goes into serverName, whose observer writes it to timeText.
            viewModel.serverName.postValue(NetworkUtils.getNetworkType(requireContext()))
        }
    }

    /**
     * Results running in (from an earlier test) show the "attached" note in place of the title;
     * the status hides while a started test is pending, and the done mark shows for an idle run
     * after a completed test.
     */
    private fun updateRunUi(runState: RalreTorViewModel.SpeedTestRunState) {
        // This may be null before any phase is posted, and then both phase checks below are false.
        val phase = viewModel.speedTestPhase.value
        val running = runState is RalreTorViewModel.SpeedTestRunState.RunningState
        speedTestViewBinding.apply {
            // A running state swaps the footnote for the description text.
            footnoteText.visibility = if (running) View.GONE else View.VISIBLE
            descriptionText.visibility = if (running) View.VISIBLE else View.GONE
            statusText.visibility = if (runState is RalreTorViewModel.SpeedTestRunState.PendingState &&
                phase is RalreTorViewModel.SpeedTestPhase.TestingPhase) View.GONE else View.VISIBLE
            startAnimation.visibility = if (runState is RalreTorViewModel.SpeedTestRunState.IdleState &&
                phase is RalreTorViewModel.SpeedTestPhase.CompletedPhase) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Done before super so no subscription outlives the view it writes to.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.network_diagnosis_title)
    }

    override fun getScreenName(): String {
        // Screen name and startup message are both the literal class name.
        return "ReportDiagnosisFragment"
    }

    override fun getStartupMessage(): String {
        return "ReportDiagnosisFragment"
    }

}
