package app.callbacks7

import app.addons.PlusOptionItem
import android.content.Context
import android.os.Bundle
import android.view.View
import app.juice.JuiceSubscription
import app.juice.JuiceSubscriptionActionRequest
import app.prefs.UserPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.auth.LoginApi
import app.boost.BoostListItem
import com.alsabex.api.model.account.PopupModel
import com.alsabex.api.model.common.Action
import com.alsabex.api.model.shop.DiscountAddon
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.id.R
import io.reactivex.disposables.CompositeDisposable
import service.errors.ServiceErrorMapper
import settings.flags.JuiceFlags
import settings.flags.LoginFlags
import app.callbacks6.ResultHandler
import io.reactivex.subjects.PublishSubject
import app.network.api.SubscriptionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.prefs.AppConfig
import boost2.PurchaseBoostRequest
import app.mapping2.AccountService
import app.mapping2.BonusResponseParser
import app.mapping2.InsuranceRepository
import app.mapping2.SwitchingCallback
import io.reactivex.schedulers.Schedulers
import session.SessionStore
import app.settings3.SettingsRepository

class DashboardViewModel(
    accountRepository: AccountService,
    bonusRepository: BonusResponseParser,
    settingsRepository: SettingsRepository,
    insuranceRepository: InsuranceRepository,
    juiceSubscriptionService: SubscriptionApi,
    loginPreference: SessionStore,
    credentialsPreferences: AppConfig,
    userService: LoginApi,
    contentConfig: LoginFlags,
    featureFlags: JuiceFlags
) : ViewModel() {
    /**
     * Equality and hashCode depend only on the wrapped exception, so two errors without an
     * exception are equal.
     */
    class DashboardApiError @JvmOverloads constructor(val error: GeneralServiceException? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DashboardApiError) {
                return false
            }
            return this.error == other.error
        }

        override fun hashCode(): Int {
            val generalServiceException = this.error
            // A null exception hashes to 0, which keeps it consistent with equals.
            return generalServiceException?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "DashboardApiError(error=" + this.error + ')'
        }
    }

    val accountRepository: AccountService
    val actionEvents: PublishSubject<Action>
    @JvmField val apiErrorEvents: PublishSubject<DashboardApiError>
    val bonusRepository: BonusResponseParser
    val contentConfig: LoginFlags
    val credentialsPreferences: AppConfig
    val disposables: CompositeDisposable
    val featureFlags: JuiceFlags
    val insuranceRepository: InsuranceRepository
    val juiceSubscriptionService: SubscriptionApi
    val loginPreferences: SessionStore
    val message: MutableLiveData<String>
    val messageEvents: PublishSubject<String>
    val popup: MutableLiveData<PopupModel>
    val popupAction: MutableLiveData<Action.Popup>
    val popupDismissEvents: PublishSubject<Action.Popup>
    val popupEvents: PublishSubject<Action.Popup>
    val popupWithArgs: MutableLiveData<Pair<Action.Popup, Bundle?>>
    val purchaseEvents: PublishSubject<BoostListItem>
    val refreshEvents: PublishSubject<PlusOptionItem>
    val secondaryPopup: MutableLiveData<PopupModel>
    /** A URL to share, posted once sharing has been set up. */
    @JvmField val shareUrl = MutableLiveData<String>()
    val settingsRepository: SettingsRepository
    val userService: LoginApi

    /** Told when loadUserInfo has fetched the user's profile. */
    interface ProfileListener {
        fun onProfileLoaded(profile: app.telco.UserProfile?)
    }

    /** Receives the profile loadUserInfo fetches; set by the screen that asks for it. */
    @JvmField var profileListener: ProfileListener? = null
    /** The popup a mobile plan-setting update answered with (success or failure). */
    @JvmField val mobileTagPopup = MutableLiveData<Action.Popup?>()
    /** The popup a plan-setting add-on update answered with, and the arguments to show it with. */
    @JvmField val addonTagPopup = MutableLiveData<Pair<Action.Popup?, Bundle?>>()
    /** The popup a discounted product purchase answered with. */
    @JvmField val discountPopup = MutableLiveData<PopupModel>()
    /** Set once the dashboard's first request has been subscribed. */
    @JvmField var initialized = false
    /** True while a plan update runs; hideLoading clears it once the response is in. */
    @JvmField val loading = MutableLiveData<Boolean>()

    /** Hides the loader once a request's response has arrived. */
    fun hideLoading() {
        loading.postValue(false)
    }

    init {
        this.accountRepository = accountRepository
        this.bonusRepository = bonusRepository
        this.settingsRepository = settingsRepository
        this.insuranceRepository = insuranceRepository
        this.juiceSubscriptionService = juiceSubscriptionService
        this.loginPreferences = loginPreference
        this.credentialsPreferences = credentialsPreferences
        this.userService = userService
        this.contentConfig = contentConfig
        this.featureFlags = featureFlags
        this.disposables = CompositeDisposable()
        this.popup = MutableLiveData()
        this.secondaryPopup = MutableLiveData()
        this.popupWithArgs = MutableLiveData()
        this.popupAction = MutableLiveData()
        this.message = MutableLiveData()
        this.refreshEvents = PublishSubject.create()
        this.purchaseEvents = PublishSubject.create()
        this.popupEvents = PublishSubject.create()
        this.popupDismissEvents = PublishSubject.create()
        this.apiErrorEvents = PublishSubject.create()
        this.messageEvents = PublishSubject.create()
        this.actionEvents = PublishSubject.create()
    }

    override fun onCleared() {
        super.onCleared()
        this.disposables.dispose()
        // Completing the subjects ends their subscribers' streams when the ViewModel is cleared;
        // LiveData fields need no completion.
        this.refreshEvents.onComplete()
        this.purchaseEvents.onComplete()
        this.popupEvents.onComplete()
        this.popupDismissEvents.onComplete()
        this.apiErrorEvents.onComplete()
        this.messageEvents.onComplete()
        this.actionEvents.onComplete()
    }

    /**
     * Maps a failure to a dashboard error; unless full error messages are enabled,
     * known error code ranges get a localized title and message.
     */
    fun toDashboardApiError(throwable: Throwable, context: Context): DashboardApiError {
        var generalServiceException: GeneralServiceException?
        if (this.featureFlags.fullErrorMessages) {
            // With full error messages on, the parsed exception is returned unchanged and may be
            // null.
            generalServiceException = ServiceErrorMapper.parseError(throwable, 1)
        } else {
            val e = ServiceErrorMapper.parseError(throwable, 1)
            if (e != null) {
                val code = e.code
                // Upper bounds are exclusive: 4000000–4009999 and 5000000–5999999 get the
                // download-failed message, so 4009999 matches but 4010000 does not.
                generalServiceException = if ((4000000 <= code && code < 4010000) || (5000000 <= code && code < 6000000)) {
                    e.withTitleAndMessage(context.getString(R.string.oops), context.getString(R.string.campaign_event_download_failed))
                } else if (4200000 <= code && code < 4300000) {
                    e.withTitleAndMessage(context.getString(R.string.oops), context.getString(R.string.data_loading_error_contact_cs))
                } else {
                    ServiceErrorMapper.defaultError(context)
                }
            } else {
                // When parsing gives no exception, the default error is used, so in this branch
                // the result is never null.
                generalServiceException = ServiceErrorMapper.defaultError(context)
            }
        }
        return DashboardApiError(generalServiceException)
    }

    fun loadItemDetails(itemId: String) {
        val purchaseBoostRequest = PurchaseBoostRequest(itemId)
        // Action and payment are turned into strings by concatenating them with an empty string;
        // results go to ResultDispatcher type 0 and errors to SwitchingCallback code 0.
        this.disposables.add(this.accountRepository.accountApi.updateTopupSettings(purchaseBoostRequest.addonId!!, "" + purchaseBoostRequest.action, "" + purchaseBoostRequest.payment, purchaseBoostRequest.startTimeForRoamBoost ?: "").subscribe(ResultDispatcher(this, 0), SwitchingCallback(this, 0)))
    }

    fun submitPurchase(itemId: String, action: String, status: DiscountAddon.ProductPurchaseStatus?) {
        // The purchase status is handed to both the success and the error consumer, so either path
        // can report against it.
        this.disposables.add(this.accountRepository.fetchAccount(itemId, action).subscribe(DiscountProductPurchaseConsumer(itemId, this, status), DiscountPurchaseErrorConsumer(this, status)))
    }

    fun loadUserInfo() {
        // With login v4, all users are fetched; otherwise only the stored user's profile is
        // fetched. Work runs on the IO scheduler and results are delivered on the main thread.
        disposables.add((if (contentConfig.loginV4Enabled()) userService.getUsers() else userService.getUserProfile(loginPreferences.getUserId()!!)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResultHandler(this, 0)))
    }

    /**
     * Activates the plus option's subscription; the CTA is disabled while the call runs.
     */
    fun subscribe(item: PlusOptionItem, cta: View) {
        changeSubscription(item, cta, true)
    }

    /**
     * Cancels the plus option's subscription; the CTA is disabled while the call runs.
     */
    fun unsubscribe(item: PlusOptionItem, cta: View) {
        changeSubscription(item, cta, false)
    }

    private fun changeSubscription(item: PlusOptionItem, cta: View, activate: Boolean) {
        val request = JuiceSubscriptionActionRequest(
            credentialsPreferences.getUserId() ?: "",
            UserPreferences.getInstance().getServiceInstanceNumber() ?: "",
            listOf(JuiceSubscription(productId = item.id))
        )
        val call = if (activate) juiceSubscriptionService.activateSubscription(request)
        else juiceSubscriptionService.cancelSubscription(request)
        cta.isEnabled = false
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            cta.isEnabled = true
            // The option flips only when the server reports success for its product.
            if (result.any { it.productId == item.id && it.success }) {
                item.enabled = activate
                refreshEvents.onNext(item)
            } else {
                apiErrorEvents.onNext(DashboardApiError())
            }
        }, { error ->
            cta.isEnabled = true
            apiErrorEvents.onNext(DashboardApiError(ServiceErrorMapper.parseError(error, 1)))
        }))
    }

    /** Runs the given actions, in order, through the action stream; the tapped view is not used. */
    fun act(actions: List<Action>?, view: View) {
        actions?.forEach { actionEvents.onNext(it) }
    }

    /**
     * Turns the plan setting add-on on for the account; the add-on's success or failure popup is
     * then shown with the given arguments.
     */
    fun activatePlan(addon: com.alsabex.api.model.settings.PlanSettingAddon, bundle: Bundle) {
        disposables.add(settingsRepository.updateSettings(UserPreferences.getInstance().getBankName(), addon.settingName!!, addon.settingValue!!)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addon.updateStatus?.purchaseSuccess?.popup?.let { popupWithArgs.value = Pair(it, bundle) }
            }, { error ->
                addon.updateStatus?.purchaseFailure?.popup?.let { popupWithArgs.value = Pair(it, bundle) }
                    ?: apiErrorEvents.onNext(DashboardApiError(ServiceErrorMapper.parseError(error, 1)))
            }))
    }

    /**
     * Applies the plan update for the account; its success or failure popup goes to the dashboard's
     * popup stream when asked from the dashboard, else to the popup action.
     */
    fun updatePlan(popup: com.alsabex.api.model.settings.PlanUpdatePopup, userPreferences: UserPreferences, dashboard: Boolean) {
        val show: (Action.Popup) -> Unit = {
            if (dashboard) {
                popupEvents.onNext(it)
            } else {
                popupAction.value = it
            }
        }
        disposables.add(settingsRepository.updateSettings(userPreferences.getBankName(), popup.id!!, popup.productAction!!)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                popup.purchaseStatus?.purchaseSuccess?.popup?.let(show)
            }, { error ->
                popup.purchaseStatus?.purchaseFailure?.popup?.let(show)
                    ?: apiErrorEvents.onNext(DashboardApiError(ServiceErrorMapper.parseError(error, 1)))
            }))
    }
}
