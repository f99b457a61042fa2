/*
 * Shows the options of one roaming setting and applies the one the user picks. The arguments carry
 * either a RoamingInfo or a path key; with only the key, the info is fetched first, and then the
 * view model is asked to load rate info. The view model replies with events on its action stream,
 * and handleState turns each one into list setup, a confirmation dialog, a direct update or a
 * result. Picks for the cap amount and roaming status come back through onActivityResult with
 * REQCODE_CONFIRM before processUpdate runs. A successful save reports RESULT_OK to the target
 * fragment and navigates back.
 */
package com.alsabex.selfcare.v2.settings.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics6.AnalyticsTracker
import app.animation.AppUtils
import app.animation.DialogHelper
import app.animation.SingleTransformer
import app.article.LogErrorConsumer
import app.binding.RecyclerBinding
import app.callbacks4.ResultMapper
import app.callbacks7.ResultDispatcher
import app.mapping2.ApiResponseMapper
import app.mapping2.DtoMapper
import app.network.mapper.ResponseMapper
import app.orderhistory2.ResultMapper as OptionsMapper
import app.payment.prefs.SecurityDetails
import app.payment.prefs.SupportDetails
import app.prefs.AppConfig
import app.prefs.SecurePreferences
import app.roaming.RoamingInfo
import app.settings.FeatureFlags
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.RoamingPopupItem
import settings.RoamingSetRequest
import settings2.SettingsAdapter
import settings3.RoamingCapConsumer
import timber.log.Timber
import transform.HelpItemTransformer
import ui.dialog2.SphereMessageDialog

class RoamingUpdateFragment:MVVMBaseFragment() {

    lateinit var binding: RecyclerBinding
    private var adapter: SettingsAdapter? = null
    /**
     * Filled from the arguments, from the fetched settings map or from an OpenForResult event;
     * until then it is null, and the paths that need it do nothing.
     */
    var roamingInfo: RoamingInfo? = null
    private val settingsViewModel: SettingsViewModel by viewModel()
    private val dialogBindingLazy: SecurityDetails by inject()
    /**
     * Holds only this fragment's subscriptions. The cap-amount save is added to the view model's
     * own disposables, so clearing this one when the view is destroyed does not cancel that save.
     */
    private val disposables = CompositeDisposable()
    private val userProfileLazy: SecurePreferences by inject()
    private val userNameLazy: AppConfig by inject()
    private var loadingDialog: SupportDetails? = null

    override val viewModel: SettingsViewModel by viewModel()

    /**
     * Falls back to the generic roaming title when there is no info yet or the info has no title.
     */
    override fun getToolbarTitle(): String =
        roamingInfo?.title ?: getString(R.string.roaming_setting_item_title)

    override fun getScreenName(): String =
        "RoamingUpdateFragment"

    override fun getStartupMessage(): String =
        "RoamingUpdateFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed answer from the dialog opened in handleState is handled here; a cancel
        // or any other request code is ignored.
        if (requestCode == REQCODE_CONFIRM && resultCode == Activity.RESULT_OK) {
            (parentFragmentManager.findFragmentByTag("SphereDialogFragment") as DialogFragment?)?.dismiss()
            val baseBundle = data?.extras?.getBundle("x_base_bundle")
            // The item placed in the dialog extras under EXTRA_ROAMING_ITEM is read back here;
            // without an item or a current roamingInfo nothing is applied.
            baseBundle?.getParcelable<RoamingPopupItem>(EXTRA_ROAMING_ITEM)?.let {
                roamingInfo?.apply { processUpdate(this, it) }
            }
        }
    }

    private fun processUpdate(roamingInfo: RoamingInfo, item: RoamingPopupItem) {
        // Any apiKey other than the three constants falls through without doing anything.
        when(roamingInfo.apiKey){
            ROAMING_CAP_AMOUNT->{
                // The cap-amount work is passed as a Runnable to launchUserValidation and runs
                // from there, not directly in this call.
                DialogLauncher.launchUserValidation(Runnable {
                    if(item.isEmail){
                        // The email path needs an integer: "50" becomes 50 and the body gets
                        // "$50", while "50.5" parses to null and no email is sent. The body that
                        // names the user is used only when the stored full name is not blank.
                        item.value?.let {amt->
                            amt.toIntOrNull()?.let{
                                AnalyticsTracker.instance.gcAnalytics.trackRoamingCapEmailSent(it)
                                val subject = getString(R.string.roaming_cap_email_subject, userNameLazy.getE164PhoneNumber())
                                val fullName = userProfileLazy.getFullName()
                                AppUtils.emailSupport(context, subject,
                                    if(fullName.isNullOrBlank()) getString(R.string.roaming_cap_email_body_no_name,"$$it") else getString(R.string.roaming_cap_email_body, fullName,"$$it")
                                )
                            }
                        }
                    }else{
                        // The API path takes decimals: "50.5" becomes 50.5f. A value that does not
                        // parse sends nothing.
                        item.value?.toFloatOrNull()?.let{ amount->
                            settingsViewModel.disposables += settingsViewModel.settingsRepo.run {
                                // With token validation on, the request carries the temporary
                                // token from verificationRepo and its response goes through
                                // codeMapper; otherwise it goes through statusCode. Success goes
                                // to RoamingCapConsumer with the amount, and errors go to
                                // ResultDispatcher.
                                if(FeatureFlags.FeatureFlagsFactory.createFlags().isApiTokenValidationEnabled()) accountApi
                                    .setRoamingCap(amount, verificationRepo.tempToken)
                                    .compose(SingleTransformer.INSTANCE)
                                    .map(DtoMapper.codeMapper) else accountApi
                                    .setRoamingCap(amount)
                                    .compose(SingleTransformer.INSTANCE)
                                    .map(ResponseMapper.statusCode)
                            }
                                .subscribe(RoamingCapConsumer(settingsViewModel, amount), ResultDispatcher(settingsViewModel, 14))
                        }
                    }

                })
            }
            ROAMING_CAP_NOTIFICATION->{
                // An integer value is passed as an Int, so "80" becomes 80; any other text, such
                // as "off", is passed as the raw string.
                item.value?.let {value->
                    value.toIntOrNull()?.let {
                        settingsViewModel.updateRoamingCapNotification(it)
                    } ?: settingsViewModel.updateRoamingCapNotification(value)
                }
            }
            ROAMING_CAP_ENABLED->{
                item.value?.let {
                    // The account dialog is shown when the security lock is on, but the save below
                    // still goes ahead in the same call.
                    if(DialogLauncher.isSecurityLockEnabled()) DialogLauncher.showAccountDialog(requireActivity())
                    // When planUpdate is checked, the save waits for user validation; otherwise it
                    // is sent at once. Both paths send the chosen value together with the
                    // setting's apiKey.
                    if(dialogBindingLazy.planUpdate.isChecked){
                        DialogLauncher.launchUserValidation(Runnable { settingsViewModel.
                        saveSettings(RoamingSetRequest(it,roamingInfo.apiKey)) })
                    }else settingsViewModel.saveSettings(RoamingSetRequest(it,roamingInfo.apiKey))

                }
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a target fragment (quilt mode), fall back to the settings fragment found by tag, else
        // the roaming page (whose button opens the status options).
        if (targetFragment == null) {
            Timber.w("Quilt mode! Attempting to change target on-the-fly")
            // The request code is REQCODE_UPDATE, so finishWithResult reaches the fallback
            // fragment the same way it reaches a real target.
            setTargetFragment(parentFragmentManager.findFragmentByTag("IntlSettingsFragment")
                ?: parentFragmentManager.findFragmentByTag("RoamingFragment"), REQCODE_UPDATE)
        }
        binding = RecyclerBinding.inflate(inflater)
        return inflateWithBaseLayout(inflater, binding.root, container, false, viewModel)
    }

    override fun onDestroyView() {
        // clear() is used rather than dispose(), so the composite stays usable if the view is
        // created again. It runs before super, so no subscription outlives the binding.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event handler is subscribed before any loading starts below, so the handler is in
        // place when loading replies.
        setupViewModel()
        viewModel.toolbarVisible.value = true
        viewModel.progressVisible.value = false
        viewModel.backEnabled.value = true
        loadingDialog = SupportDetails(context)
        // This may be null, and then the path in EXTRA_KEY_TYPE is used instead.
        roamingInfo = requireArguments().getParcelable(EXTRA_ROAMING_DATA)
        val keyType = requireArguments().getString(EXTRA_KEY_TYPE)
        // When both the info and the path are missing, loadRateInfo is still called, with nulls.
        if (roamingInfo == null && keyType != null) {
            // A deep link names the setting by its path (settings-roaming-status): its options are
            // read from the telco settings under the setting's key (roaming_status).
            val apiKey = keyType.removePrefix("settings-").replace('-', '_')
            disposables += settingsViewModel.settingsRepo.settingsApi.getSettingsMap(apiKey)
                .map { OptionsMapper(apiKey, 1).apply(it.getValue(apiKey)) as RoamingInfo }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ roamingInfo = it; settingsViewModel.loadRateInfo(it, keyType) }, { showErrorDialog() })
        } else settingsViewModel.loadRateInfo(roamingInfo, keyType)
    }

    private fun setupViewModel(){
        disposables += settingsViewModel.actionStream.observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleState(it) }
    }

    /**
     * Every branch except Selected and OpenForResult either finishes with a result or shows the
     * error dialog, depending on the event's success flag.
     */
    fun handleState(it: SettingsViewModel.Event) {
        when (it) {
            is SettingsViewModel.Event.Confirm -> {
                if(it.success){
                    // Only integer values are tracked, so "20" is tracked as 20 while "20.5" is
                    // skipped; the fragment still finishes in both cases.
                    it.value.toString().toIntOrNull()?.toInt()?.let { AnalyticsTracker.instance.gcAnalytics.trackUpdateRoamingUsageAlertValue(it) }
                    finishWithResult()
                }
                else showErrorDialog()
            }
            is SettingsViewModel.Event.Message -> {
                if(it.success){
                    finishWithResult()
                    // Here the fragment finishes first, and only then is the event's value passed
                    // back to the view model.
                    settingsViewModel.emitIfNotEmpty(it.value)
                }
                else showErrorDialog()
            }
            is SettingsViewModel.Event.Progress -> {
                if(it.success){
                    AnalyticsTracker.instance.gcAnalytics.trackUpdateRoamingCapValue(it.value.toInt())
                    finishWithResult()
                }
                else showErrorDialog()
            }
            is SettingsViewModel.Event.Selected -> {
                // Cap amount and roaming status ask for confirmation first, and the answer comes
                // back through onActivityResult. Other settings are applied as soon as they are
                // picked.
                if(roamingInfo?.apiKey == ROAMING_CAP_AMOUNT || roamingInfo?.apiKey == ROAMING_CAP_ENABLED){
                    parentFragmentManager.takeIf { isAdded }?.let { fragmentManager ->
                        SphereMessageDialog.make(fragmentManager, this@RoamingUpdateFragment, REQCODE_CONFIRM) {
                            title = if(roamingInfo?.apiKey == ROAMING_CAP_AMOUNT) {
                                getString(R.string.roaming_cap_amount_update_title)
                            } else {
                                it.item.title
                            }
                            // The button reads "send email" for email items; every other item uses
                            // the roaming button text.
                            positiveText =  if(it.item.isEmail) getString(R.string.send_email) else getString(R.string.au_roaming_dialog_btn_txt)
                            message = it.item.description
                            setExtras(Bundle().apply {
                                putParcelable(EXTRA_ROAMING_ITEM, it.item)
                            })
                        }
                    }
                }else {
                    roamingInfo?.apply { processUpdate(this, it.item) }
                }
            }
            is SettingsViewModel.Event.OpenForResult -> {
                // The bundle carried by the event replaces the current info, and the list below is
                // built from it.
                roamingInfo = it.bundle!!.getParcelable(EXTRA_ROAMING_DATA)
                binding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                binding.recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        LinearLayoutManager.VERTICAL
                    )
                )
                // The adapter gets the view model and the info's selectedItem.
                adapter = SettingsAdapter(settingsViewModel, roamingInfo!!.selectedItem)
                binding.recyclerView.adapter = adapter
                disposables += roamingInfo!!.let { roamingInfo->
                    Observable.fromIterable(roamingInfo.list)
                        .map(ApiResponseMapper.RESULT_MAPPER)
                        .toList()
                        .flatMapObservable(ResultMapper(this, 3) as io.reactivex.functions.Function<List<Any?>, Observable<List<Any?>>>)
                        .compose(adapter?.let { HelpItemTransformer(it) })
                        .subscribe({}, LogErrorConsumer.LOG_DEFAULT)
                }
            }
            else -> {}
        }
    }

    private fun showErrorDialog() {
        // The dialog is skipped once the activity is gone, so late errors from a request show
        // nothing.
        if(isActivityAlive()) DialogHelper.buildDialog(activity,
            getString(R.string.dialog_error_title),
            getString(R.string.dialog_error_message_unknown)).show()
    }

    private fun finishWithResult() {
        // Sends no data, only REQCODE_UPDATE with RESULT_OK; the target has to reload to see the
        // new value.
        targetFragment?.onActivityResult(REQCODE_UPDATE, Activity.RESULT_OK,null)
        navigateBack()
    }

    companion object{
        /**
         * The key under which the picked item travels in the confirmation dialog's extras.
         */
        const val EXTRA_ROAMING_ITEM = "roaming_item"
        const val EXTRA_ROAMING_DATA = "roaming_data"
        /**
         * The argument holding a path such as settings-roaming-status, used when no RoamingInfo is
         * passed.
         */
        const val EXTRA_KEY_TYPE = "x-path"
        /**
         * These three apiKey values pick the branch in processUpdate, and the first two also
         * decide whether a pick needs confirmation.
         */
        const val ROAMING_CAP_AMOUNT = "roaming_cap"
        const val ROAMING_CAP_ENABLED = "roaming_status"
        const val ROAMING_CAP_NOTIFICATION = "roaming_spending_alert"
        /**
         * REQCODE_UPDATE is reported to the target fragment, while REQCODE_CONFIRM comes back from
         * the confirmation dialog.
         */
        const val REQCODE_UPDATE = 1002
        const val REQCODE_CONFIRM = 1003
    }
}
