/*
 * Hosts a multi-step network diagnosis screen whose step layouts are all included in one inflated
 * binding, with only the start page made visible here. The fragment has no diagnosis logic of its
 * own: it subscribes handler objects to the view model's Rx subjects and LiveData and attaches
 * click handlers, so those objects drive the visible steps. onCreateView must assign every
 * lateinit binding before onViewCreated reads them. A denied permission opens a message dialog,
 * and dialog results return through onActivityResult. There they either navigate back to the
 * dashboard or open this app's system settings page.
 */
package com.alsabex.selfcare.v2.reportnetworkissues.view

import app.ui.actions.ActionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ActionClickListener as SpeedTestClickListener
import app.callbacks3.ClickHandler
import app.callbacks5.DispatchingObserver
import app.callbacks5.FragmentChangeObserver
import app.callbacks5.FragmentObserver as PlanChangeObserver
import app.click.ViewClickListener
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.discover.movies.MovieActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.prefs.AppConfig
import app.binding.AbstractProcessingBinding
import app.binding.BaseButtonRowBinding
import app.binding.CompletionBindingBase
import app.binding.LottieButtonBinding
import app.binding.LottieButtonsBinding
import app.binding.MultiItemBinding
import app.binding.OnboardingBinding
import diagnosis.listeners.DiagnosisStateObserver
import diagnosis.listeners.SpeedTestVisibilityObserver
import diagnosis.listeners.ValueObserver
import ui.dialog2.SphereMessageDialog
import ui.dialog2.SphereMessageBuilder
import extensions.showDialog
import app.ui.click2.FragmentObserver
import app.ui.click2.FragmentObserver2
import app.ui.click2.ViewClickHandler
import app.main.helpers.LiveDataObserver as SpeedTestPhaseObserver
import app.listeners.ClickActionListener
import app.observers.LiveDataObserver
import app.mapping2.CallbackConsumer
import app.mapping2.SwitchingCallback
import app.mapping2.SwitchingConsumer
import map.FragmentNavigator
import app.ralretor.RalreTorViewModel
import app.notifications.ui.CallbackDispatcher
import app.ui.observers.ActionConsumer
import app.ui.observers.DispatchingCallback
import app.ui.observers.FragmentLiveDataObserver
import app.ui.observers.FragmentLiveDataObserver2
import app.ui.observers.ObserverCallback
import observers.RoamingMapper
import app.ui.observers.ViewStateObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.instrumentation.ClickStreamTracker
import app.ui.click.ActionClickListener as CompletionClickListener
import app.ui.click.MultiActionClickListener
import app.observers2.FragmentObserver as LocationObserver
import io.reactivex.disposables.CompositeDisposable

/**
 * Screen whose step views are switched by the observers and listeners wired in onViewCreated
 * rather than by code in this class.
 */
class RalreTorFragment : BaseFragment() {

  /**
   * Resolved lazily through Koin's viewModel delegate, so the instance is scoped to this fragment
   * and outlives view recreation.
   */
  val viewModel: RalreTorViewModel by viewModel()
  private val dependency: AppConfig by inject()

  /**
   * Set in onCreateView; reading it or any child binding below before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: MultiItemBinding

  lateinit var startPageViewBinding: BaseButtonRowBinding
  lateinit var dataBalViewBinding: LottieButtonsBinding
  lateinit var completionViewBinding: CompletionBindingBase
  lateinit var internetConnViewBinding: LottieButtonBinding
  lateinit var planSubscriptionBinding: AbstractProcessingBinding
  lateinit var speedTestViewBinding: OnboardingBinding

  /**
   * Stays null when the host activity does not implement FragmentNavigator, in which case the
   * dashboard navigation in onActivityResult silently does nothing.
   */
  var callbackListener: FragmentNavigator? = null

  /**
   * Holds only the Rx subscriptions made in onViewCreated; the LiveData observers are tied to
   * viewLifecycleOwner instead and need no disposal.
   */
  private val viewDisposables = CompositeDisposable()

  override fun getScreenName() = "RalreTorFragment"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The safe cast yields null instead of throwing when the context is not a FragmentNavigator.
    this.callbackListener = context as? FragmentNavigator
  }

  override fun getStartupMessage() = "RalreTorFragment"

  override fun getToolbarTitle(): String {
    return getString(R.string.network_diagnosis_title)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = MultiItemBinding.inflate(inflater, container, false)

    // Each step binding is taken from an included layout of the root binding, so all steps share
    // one view tree and are shown or hidden rather than replaced.
    startPageViewBinding = binding.inclLlStartPage
    internetConnViewBinding = binding.layoutInternetConnectivity
    planSubscriptionBinding = binding.layoutPlanSubscription
    dataBalViewBinding = binding.layoutDataBalance
    speedTestViewBinding = binding.layoutSpeedTest
    completionViewBinding = binding.layoutDiagnosisCompletion

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Fires on every view creation, so returning to this fragment from the back stack logs another
    // view-loaded event.
    ClickStreamTracker.trackResource(
        R.string.network_diagnosis_page_id,
        ViewIdentifierType.uuid,
        UserAction.viewLoaded
    )

    ClevertapUtils.pushEvent(R.string.ct_help_network_diagnosis, null)

    val viewModel = viewModel

    // Only the start page is made visible here; the other step layouts keep their layout-defined
    // visibility until a handler changes it.
    startPageViewBinding.root.visibility = View.VISIBLE

    // Each subject and LiveData is wired to a handler built from this fragment and an int
    // argument. Subjects are subscribed without a lifecycle owner and disposed in onDestroyView,
    // while LiveData observers stop with viewLifecycleOwner.
    viewModel.enableSubject.subscribe(ActionConsumer(this, 17)).let { viewDisposables.add(it) }

    viewModel.finishSubject.subscribe(CallbackConsumer(this, 16)).let { viewDisposables.add(it) }

    viewModel.errorSubject.subscribe(DispatchingCallback(this, 17)).let { viewDisposables.add(it) }

    viewModel.navigationSubject.subscribe(SwitchingConsumer(this, 19)).let { viewDisposables.add(it) }

    viewModel.dialogSubject.subscribe(CallbackDispatcher(this, 16)).let { viewDisposables.add(it) }

    viewModel.completeSubject.subscribe(app.callbacks6.ResultHandler(this, 15)).let { viewDisposables.add(it) }

    viewModel.resultSubject.subscribe(RoamingMapper(this, 9)).let { viewDisposables.add(it) }

    viewModel.messageResIdSubject.subscribe(SwitchingCallback(this, 13)).let { viewDisposables.add(it) }

    // planState feeds three observers (here and after the click wiring below), and each of them
    // receives every emitted plan state.
    viewModel.planState.observe(viewLifecycleOwner, FragmentChangeObserver(this, 5))

    viewModel.balanceState.observe(viewLifecycleOwner, LiveDataObserver(this, 8))

    viewModel.connectivityState.observe(viewLifecycleOwner, FragmentLiveDataObserver2(this, 8))

    viewModel.speedTestPhase.observe(viewLifecycleOwner, ObserverCallback(this, 7))

    // nextAction gets a second DiagnosisStateObserver with argument 1 at the end of this method,
    // so one state change reaches both instances.
    viewModel.nextAction.observe(viewLifecycleOwner, DiagnosisStateObserver(this, 0))

    startPageViewBinding.actionButton.setOnClickListener(ClickActionListener(this, 8))

    internetConnViewBinding.actionButton.setOnClickListener(ViewClickHandler(this, 12))

    // connectivityState already has an observer above; this one is registered independently and
    // also sees every value.
    viewModel.connectivityState.observe(viewLifecycleOwner, ViewStateObserver(this, 10))

    viewModel.planState.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 7))

    dataBalViewBinding.secondaryButton.setOnClickListener(MovieActionClickListener(this, 10))

    dataBalViewBinding.primaryButton.setOnClickListener(ActionClickListener(this, 12))

    viewModel.planState.observe(viewLifecycleOwner, PlanChangeObserver(this, 2))

    viewModel.balanceState.observe(viewLifecycleOwner, DispatchingObserver(this, 4))

    speedTestViewBinding.secondaryButton.setOnClickListener(ViewClickListener(this, 14))

    speedTestViewBinding.primaryButton.setOnClickListener(SpeedTestClickListener(this, 10))

    // This observer and the next two also receive the view model directly, unlike the handlers
    // that get only the fragment.
    viewModel.speedTestPhase.observe(viewLifecycleOwner, SpeedTestPhaseObserver(this, viewModel, 1))

    viewModel.speedTestRunState.observe(viewLifecycleOwner, SpeedTestVisibilityObserver(this, viewModel))

    viewModel.latency.observe(viewLifecycleOwner, FragmentObserver(this, 7))

    viewModel.downloadSpeed.observe(viewLifecycleOwner, ValueObserver(this, viewModel, 0))

    viewModel.locationName.observe(viewLifecycleOwner, LocationObserver(this, 7))

    viewModel.serverName.observe(viewLifecycleOwner, FragmentObserver2(this, 9))

    completionViewBinding.exitButton.setOnClickListener(ClickHandler(this, 12))

    completionViewBinding.rerunButton.setOnClickListener(MultiActionClickListener(this, 16))

    completionViewBinding.titleText.setOnClickListener(CompletionClickListener(this, 11))

    viewModel.nextAction.observe(viewLifecycleOwner, DiagnosisStateObserver(this, 1))
  }

  override fun onDestroyView() {
    // clear() rather than dispose() keeps the container reusable, so subscriptions added when the
    // view is created again are not disposed immediately.
    viewDisposables.clear()
    super.onDestroyView()
  }

  /**
   * Only the first grant result is read; an empty array, which Android delivers when the request
   * is interrupted, skips all handling.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    if (requestCode == permissionGranted && grantResults.isNotEmpty()) {

      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Assigning value uses LiveData.setValue, which requires the main thread; permission
        // callbacks arrive there, and connectivityState observers then restart the connectivity
        // check in the loading state.
        viewModel.connectivityState.value =
            RalreTorViewModel.ConnectivityState.LoadingConnectivity
      }
      else {

        // The builder only gathers texts; they are copied into argument keys below, and these keys
        // must match what SphereMessageDialog reads.
        val builder = SphereMessageBuilder().apply {
          title = getString(R.string.network_diagnosis_permission_title)
          message = getString(R.string.network_diagnosis_permission_message)
          positiveText = getString(R.string.network_diagnosis_permission_primary)
          negativeText = getString(R.string.network_diagnosis_permission_secondary)
        }
        val dialog = SphereMessageDialog()
        val arguments = Bundle()
        arguments.putString("x_title", builder.title)
        arguments.putString("x_pos_btn", builder.positiveText)
        arguments.putString("x_neg_btn", builder.negativeText)
        arguments.putString("x-msg", builder.message)
        arguments.putAll(builder.extras)
        dialog.arguments = arguments
        // The target request code makes the dialog's result come back to onActivityResult under
        // permissionErrorTitle.
        dialog.setTargetFragment(this, permissionErrorTitle)
        showDialog(dialog, "SphereDialogFragment")
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Handles the result of the no-data dialog from showReturnToDashboardDialog; any result other
    // than RESULT_OK leaves the user on this screen.
    if (requestCode == returnToDashboard && resultCode == Activity.RESULT_OK) {
      callbackListener?.gotoDashboard(1001, true)
    }

    // The request codes are distinct constants, so for one result at most one of the if above and
    // this when branch acts.
    when (requestCode) {
      permissionErrorTitle -> {
        // The dialog is looked up by the same tag it was shown with; the cast throws if a fragment
        // that is not a DialogFragment holds that tag.
        fragmentManager?.findFragmentByTag("SphereDialogFragment")?.apply {

          (this as DialogFragment).dismiss()
        }

        if (resultCode == Activity.RESULT_OK) {

          // Builds a package: URI for this app, e.g. package:<packageName>, so the settings screen
          // opens on this app where the user can grant the denied permission manually.
          val intent = Intent()
          intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
          val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
          intent.data = uri
          startActivity(intent)
        }
      }
    }

  }

  companion object {
    /** Shown when the diagnosis found no data: offers the way back to the dashboard. */
    @JvmStatic
    fun showReturnToDashboardDialog(fragment: RalreTorFragment, noData: Boolean) {
      // When noData is false nothing is shown and no result ever reaches onActivityResult.
      if (noData) {
        val builder = SphereMessageBuilder().apply {
          title = fragment.getString(R.string.network_diagnosis_no_data_title)
          message = fragment.getString(R.string.network_diagnosis_no_data_message)
          positiveText = fragment.getString(R.string.network_diagnosis_no_data_button)
        }
        val dialog = SphereMessageDialog()
        val arguments = Bundle()
        arguments.putString("x_title", builder.title)
        arguments.putString("x_pos_btn", builder.positiveText)
        arguments.putString("x_neg_btn", builder.negativeText)
        arguments.putString("x-msg", builder.message)
        arguments.putAll(builder.extras)
        dialog.arguments = arguments
        // Uses returnToDashboard as the request code, so a positive answer leads to gotoDashboard
        // in onActivityResult.
        dialog.setTargetFragment(fragment, returnToDashboard)
        fragment.showDialog(dialog, "SphereDialogFragment")
      }
    }

      const val DEFAULT_VALUE = 0
    /**
     * The three private request codes are compared against incoming callback codes and must stay
     * distinct from each other.
     */
    private const val returnToDashboard = 234

    /**
     * A permission request must use this code for its result to be handled in
     * onRequestPermissionsResult.
     */
    private const val permissionGranted = 123

    private const val permissionErrorTitle = 345

    const val defaultCode = 0


    /**
     * A null bundle leaves the new fragment's arguments null.
     */
    fun newInstance(bundle: Bundle?): RalreTorFragment {

      return RalreTorFragment().also { fragment -> fragment.arguments = bundle }

    }
  }


}
