/*
 * Shows the settings list and reacts to a stream of view-model states: while started, the fragment
 * subscribes to the view model's events and uiState, and the companion's dispatchUiState turns
 * each state into a list render, navigation, a tracking call or a dialog. Most dialogs are
 * SphereMessageDialog instances that target this fragment with a request code, so their outcome
 * returns through onActivityResult: 1001 saves the roaming toggle, 1002 refreshes, 1004 runs the
 * settings reset and 1005 opens the app's system settings page. Adapters and the renderer are
 * built in onCreate and views are bound in onViewCreated, both before onStart begins dispatching.
 * A location permission request with code 123 is answered in onRequestPermissionsResult, which
 * either reports the grant or shows the dialog that leads to 1005.
 */
package com.alsabex.selfcare.v2.settings.view

import app.animation.DialogHelper
import app.animation.NoOpRunnable2
import app.animation.PlaceholderRunnable
import app.analytics2.IActionTypeController
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.SettingsCallbacks
import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.RestrictionDialog
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel.Event2 as UiState
import util.ImageLoader
import extensions.showDialog
import app.article.ErrorLogConsumer
import service.errors.parseError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import logging.Logger2
import map.FragmentNavigator
import notifications.NotificationResetAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import app.payment.prefs.DebugSettings
import refresh.RefreshListener
import settings.RoamingPopupItem
import settings.RoamingSetRequest
import settings2.AddonSubscriptionAction
import settingslist.LegacySettingsAdapter
import settingslist.QuiltSettingsAdapter
import settingslist.SettingsRenderer
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import app.settings2.SettingsTracker

/**
 * The host activity supplies page navigation and action handling through onAttach, and the view
 * model and tracker come from Koin.
 */
class IntlSettingsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The given bundle becomes the fragment's arguments unchanged, so a null bundle leaves the
         * fragment without arguments.
         */
        @JvmStatic
        fun newInstance(param: Bundle?) = IntlSettingsFragment().apply { arguments = param }

        /**
         * Runs inside fragment.apply, so bare names such as viewModel, pbLoading and getString
         * resolve on the given fragment; states not matched below fall to else and are ignored.
         */
        fun dispatchUiState(fragment: IntlSettingsFragment, it: UiState) {
            fragment.apply {
                Logger2.tree.log("onNext: ${it.javaClass.simpleName}", *arrayOfNulls(0))
                when (it) {
                    is UiState.Loading -> {
                        pbLoading.visibility = View.VISIBLE
                    }
                    is UiState.Reset -> viewModel.onRefreshData()
                    is UiState.ListLoaded -> {
                        pbLoading.visibility = View.GONE
                        renderer.apply {
                            // The renderer keeps the adapter it was last given, and it is swapped
                            // only when the state kind changes, so repeated ListLoaded states keep
                            // rendering into the same legacy adapter and QuiltResponse switches to
                            // the quilt one.
                            if (adapter != legacy) {
                                adapter = legacy
                            }
                            render(it)
                        }

                    }
                    is UiState.QuiltResponse -> {
                        pbLoading.visibility = View.GONE
                        renderer.apply {
                            if (adapter != quilt) {
                                adapter = quilt
                            }
                            render(it)
                        }
                    }
                    is UiState.Navigate -> {
                        // Only page ids 3002, 3010 and 5003 record a tracking call before
                        // navigating; other ids navigate untracked, and with no FragmentNavigator
                        // host nothing opens at all.
                        when (it.pageId) {
                            3002 -> settingsController.trackRoamingOpened()
                            3010 -> settingsController.trackRouterOpened()
                            5003 -> settingsController.trackDndOpened()
                        }
                        pageNavigator?.createFragment(
                            it.pageId,
                            false,
                            it.args
                        )
                    }
                    is UiState.ActionReceived -> {
                        // Forwarded to the host; when the host does not implement
                        // IActionTypeController the action is dropped.
                        dialogListener?.onAction(it.action)
                    }

                    is UiState.Position -> {
                        ImageLoader.open(requireContext(), it.target)
                    }
                    is UiState.Response2 -> {
                        // A subscribed addon gets the unsubscribe button and boostSpecial, and its
                        // price is not shown; an unsubscribed one shows its price with the
                        // subscribe button, and both hand the addon to AddonSubscriptionAction.
                        val p = it.addon
                        CommonActionDialog.DialogConfig().apply {
                            title = p.title
                            description = p.description
                            priceText = if (p.subscribed) "" else p.price
                            buttonText = if (p.subscribed) {
                                getString(R.string.plus_unsubscribe)
                            } else {
                                getString(R.string.plus_subscribe)
                            }
                            boostSpecial = p.subscribed
                            primaryAction = AddonSubscriptionAction(fragment, p)
                        }.launch(context)
                    }
                    is UiState.OpenForResult -> pageNavigator?.createFragment(
                        it.pageId,
                        false,
                        it.args
                    )?.setTargetFragment(this, 1002)

                    is UiState.Dismiss -> showResetDialog()
                    is UiState.RoamingConfirm -> {
                        // Restricted users get the restriction dialog and never reach the roaming
                        // confirmation.
                        if (RestrictionDialog.isRestricted()) {
                            RestrictionDialog.show(requireContext())
                        } else {
                            val item = it.item
                            // The confirmation is shown only while a fragment manager exists and
                            // the fragment is added; otherwise the state is dropped silently.
                            fragmentManager?.let { fm ->
                                if (isAdded) {
                                    val builder = SphereMessageBuilder().apply {
                                        title = context?.getString(R.string.au_roaming_dialog_title)
                                        positiveText = getString(R.string.au_roaming_dialog_btn_txt)
                                        // Uses the item's own description and falls back to the
                                        // default roaming body text only when that is null.
                                        message = item.description ?: context?.getString(R.string.au_roaming_dialog_body)
                                        // The roaming item travels in the dialog's extras, and the
                                        // 1001 branch of onActivityResult reads it back under the
                                        // same key from the result's x_base_bundle.
                                        addPostClickExtra(Bundle().apply { putParcelable("roaming_item", item) })
                                    }
                                    SphereMessageDialog().apply {
                                        // Every SphereMessageDialog in this fragment receives its
                                        // texts under these same four keys, followed by the
                                        // builder's extras.
                                        val bundle = Bundle()
                                        bundle.putString("x_title", builder.title)
                                        bundle.putString("x_pos_btn", builder.positiveText)
                                        bundle.putString("x_neg_btn", builder.negativeText)
                                        bundle.putString("x-msg", builder.message)
                                        bundle.putAll(builder.extras)
                                        arguments = bundle
                                        // Request code 1001 routes a confirming result to the
                                        // roaming save in onActivityResult.
                                        setTargetFragment(fragment, 1001)
                                    }.show(fm, "SphereDialogFragment")
                                }
                            }
                        }
                    }
                    is UiState.LocationPermissionCheck -> {
                        // If the permission is already held the view model is told at once;
                        // otherwise the request uses code 123, which onRequestPermissionsResult
                        // answers.
                        if (ImageLoader.hasPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
                            viewModel.setLocationPermissionGranted(true)
                        } else {
                            requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 123)
                        }
                    }
                    is UiState.Toggle2 -> settingsController.toggleAnalyticsData(it.value)
                    is UiState.Message2 -> {
                        // On success the list is refreshed and the payload goes to emitIfNotEmpty;
                        // on failure only a generic error dialog appears.
                        if (it.success) {
                            viewModel.onRefreshData()
                            viewModel.emitIfNotEmpty(it.payload)
                        } else
                            DialogHelper.buildDialog(
                                activity,
                                getString(R.string.dialog_error_title),
                                getString(R.string.dialog_error_message_unknown)
                            ).show()
                    }
                    is UiState.Cleared -> showDelightDialog("IntlRoaming-Off", true, false)
                    is UiState.Finish -> {
                        // Informs the user that the roaming request is being processed; the single
                        // positive button's listener performs no action.
                        DialogHelper.buildDialogNoActions(
                            requireContext(),
                            getString(R.string.roaming_processing_request_title),
                            getString(R.string.roaming_processing_request_body),
                            DialogInterface.OnClickListener { _, _ ->

                            },
                            null,
                            getString(R.string.roaming_processing_request_positive_button),
                            null
                        ).show()
                    }
                    is UiState.ConfirmAction -> {
                        // The flag only selects the turning-on or turning-off texts and the cancel
                        // runnable; in both cases continue runs the state's own onConfirm.
                        if (it.enable) {
                            DialogHelper.buildDialogWithActions(
                                context,
                                R.string.setting_turning_on_autoboost_title,
                                R.string.setting_turning_on_autoboost_message,
                                it.onConfirm,
                                PlaceholderRunnable(),
                                R.string.continue_,
                                R.string.cancel
                            ).show()
                        } else {
                            DialogHelper.buildDialogWithActions(
                                context,
                                R.string.setting_turning_off_autoboost_title,
                                R.string.setting_turning_off_autoboost_message,
                                it.onConfirm,
                                NoOpRunnable2(),
                                R.string.continue_,
                                R.string.cancel
                            ).show()
                        }
                    }
                    is UiState.Failure -> {
                        // The title depends only on the setting in the params, while the message
                        // comes from the parsed error title; for example ERROR_DUPLICATE_REQUEST
                        // maps to the duplicate-request text, and any other title or an
                        // unparseable error gets the generic unknown message.
                        val error = it.error.parseError(1)
                        val errorTitle = if (it.params["setting"] == "parental_control") {
                            getString(R.string.prnt_ctrl_err_title)
                        } else {
                            getString(R.string.oops)
                        }
                        val errorMessage: String = if (error != null) {
                            when (error.title) {
                                "ERROR_DUPLICATE_REQUEST" ->
                                    getString(R.string.prnt_ctrl_err_duplicate_request)
                                "ERROR_EXTERNAL_SERVICE_RESPONSE_CORRUPTED" ->
                                    getString(R.string.prnt_ctrl_err_external_response_corrupted)
                                "ERROR_CONFIGURATION_NOT_SUPPORTED" ->
                                    getString(R.string.prnt_ctrl_err_configuration_not_supported)
                                else -> getString(R.string.dialog_error_message_unknown)
                            }
                        } else {
                            getString(R.string.dialog_error_message_unknown)
                        }

                        val builder = SphereMessageBuilder().apply {
                            title = errorTitle
                            message = errorMessage
                            positiveText = getString(R.string.close)
                        }
                        // Unlike the other dialogs this one sets no target fragment or request
                        // code, so it starts no branch of onActivityResult.
                        showDialog(SphereMessageDialog().apply {
                            val bundle = Bundle()
                            bundle.putString("x_title", builder.title)
                            bundle.putString("x_pos_btn", builder.positiveText)
                            bundle.putString("x_neg_btn", builder.negativeText)
                            bundle.putString("x-msg", builder.message)
                            bundle.putAll(builder.extras)
                            arguments = bundle
                        }, "SphereDialogFragment")

                    }
                    else -> Unit
                }
            }
        }

    }


    /**
     * These four lateinit fields are set in onCreate and onViewCreated; dispatching a state that
     * touches them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var quilt: QuiltSettingsAdapter
    private lateinit var legacy: LegacySettingsAdapter
    private lateinit var renderer: SettingsRenderer
    private lateinit var pbLoading: ProgressBar
    /**
     * Resolved lazily from Koin on first use.
     */
    private val settingsController: SettingsTracker by inject()

    /**
     * Set in onAttach by a soft cast, so it stays null for hosts that are not a FragmentNavigator.
     */
    private var pageNavigator: FragmentNavigator? = null
    @JvmField var dialogListener: IActionTypeController? = null
    val viewModel: SettingsViewModel by viewModel()
    /**
     * Cleared in onStop and also given to the legacy adapter, so the adapter's subscriptions end
     * together with the screen's.
     */
    private val disposables = CompositeDisposable()

    /** The screen's subscriptions, cleared when it stops; actions started from it add theirs here. */
    val compositeDisposable: CompositeDisposable get() = disposables

    override fun getScreenName() = "IntlSettingsFragment"

    override fun getStartupMessage() = "IntlSettingsFragment"


    override fun getToolbarTitle(): String = getString(R.string.screen_settings)


    /**
     * Reached both from the Dismiss state and from the reset callback registered in onViewCreated;
     * code 1004 sends a confirmation to the reset sequence in onActivityResult.
     */
    private fun showResetDialog() {
        fragmentManager?.let { fm ->
            if (isAdded.let { if (it) this else null } != null) {
                val builder = SphereMessageBuilder().apply {
                    title = getString(R.string.setting_reset_dialog_title)
                    positiveText = getString(R.string.roaming_toggle_popup_button)
                    message = getString(R.string.setting_reset_dialog_message)
                }
                SphereMessageDialog().apply {
                    val bundle = Bundle()
                    bundle.putString("x_title", builder.title)
                    bundle.putString("x_pos_btn", builder.positiveText)
                    bundle.putString("x_neg_btn", builder.negativeText)
                    bundle.putString("x-msg", builder.message)
                    bundle.putAll(builder.extras)
                    arguments = bundle
                    setTargetFragment(this@IntlSettingsFragment, 1004)
                }.show(fm, "SphereDialogFragment")
            }
        }


    }

    /**
     * Registered as the roaming callback in onViewCreated; it saves under the same roaming_status
     * key as the 1001 branch but records no tracking call.
     */
    private fun setRoamingStatus(enabled: Boolean) {
        viewModel.saveSettings(RoamingSetRequest(enabled, "roaming_status"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK only closes the open dialog, so cancelling never changes
        // roaming or resets settings.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    dismissDialog()
                    // A missing bundle, a missing item or a parcelable of another type returns
                    // early after the dialog is closed.
                    val item = data?.extras?.getBundle("x_base_bundle")?.getParcelable<Parcelable>("roaming_item").let {
                        if (it is RoamingPopupItem) it else null
                    } ?: return

                    val status = item.value

                    // A null item value leaves roaming untouched; otherwise tracking happens
                    // before the save request.
                    status?.let {
                        val enabled = it.toBoolean()
                        settingsController.toggleRoamingInfo(enabled)

                        viewModel.saveSettings(RoamingSetRequest(enabled, "roaming_status"))
                    }
                }
                // Matches the code given to pages opened by OpenForResult, so returning from them
                // reloads the list.
                1002 -> viewModel.onRefreshData()
                1004 -> {
                    dismissDialog()
                    // resetStarted is flagged before and resetFinished after the clearing steps;
                    // the notification database reset runs on the io scheduler and returns at
                    // once, so resetFinished and the refresh can happen before that database work
                    // ends, with its errors only logged.
                    viewModel.run {
                        settingsPrefs.resetStarted.set(true)
                        val database: NotificationDatabase = KoinJavaComponent.get(NotificationDatabase::class.java)
                        // Stores the current moment in Instant's ISO-8601 text form as last_id.
                        notificationPreferences.putString("last_id", Instant.now().toString(), false)
                        compositeDisposable += Single.fromCallable(NotificationResetAction(database))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Functions.emptyConsumer(), ErrorLogConsumer.LOG_FALLBACK)
                        DebugSettings.getInstance().clearAll()
                        component.accountApi.sessionProvider.clearNotifications()
                        // Syncing with -1 is started only when the sync preference is not checked.
                        if (!settingsPrefs.syncPref.isChecked()) {
                            compositeDisposable += syncSettings(-1)
                        }
                        settingsPrefs.resetFinished.set(true)
                        viewModel.onRefreshData()
                    }
                }
                // Reached from the confirming button of the permission-denied dialog and opens
                // this app's page in the system settings.
                1005 -> {
                    dismissDialog()
                    val int = Intent();
                    int.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                    int.data = Uri.fromParts("package", requireContext().packageName, null);
                    startActivity(int);
                }

            }

        } else {
            dismissDialog()
        }
    }

    /**
     * All dialogs here share the SphereMessageDialog tag, so this closes whichever one is showing
     * and does nothing when none is found.
     */
    fun dismissDialog() {
        (fragmentManager?.findFragmentByTag("SphereDialogFragment") as DialogFragment?)?.dismiss()
    }

    /**
     * The host is cast softly, so a host that does not implement the navigator or handler leaves
     * that field null and those actions do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageNavigator = context as? FragmentNavigator
        dialogListener = context as? IActionTypeController
    }

    /**
     * Adapters and the renderer are built here, before onViewCreated uses the renderer; the view
     * model (created with the fragment's saved state) is only reachable once that state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the view model as a lifecycle observer of this fragment.
        lifecycle.addObserver(viewModel)

        legacy = LegacySettingsAdapter(viewModel, disposables)
        quilt = QuiltSettingsAdapter(viewModel)
        renderer = SettingsRenderer()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.intl_layout_settings, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as with a cancelled request, is ignored, and only the first
        // result is checked.
        if (requestCode == 123 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.setLocationPermissionGranted(true)
            } else {
                // A denial shows a two-button dialog; its confirming result goes to 1005 and opens
                // app settings, while any other result only dismisses it.
                val builder = SphereMessageBuilder().apply {
                    title = getString(R.string.network_diagnosis_permission_title)
                    message = getString(R.string.network_diagnosis_permission_message)
                    positiveText = getString(R.string.network_diagnosis_permission_primary)
                    negativeText = getString(R.string.network_diagnosis_permission_secondary)
                }
                showDialog(SphereMessageDialog().apply {
                    val bundle = Bundle()
                    bundle.putString("x_title", builder.title)
                    bundle.putString("x_pos_btn", builder.positiveText)
                    bundle.putString("x_neg_btn", builder.negativeText)
                    bundle.putString("x-msg", builder.message)
                    bundle.putAll(builder.extras)
                    arguments = bundle
                    setTargetFragment(this@IntlSettingsFragment, 1005)
                }, "SphereDialogFragment")
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // events() is dispatched on whichever thread emits, while uiState is moved to the main
        // thread first; both are renewed in every onStart, so nothing is dispatched while the
        // fragment is stopped.
        disposables += viewModel.events().subscribe { dispatchUiState(this, it) }
        disposables += viewModel.uiState.observeOn(AndroidSchedulers.mainThread()).subscribe { dispatchUiState(this, it) }
    }


    override fun onStop() {
        super.onStop()
        // clear rather than dispose keeps the composite usable for the subscriptions added in the
        // next onStart.
        disposables.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment's handlers for reset, boost toggle, settings update and roaming
        // status with the action dispatcher for this fragment.
        app.actions.ActionDispatchers.from(this).subscribe2(SettingsCallbacks(
            ::showResetDialog,
            viewModel::onBoostToggle,
            viewModel::onSettingsUpdate,
            ::setRoamingStatus
        ), this)
        pbLoading = view.findViewById(R.id.settings_progress)
        renderer.apply {
            rvData = view.findViewById(R.id.settings_list)
            srlRefresh = view.findViewById(R.id.swipe_layout)
            rvData.layoutManager = LinearLayoutManager(view.context)
            // The renderer itself is handed to the refresh listener, which receives
            // pull-to-refresh gestures on the list.
            srlRefresh.setOnRefreshListener(RefreshListener(this))
        }
        // Records a page view each time the view is created, so a recreated view counts again.
        settingsController.trackSettingsPageViewed()
    }
}
