/*
 * Hosts the dashboard and turns integer screen-type codes, deep links, launch intents and
 * callbacks from many fragments into either a fragment pushed into one container or a direct
 * action such as opening a chat, an email, a dialog or another activity. Most routes end in
 * showFragment, which skips a tag that is already visible, can clear the back stack, and hands the
 * fragment to commitFragment for animation and commit. Lifecycle methods work in pairs: onCreate
 * registers the deep-link receiver and builds the dialog that onResume uses for update prompts,
 * onStart attaches the listeners and receivers that onStop removes, and onDestroy disposes the
 * shared CompositeDisposable.
 */
package com.alsabex.selfcare.v2.main

import access.UserTypeChecker
import app.main.helpers.BackStackChangeListener
import app.main.helpers.OpenCardUpdateRunnable
import app.animation.NoOpRunnable
import app.main.helpers.ShowErrorDialogRunnable
import app.main.helpers.OverlayPermissionClickListener
import app.main.helpers.DelayedDialogClickListener
import ui.tooltip.TooltipManager
import ui.tooltip.TooltipRequest
import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import preferences.SharedPrefBinding
import discover.network.DiscoverApi
import contextholder.ContextHolder
import app.prefs3.ServerSettings
import base.BaseDashboardActivity
import app.mapping2.ResultConsumer
import cards.CardsPresenter
import settings.flags.ChuckerFlags
import com.alsabex.api.model.account.BonusHistoryModel
import com.alsabex.api.model.account.LeaderBoardModel
import com.alsabex.api.model.account.NotificationType
import com.alsabex.api.model.account.PortInState
import com.alsabex.api.model.account.UserProfileModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.dashboard.telco.view.cards.CvsWebViewFragment
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInDialog
import com.alsabex.selfcare.data.map.NCLEventArticleFragment
import com.alsabex.selfcare.data.model.PortInStatusModel
import com.alsabex.selfcare.discover.melvimex.MelviMexFragment
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment
import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment
import com.alsabex.selfcare.discover.movies.MoviesSearchFragment
import com.alsabex.selfcare.discover.search.DiscoverSearchFragment
import com.alsabex.selfcare.tellelin.TelleLinFragment
import com.alsabex.selfcare.help.ChatHelpFragment
import com.alsabex.selfcare.help.IntlHelpFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.model.ads.AdvertisingJobService
import com.alsabex.selfcare.noncircles.ui.fragment.NCLCuratedEventsFragment
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverDashboardFragment
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverSettingsFragment
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventLikedFragment
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceCoverageInfoScreen
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeclarationScreen
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceProductFragment
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceSummaryScreen
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceWebViewScreen
import com.alsabex.selfcare.noncircles.ui.insurance.InsuredDetailsFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookUserDetailsFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventCategorySectionFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventOrderConfirmationFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventTimingsFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SisticAllEventsFragment
import com.alsabex.selfcare.stripe.StripeCardSetUpFragment
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteManageFragment
import com.alsabex.selfcare.sweetner.circlesinfinite.view.SubscriptionBillFragment
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment
import com.alsabex.selfcare.ui.activity.BaseFragmentActivity
import com.alsabex.selfcare.ui.bills.IntlBillFragment
import com.alsabex.selfcare.ui.bills.IntlBillHistory
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment
import com.alsabex.selfcare.ui.contacts.ContactBroadcastFragment
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import com.alsabex.selfcare.ui.dialog.CirclesInfiniteDialog
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment
import com.alsabex.selfcare.ui.fragment.AboutFragment
import com.alsabex.selfcare.ui.fragment.ProfileEditFragment
import com.alsabex.selfcare.ui.profile.PortNumberItem
import com.alsabex.selfcare.ui.fragment.SecuritySettingsFragment
import com.alsabex.selfcare.ui.fragment.CreditCardWarningFragment
import com.alsabex.selfcare.ui.fragment.BalanceFragment
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.BasePlanUpgradeFragment
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment
import com.alsabex.selfcare.ui.fragment.CallSettingsFragment
import com.alsabex.selfcare.ui.fragment.CancelTerminationFragment
import com.alsabex.selfcare.v2.dashboard.etc.rt.ReinstateTerminateFragment
import com.alsabex.selfcare.ui.fragment.EarlyUpgradeFragment
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment
import com.alsabex.selfcare.ui.fragment.DashboardCardsFragment
import com.alsabex.selfcare.ui.fragment.DiscountDetailsFragment
import com.alsabex.selfcare.ui.fragment.LeaderBoardDetailFragment
import com.alsabex.selfcare.ui.fragment.LeaderboardFragment2
import com.alsabex.selfcare.ui.fragment.NetworkPurchaseHelpFragment
import com.alsabex.selfcare.ui.fragment.RoamingPartnerFragment
import com.alsabex.selfcare.ui.fragment.OfflineRoamingHelpFragment
import com.alsabex.selfcare.ui.fragment.TroubleshootingFragment
import com.alsabex.selfcare.ui.fragment.UpdateCreditCardFragment
import com.alsabex.selfcare.ui.fragment.SubmitFragment
import com.alsabex.selfcare.ui.fragment.PortInFormFragment
import com.alsabex.selfcare.ui.fragment.ReferralCodeEditFragment
import com.alsabex.selfcare.ui.fragment.ReferralFragment
import com.alsabex.selfcare.ui.fragment.ReferralListFragment
import com.alsabex.selfcare.ui.fragment.SubPlusAddonListFragment
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment
import com.alsabex.selfcare.ui.fragment.RatesFragment
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment
import com.alsabex.selfcare.ui.fragment.ZendeskTicketChatHistoryFragment
import com.alsabex.selfcare.ui.fragment.registration.CountryFragment
import com.alsabex.selfcare.ui.notification.NotificationFragment
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalFragment
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalOrderFragment
import com.alsabex.selfcare.ui.profile.IntlProfileFragment
import com.alsabex.selfcare.ui.fragment.ProfileFragment
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment
import com.alsabex.selfcare.v2._5g.view._5gDashboardFragment
import com.alsabex.selfcare.v2.campaignevents.CampaignEventsFragment
import com.alsabex.selfcare.v2.changeplan.view.PlanDetailsFragment
import com.alsabex.selfcare.v2.changeplan.view.PlanListFragment
import com.alsabex.selfcare.v2.ecosystem.orderhistory.DiscoverOrderHistoryFragment
import com.alsabex.selfcare.v2.priveria.view.PriveRiaAddSimsFragment
import com.alsabex.selfcare.v2.priveria.view.PriveRiaDetailsFragment
import com.alsabex.selfcare.v2.priveria.view.PriveRiaHomeFragment
import com.alsabex.selfcare.v2.priveria.view.PriveRiaOrderSummaryFragment
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment
import com.alsabex.selfcare.v2.faq.view.SendEmailTicketFragment
import com.alsabex.selfcare.v2.insurance.view.InsuranceBuyFragment
import com.alsabex.selfcare.v2.insurance.view.InsuranceHomeFragment
import com.alsabex.selfcare.v2.insurance.view.OrderCancelFragment
import com.alsabex.selfcare.v2.insurance.view.OrderCancelSuccessFragment
import com.alsabex.selfcare.v2.insurancev2.InsuranceV2Fragment
import com.alsabex.selfcare.v2.login.LoginRegistrationActivity
import com.alsabex.selfcare.v2.main.navigation.data.Screen
import com.alsabex.selfcare.v2.main.roaming.view.RoamingFragment
import com.alsabex.selfcare.v2.multisim.view.AddMultiSimFragment
import com.alsabex.selfcare.v2.multisim.view.MultiSimDetailsFragment
import com.alsabex.selfcare.v2.multisim.view.MultiSimOrderSummaryFragment
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLithoFragment
import com.alsabex.selfcare.v2.badges.BadgesFragment
import com.alsabex.selfcare.v2.badges.RouletteFragment
import com.alsabex.selfcare.v2.portin.view.PortInStatusFragment
import com.alsabex.selfcare.v2.promocodes.view.PromoCodesFragment
import com.alsabex.selfcare.v2.quiltV2.view.PlanUsageBottomSheetFragment
import com.alsabex.selfcare.v2.referral.view.MyReferralsFragment
import com.alsabex.selfcare.v2.referral.view.leaderboard.LeaderboardFragment
import com.alsabex.selfcare.v2.referrals.ReferralsFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment
import com.alsabex.selfcare.v2.ralnenor.view.RalneNorHomeFragment
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragment
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragmentV2
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderFragment
import com.alsabex.selfcare.v2.secretprefs.PreferenceActivity
import com.alsabex.selfcare.v2.settings.view.IntlSettingsFragment
import com.alsabex.selfcare.v2.settings.view.MarketingSettingsFragment
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment
import com.alsabex.selfcare.v2.shop.view.PromotionDialogFragment
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.activate.SphereActivatePhysicalCardFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect.SphereSelectCountryFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDeleteAcctFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereManageAccountFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereUnlockCardSuccessFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionDetailFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEkycFragment
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportFragment
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportResultFragment
import com.alsabex.selfcare.v2.sphere.view.passport.SpherePassportFragment
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.SpherePassportRebuyFragment
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinAccountChangeFragment
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinCreateFragment
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinReenableFragment
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SphereSuccessActivationFragment
import com.alsabex.selfcare.v2.sphere.view.pin.card.SpherePinCardActivateFragment
import com.alsabex.selfcare.v2.sphere.view.pin.card.SpherePinCardChangeFragment
import com.alsabex.selfcare.v2.sphere.view.pin.card.SpherePinUnlockCardFragment
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetFragment
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment
import com.alsabex.selfcare.v2.voicemailguide.view.VoicemailGuideFragment
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment
import com.alsabex.selfcare.v2.vouchers.view.VouchersFragment
import com.google.gson.JsonObject
import app.payment.prefs.SupportDetails
import deeplinks.DeeplinkCallback
import androidx.appcompat.app.AlertDialog.Builder
import discount.DiscountHost
import io.reactivex.disposables.CompositeDisposable
import earlyupgrade.EarlyUpgradeClickListener
import app.shop.entertainer.EntertainerFragment
import app.ui.carousel.ErrorLogger
import eventlog.ArticleEventData
import app.instrumentation.ClickStreamTracker
import events.DeactivationListener
import events.NotificationListener
import app.util.ActivityUtils
import host.FragmentHost
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.io.Serializable
import java.lang.reflect.Proxy
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.core.app.JobIntentService
import listeners.DashboardDialogListener
import app.dashboard.paynow.ViewActionTask
import logging.Logger
import model.DeeplinkData
import app.model.ProductInfo
import navigation.ScreenLauncher
import navigation.ScreenNavigator
import navigation.ScreenOpener
import notifications.NotificationTypes
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import analytics.AppConfig
import app.prefs.AppConfig as CredentialsPrefs
import prefs.DiscoverPrefs
import app.prefs.UserPreferences
import referral.ReferralCardsPresenter
import remoteconfig.ChatUrlConfig
import remoteconfig.ConfigFlags
import remoteconfig.FeatureFlags
import remoteconfig.LiveChatConfig
import remoteconfig.remoteConfig
import remoteconfig.ServiceAccess
import remoteconfig.RemoteConfigs
import schedulers.SchedulerTransformers
import app.adapters.ActiveBonusesFragment
import screens.BackPressHandler
import app.adapters.CustomizePlanFragment
import app.adapters.CardFailureRunnable
import app.adapters.NotificationActionRunnable
import app.adapters.OfflineRoamingMenuFragment
import app.adapters.OfflineRoamingRatesFragment
import app.adapters.PaymentActionRunnable
import app.adapters.SoftwareLicenseFragment
import app.adapters.ZendeskTicketListFragment
import session.SessionCache
import app.payment.prefs.UserGuide
import app.click.SafeDialogFragment
import app.render.SphereEkycContainerFragment
import support.CardTracking
import support.openFaq
import support.openFeedback
import support.openHelpArticle
import tasks.DeferredActionRunnable
import toggles.AppFeatures
import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import androidx.transition.Fade
import transition.SharedElementTransition
import update.UpdateDialogHelper
import app.ui.observers.DeferredRunnable
import app.animation.AppUtils
import app.animation.DialogHelper
import android.os.SystemClock
import versioning.VersionComparator
import zendesk.support.requestlist.RequestListActivity
import app.support4.NotificationHelper

/**
 * Implements many fragment-facing callback interfaces so that fragments can ask their host to
 * navigate without knowing each other; most of these callbacks end in openScreen, createFragment
 * or showFragment. Subclasses can override navigateToTab, visibleFragments, isFragmentVisible and
 * clearBackStack. Some routes cast this activity to MainActivity, so those routes need a
 * MainActivity instance.
 */
abstract class LegacyDashboardActivity : BaseDashboardActivity(), FragmentHost, UpdateCreditCardFragment.HostListener,
    DashboardCardsFragment.Listener, PortNumberItem.ProfileFragmentProvider, ProfileFragment.ProfileFragmentFactory,
    ReferralFragment.Listener, PortInFormFragment.Listener, SubPlusAddonListFragment.ActivityHost,
    BonusScreenFragment.ReferralsLoadedListener, DeeplinkManager.DeeplinkHost, BonusScreenFragment.BonusNavigationListener, ScreenOpener,
    ScreenLauncher, ScreenNavigator, DeeplinkCallback, DiscountAddonDialogFragment.Listener,
    DiscountHost.Callback, map.FragmentNavigator, LeaderboardFragment2.LeaderboardListener,
    app.callbacks2.PortInStatusListener, com.alsabex.selfcare.ui.fragment.PortInFragment.PortInCallback {

    companion object {
        @JvmField
        val NONE = 0

        @JvmField
        val INITIAL_CODE = 0

        @JvmField
        val CLASS_INIT = 0
    }

    /**
     * Created on first use in onStart or onStop as BackStackChangeListener(this, 0) and then kept,
     * so the instance that onStart adds is the same one that onStop removes. Removing a different
     * instance would leave the first one attached to the fragment manager.
     */
    var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    /** Run once a dialog opened from an intent is done: handles what the intent still holds. */
    @JvmField val deferredCheck = Runnable { handleIntent(intent) }
    /**
     * Shared by logout, which creates a dialog only while this is null, and by
     * deactivationListener and onDestroy, which dismiss it if it is showing and set it back to
     * null so that a later logout can build a fresh one.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Built in onCreate with no title and not cancelable. onResume hands it to UpdateDialogHelper
     * for the update prompts, and onPause dismisses it whenever it is showing.
     */
    var dialog: Dialog? = null
    /**
     * Holds the overlay-permission prompt that openLiveChat builds, so that onPause can dismiss it
     * when the activity leaves the foreground.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Filled from a string resource in onCreate. Screen 2018 dials this number, so it stays empty
     * before onCreate has run.
     */
    var customerSupportVoicemail: String = ""

    /**
     * Collects the subscriptions made in onCreate, logout and onActivityResult. onStop calls
     * clear(), which disposes the current ones but keeps the container usable for later additions.
     * onDestroy calls dispose(), after which RxJava disposes anything added to the container
     * straight away.
     */
    val disposables = CompositeDisposable()

    /**
     * When isEnabled() returns true, openLiveChat opens the chat without checking the overlay
     * permission.
     */
    private val liveChatConfig: LiveChatConfig by remoteConfig<LiveChatConfig>()
    /**
     * Each field declared with 'by inject()' is resolved lazily from the Koin container on first
     * read, not when the activity is constructed, so these fields are only read after the
     * dependency graph is ready.
     */
    private val discoverPrefs: DiscoverPrefs by inject()
    val prefs: UserPreferences by inject()
    private val credentials: CredentialsPrefs by inject()
    val settings: UserGuide by inject()
    val supportContacts: SupportDetails by inject()
    val featureFlags: FeatureFlags by remoteConfig<FeatureFlags>()
    private val appConfig: AppConfig by inject()
    private val chatUrlConfig: ChatUrlConfig by remoteConfig<ChatUrlConfig>()
    private val configFlags: ConfigFlags by remoteConfig<ConfigFlags>()

    /**
     * Read only by screen 5005, which offers the speed test only when this checker supports the
     * stored user type.
     */
    val userTypeChecker: UserTypeChecker = region.BuildCountryConfig()

    /**
     * Clears pending notification tasks first and then posts NotificationActionRunnable 300 ms
     * later on the main handler. onStart registers this listener and onStop removes it, so
     * notifications raised while the activity is stopped do not reach it. notificationTapListener
     * also forwards into this same path.
     */
    val notificationListener: NotificationListener = object : NotificationListener.Adapter() {
        override fun onNotificationReceived(notificationModel: ProductInfo) {
            controllers().tasks().notificationTasks().clearPending()
            val activity: BaseFragmentActivity = this@LegacyDashboardActivity
            activity.mainHandler.postDelayed(NotificationActionRunnable(activity, notificationModel, 1), 300L)
        }
    }

    /**
     * On success it dismisses and drops any progress dialog, logs the event, and then relaunches
     * through prefs.relaunch only while the activity is not destroyed. That check means no
     * relaunch is started from a dead activity context. Like notificationListener, it is attached
     * only between onStart and onStop.
     */
    val deactivationListener: DeactivationListener = object : DeactivationListener.Adapter() {
        override fun onDeactivationSuccess() {
            val activity = this@LegacyDashboardActivity
            val progress = activity.progressDialog
            if (progress != null) {
                if (progress.isShowing) progress.dismiss()
                activity.progressDialog = null
            }
            Logger.tag("LegacyDashboardActivity").debug("onDeactivationSuccess")
            if (!ActivityUtils.isDestroyed(activity)) {
                activity.prefs.relaunch(activity, true)
            }
        }
    }

    /** A tap on a push's in-app dialog (LocalNotificationController.tapAction) goes where the notification says. */
    val notificationTapListener = object : app.dashboard.callback.ScreenActionListener.ScreenActionListenerAdapter() {
        // Forwards the tapped model to notificationListener, so a tap on the dialog goes through
        // the same clear-then-delay path as a received notification.
        override fun onItemRemoved(model: ProductInfo) = notificationListener.onNotificationReceived(model)
    }

    /** A push that arrives while the app is open (GcmIntentService's broadcast) shows as the in-app dialog. */
    val foregroundNotificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Hands the broadcast's extras to the dialog unchanged as its arguments. The dialog is
        // then shown under a fixed tag. onStart registers this receiver through
        // LocalBroadcastManager and onStop unregisters it.
        override fun onReceive(context: Context, intent: Intent) {
            app.notification.ForegroundNotificationDialog().apply { arguments = intent.extras }
                .show(supportFragmentManager, "ForegroundNotificationDialog")
        }
    }

    /**
     * Registered in onCreate as not exported, so other apps cannot deliver broadcasts to it, and
     * unregistered in onDestroy. Only the exact DEEP_LINK_ACTION that carries a non-blank
     * deep_link extra is routed. Any other action, or a null or blank extra, is ignored.
     */
    val deepLinkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION" == intent.action) {
                val deepLinkUrl = intent.getStringExtra("deep_link")
                if (deepLinkUrl != null && !deepLinkUrl.isBlank()) {
                    DeeplinkUtils.route(this@LegacyDashboardActivity, this@LegacyDashboardActivity, deepLinkUrl)
                }
            }
        }
    }

    /**
     * A blank event name sends nothing. For any other name, the event goes to AnalyticsTracker
     * with null for its three middle arguments and 0 for the last one.
     */
    fun trackUserAction(eventName: String, label: String? = null) {
        if (!eventName.isBlank()) {
            AnalyticsTracker.trackEvent(eventName, null, null, null, 0)
        }
    }

    /**
     * A null model shows nothing. Otherwise the model and the golden-ticket flag go to
     * LeaderBoardDetailFragment as its arguments, and the fragment is pushed with animation type 2
     * without clearing the back stack.
     */
    override fun onLeaderboardUpdated(leaderModel: LeaderBoardModel?, fromGoldenTicketEntry: Boolean) {
        if (leaderModel == null) return
        val fragment: Fragment = LeaderBoardDetailFragment()
        val arguments = Bundle()
        arguments.putSerializable("leader_model", leaderModel)
        arguments.putBoolean("is_from_golden_ticket_entry", fromGoldenTicketEntry)
        fragment.arguments = arguments
        showFragment(fragment, LeaderBoardDetailFragment.TAG, 2, false)
    }

    /**
     * Does nothing when a fragment with the same tag is already visible, so repeated taps do not
     * stack duplicates. A hidden fragment with that tag does not block a new one. For example, if
     * AboutFrag is visible, the call returns without committing, even with clearBackStack true, so
     * the back stack is not cleared either.
     */
    fun showFragment(fragment: Fragment?, tag: String?, screenType: Int, clearBackStack: Boolean) {
        if (!isFragmentVisible(tag)) {
            if (clearBackStack) clearBackStack()
            visibleFragments()
            commitFragment(fragment, tag, screenType, null, null)
        }
    }

    /**
     * Uses the same visibility gate as showFragment. It also passes the shared elements and the
     * tag of the fragment being replaced, and commitFragment takes its transition branch whenever
     * sharedTransitionElements is non-null.
     */
    fun showFragmentWithTransition(
        fragment: Fragment?,
        tag: String?,
        screenType: Int,
        clearBackStack: Boolean,
        sharedTransitionElements: Map<String, View>?,
        replaceFragmentTag: String?
    ) {
        if (!isFragmentVisible(tag)) {
            if (clearBackStack) clearBackStack()
            visibleFragments()
            commitFragment(fragment, tag, screenType, sharedTransitionElements, replaceFragmentTag)
        }
    }

    /**
     * Checks visibility, not membership: a fragment that is on the stack but hidden, or not yet
     * started, makes this return false.
     */
    override fun hasFragmentOnStack(fragmentTag: String): Boolean {
        return isFragmentVisible(fragmentTag)
    }

    fun openLiveChat(department: String?, defaultNote: String?) {
        logHelpAction("Help - Live Chat")
        // The chat can open without asking when the remote flag is on, when the OS is older than
        // Android 6 (which has no draw-over-apps permission to ask for), or when the app may
        // already draw overlays.
        val canOpenChat = liveChatConfig.isEnabled()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
        if (canOpenChat) {
            // Opens the chat 400 ms later through CardFailureRunnable, which receives the
            // department and the note unchanged.
            mainHandler.postDelayed(CardFailureRunnable(department, defaultNote, this), 400L)
            return
        }

        // Without the permission, and unless the activity is finishing, the user is asked first.
        // The positive button goes to OverlayPermissionClickListener with this app's package name.
        // The negative button goes to DelayedDialogClickListener with the same department and
        // note. The dialog is kept in alertDialog so that onPause can dismiss it.
        val appPackage = packageName
        if (!isFinishing) {
            alertDialog = Builder(this, 0).run {
                setTitle(R.string.zendesk_draw_overlay_dialog_title)
                setMessage(R.string.zendesk_draw_overlay_dialog_message)
                setPositiveButton(R.string.continue_, OverlayPermissionClickListener(appPackage, this@LegacyDashboardActivity))
                setNegativeButton(R.string.no, DelayedDialogClickListener(department, defaultNote, this@LegacyDashboardActivity))
                show()
            }
        }
    }

    /**
     * A blank label is dropped before it reaches AnalyticsTracker. Every help route in this class
     * passes a fixed non-blank label.
     */
    fun logHelpAction(label: String) {
        if (label.isBlank()) return

        AnalyticsTracker.logAction(this, label)
    }

    /**
     * Acts only when ReferralFragment is present and has both a card view and a presenter. If any
     * of these is missing, the call does nothing.
     */
    override fun onCardOffsetChanged(card: Int, offsetToTopPosition: Int) {
        val fragment = supportFragmentManager.findFragmentByTag(ReferralFragment.TAG)
        val referralFragment = if (fragment is ReferralFragment) fragment else null
        if (referralFragment != null) {
            val cardsView = referralFragment.cardsView
            if (cardsView != null) {
                val cardsPresenter: CardsPresenter? = cardsView.cardsPresenter
                if (cardsPresenter != null) {
                    // This unchecked cast throws ClassCastException if the card view holds a
                    // presenter of another type.
                    val presenter = cardsPresenter as ReferralCardsPresenter
                    // Card 2 stores the offset in valraRixOffset and card 3 in bonusCardOffset.
                    // Any other card number changes no offset, but the adapter below is rebuilt
                    // all the same.
                    if (card == 2) {
                        presenter.valraRixOffset = offsetToTopPosition
                    } else if (card == 3) {
                        presenter.bonusCardOffset = offsetToTopPosition
                    }
                    // A new adapter over the same items and config is set on the list, so the list
                    // rebinds and picks up the new offsets.
                    val adapter = presenter.CardsAdapter(presenter.cardItems, presenter.cardConfig)
                    presenter.binding.cardList.adapter = adapter
                }
            }
        }
    }

    /**
     * Delegates to openScreen, so it follows every per-code rule of openScreenWithTransition,
     * including its null returns.
     */
    override fun openFragment(screenType: Int, overwriteExisting: Boolean, bundle: Bundle?): BaseFragment? {
        return openScreen(screenType, overwriteExisting, bundle)
    }

    override fun onReferralsLoaded(bonusHistoryModelList: List<BonusHistoryModel>) {
        val fragment: Fragment = ReferralListFragment()
        val arguments = Bundle()
        // putSerializable needs a Serializable object. A List implementation that is not
        // Serializable fails here with ClassCastException.
        arguments.putSerializable("referral_list", bonusHistoryModelList as Serializable)
        fragment.arguments = arguments
        showFragment(fragment, ReferralListFragment.TAG, 2, false)
    }

    override fun onNavigate(fragment: Fragment?, referralCode: String) {
        val f: Fragment = ReferralCodeEditFragment()
        val arguments = Bundle()
        arguments.putString("referral_code_key", referralCode)
        f.arguments = arguments
        // When a calling fragment is given, it becomes the target with request code 1001, so that
        // ReferralCodeEditFragment can send its result back to it. With null, no target is set.
        fragment?.let { f.setTargetFragment(it, 1001) }
        showFragment(f, ReferralCodeEditFragment.TAG, 2, false)
    }

    /**
     * Passes the port-in state and the form item to PortInFormFragment as its arguments, and
     * pushes the fragment without clearing the back stack.
     */
    override fun openPortInForm(portInState: PortInState, formItem: Int) {
        val fragment: Fragment = PortInFormFragment()
        val arguments = Bundle()
        arguments.putSerializable("port_in_model_key", portInState)
        arguments.putInt("port_in_form_item", formItem)
        fragment.arguments = arguments
        showFragment(fragment, PortInFormFragment.TAG, 2, false)
    }

    override fun showErrorDialog(errorTitle: String, errorMessage: String) {
        // The dialog is posted 200 ms later instead of being shown at once. The runnable receives
        // this activity together with the title and the message.
        mainHandler.postDelayed(ShowErrorDialogRunnable(this, errorTitle, errorMessage), 200L)
    }

    /**
     * Chooses one of three dialogs in priority order. A stored failed-migration date wins even
     * when the user is already upgraded. Next comes a pending port-in or a completed upgrade.
     * Otherwise the user gets the upgrade offer.
     */
    override fun showCirclesSwitchUpgradeDialog() {
        val isFailedMigrationAttempt = prefs.getFailedMigrationDate() != null
        val isUpgradedOrInEarlyUpgradeProcess =
            prefs.getPreferences().getBoolean("is_portin_pending", false) || prefs.isUpgraded()
        val isFreeMigration = prefs.isFreeMigration()

        if (isFailedMigrationAttempt) {
            DialogHelper.createDialog(
                this,
                getString(R.string.circles_switch_upgrade_failed_dialog_title),
                getString(
                    R.string.circles_switch_upgrade_failed_dialog_message,
                    AppUtils.formatDate(prefs.getFailedMigrationDate())
                ),
                DashboardDialogListener(this, 2),
                NoOpRunnable.INSTANCE,
                getString(R.string.retry_now),
                getString(R.string.close)
            ).show()
        } else if (isUpgradedOrInEarlyUpgradeProcess) {
            DialogHelper.createDialog(
                this,
                getString(R.string.circles_switch_already_upgraded_dialog_title, prefs.getUpgradedNumber()),
                getString(R.string.circles_switch_already_upgraded_dialog_message),
                NoOpRunnable.INSTANCE,
                null,
                getString(R.string.close),
                null
            ).show()
        } else {
            // In the offer, only free migration adds the extra message text, a positive button and
            // DeferredRunnable(this, 5). For example, with isFreeMigration true the message is the
            // base text followed by the free-migration text. When it is false, the positive text
            // is empty and no listener is passed.
            var message = getString(R.string.circles_switch_upgrade_dialog_message)
            val positiveAction: String
            val listener: DeferredRunnable?
            if (isFreeMigration) {
                message += getString(R.string.circles_switch_upgrade_dialog_free_message)
                positiveAction = getString(R.string.circles_switch_upgrade_dialog_positive)
                listener = DeferredRunnable(this, 5)
            } else {
                listener = null
                positiveAction = ""
            }

            DialogHelper.createDialog(
                this,
                getString(R.string.circles_switch_upgrade_dialog_title),
                message,
                listener,
                NoOpRunnable.INSTANCE,
                positiveAction,
                getString(R.string.close)
            ).show()
        }
    }

    /**
     * Forwards the link with no referrer. processDeeplink returns false without routing when the
     * link is null or empty.
     */
    override fun onLinkClicked(deeplink: String?) {
        processDeeplink(deeplink, null, null)
    }

    /**
     * Calls the transition variant with no shared elements and no tag to replace, so
     * commitFragment takes its animation path.
     */
    override fun openScreen(screenType: Int, overwriteExisting: Boolean, bundle: Bundle?): BaseFragment? {
        return openScreenWithTransition(screenType, overwriteExisting, bundle, null, null)
    }

    /**
     * Maps a screen type to a fragment and a tag. Branches that only set both values fall through
     * to the single showFragment call at the end, with animation type 2. Branches that return
     * early do one of three things: show a fragment with their own tag and animation type, perform
     * an action and return null, or refuse by returning null. An unknown code returns null.
     */
    override fun openScreenWithTransition(
        screenType: Int,
        overwriteExisting: Boolean,
        bundle: Bundle?,
        sharedTransitionElements: Map<String, View>?,
        replaceFragmentTag: String?
    ): BaseFragment? {
        // The returned fragment is the one handed to showFragment, even when showFragment skipped
        // the commit because its tag was already visible. Each branch that reaches the final
        // showFragment call sets its own tag.
        var fragment: BaseFragment? = null
        var tag: String? = ""
        when (screenType) {
            2007 -> {
                fragment = BonusScreenFragment()
                fragment.arguments = bundle
                tag = BonusScreenFragment.TAG
            }
            2037 -> {
                fragment = ActiveBonusesFragment.newInstance(bundle)
                tag = "ActiveBonusesFrag"
            }
            2038 -> {
                // Opening this screen first writes false to its badge flag in settings, then
                // builds CirclesFirstFragment with null arguments, so the incoming bundle is not
                // used.
                settings.putBoolean(" golden_badge_show", false)
                fragment = CirclesFirstFragment.newInstance(null)
                tag = CirclesFirstFragment.TAG
            }
            // Limited-access accounts get nothing for either profile code. Other accounts get the
            // profile with animation type 4, and overwriteExisting is passed as clearBackStack.
            1002, 1016 -> {
                if (credentials.isLimitedAccess()) return null
                fragment = IntlProfileFragment.newInstance(bundle)
                showFragment(fragment, "IntlProfileFragment", 4, overwriteExisting)
                return fragment
            }
            1003 -> {
                // Clears the customize badge, and also clears is_plan_upgraded when it is set. The
                // bundle becomes the fragment's arguments only when one is given.
                settings.putBoolean("customize_upgrade_badge_show", false)
                if (prefs.isPlanUpgraded()) prefs.putBoolean("is_plan_upgraded", false)
                val customizePlanFragment = CustomizePlanFragment()
                if (bundle != null) customizePlanFragment.arguments = bundle
                fragment = customizePlanFragment
                tag = "CustomizePlanFragment"
            }
            1004 -> {
                settings.putBoolean(" bill_page_revamp_badge_show", false)
                fragment = IntlBillFragment()
                tag = "IntlBillFragment"
            }
            1005 -> {
                // Limited-access accounts go to the feedback flow through openChatHelp instead of
                // the help screen. The help-button event is tracked only for the other accounts.
                if (credentials.isLimitedAccess()) {
                    openChatHelp()
                    return null
                }
                trackUserAction("helpButtonTapped")
                fragment = IntlHelpFragment()
                tag = "IntlHelpFragment"
            }
            1006 -> {
                fragment = DiscountDetailsFragment()
                tag = DiscountDetailsFragment.TAG
            }
            1007 -> {
                // The view event is logged only when tracking is not opted out. The settings
                // fragment opens in both cases.
                if (!credentials.isTrackingOptedOut()) {
                    ClickStreamTracker.trackView(
                        "85d83310-832a-4477-9b1f-b3f64f8eb1df", ViewIdentifierType.uuid, null,
                        UserAction.click, ClickStreamTracker.tagsFor(getString(R.string.view_dashboard))
                    )
                }
                fragment = IntlSettingsFragment.newInstance(bundle)
                tag = "IntlSettingsFragment"
            }
            1009 -> {
                fragment = BalanceFragment()
                tag = BalanceFragment.TAG
            }
            // Both codes open EarlyUpgradeFragment only for free-migration users. Any other user
            // gets null, and nothing is shown.
            1010, 2014 -> {
                if (prefs.isFreeMigration()) {
                    fragment = EarlyUpgradeFragment.newInstance(bundle)
                    tag = EarlyUpgradeFragment.TAG
                } else {
                    return null
                }
            }
            1011 -> {
                fragment = BasePlanUpgradeFragment.newInstance(bundle)
                tag = "BasePlanUpgradeFrag"
            }
            1015 -> {
                fragment = EntertainerFragment.newInstance(bundle)
                tag = "EntertainerFragment"
            }
            1017 -> {
                fragment = ApplyPromoCodeFragment.newInstance(bundle)
                tag = ApplyPromoCodeFragment.TAG
            }
            2001 -> {
                // When the external chat feature is on, the chat URL replaces the in-app live chat
                // and nothing else in this branch runs, not even the click logging.
                if (AppFeatures.Provider.get().isExternalChatEnabled()) {
                    openChat()
                    return null
                }

                var ticketSubject = ""
                var department: String? = null
                if (bundle != null) {
                    department = bundle.getString("department")
                    // A chat_note long becomes a ticket reference in the subject through
                    // AppUtils.formatTicketId. Without it the subject stays an empty string.
                    if (bundle.containsKey("chat_note")) {
                        val ticketId = AppUtils.formatTicketId(bundle.getLong("chat_note"))
                        ticketSubject = "This is a resume chat #$ticketId"
                    }

                    // The parents and the tags are read only when their keys exist. A value under
                    // instrumentation_tags that is not a HashMap is ignored instead of being cast.
                    val parentKey = if (bundle.containsKey("instrumentation_parents")) {
                        bundle.getStringArrayList("instrumentation_parents")
                    } else {
                        null
                    }

                    var instrumentationTags: HashMap<*, *>? = null
                    if (bundle.containsKey("instrumentation_tags")) {
                        val serializable = bundle.getSerializable("instrumentation_tags")
                        if (serializable is HashMap<*, *>) instrumentationTags = serializable
                    }

                    // The click is logged only when a bundle was given. A call with no bundle goes
                    // straight to the chat, with a null department and an empty subject.
                    ClickStreamTracker.logAction(
                        "7b97abcd-b0d0-442f-adec-b9f0d606865c",
                        ViewIdentifierType.uuid,
                        null,
                        UserAction.click,
                        parentKey,
                        instrumentationTags
                    )
                }

                // The department and the subject reach openLiveChat, which may still ask for the
                // overlay permission before the chat opens.
                openLiveChat(department, ticketSubject)
                return null
            }
            2002 -> {
                fragment = NotificationFragment.newInstance(bundle)
                tag = "NotificationFragment2"
            }
            2003 -> {
                // Redirects to screen 70000 when both Stripe flags are on, unless the bundle says
                // it came from there with from_stripe true. For example, a null bundle redirects,
                // from_stripe false redirects, and from_stripe true shows UpdateCreditCardFragment
                // with the bundle as its arguments.
                if (AppFeatures.Provider.get().isStripeEnabled() && featureFlags.isStripeSetupEnabled()
                    && (bundle != null && !bundle.getBoolean("from_stripe", false) || bundle == null)
                ) {
                    return openScreen(70000, overwriteExisting, bundle)
                }
                fragment = UpdateCreditCardFragment()
                fragment.arguments = bundle
                tag = UpdateCreditCardFragment.TAG
            }
            // These three codes go through createFragment with no profile and fromSettings true.
            // Codes 2005 and 2006 get an empty Bundle when none is given.
            2004 -> return createFragment(2004, null, true, bundle)
            2005 -> return createFragment(2005, null, true, bundle ?: Bundle())
            2006 -> return createFragment(2006, null, true, bundle ?: Bundle())
            2008 -> {
                fragment = LeaderboardFragment()
                tag = "LeaderboardFragment"
            }
            // Reads IS_FROM_SETTINGS with a default of true, and a null bundle also gives true.
            // The one-argument createFragment then logs a click and shows the port-in screen.
            2009 -> return createFragment(bundle?.getBoolean("IS_FROM_SETTINGS", true) ?: true)
            2010 -> {
                // Sends an email with the support address and subject from AppUtils, after logging
                // the help action. No fragment is shown.
                logHelpAction("Help - Email")
                AppUtils.sendEmail(this, AppUtils.getSupportEmail(), AppUtils.getEmailSubject())
                return null
            }
            2011 -> {
                logHelpAction("Help - FAQ")
                // openFaq receives the bundle as given, including null.
                openFaq(bundle)
                return null
            }
            2012 -> {
                // Applies the stored identity to the support client before its request list
                // activity opens.
                NotificationHelper.zendeskSupport.applyIdentity()
                RequestListActivity.builder().show(this)
                return null
            }
            3001 -> {
                // With kick true the user is logged out at once. Otherwise
                // DeferredActionRunnable(this, 2) runs 240 ms later. A missing bundle, or a bundle
                // without the key, counts as false.
                if (bundle?.getBoolean("kick") == true) {
                    logout()
                    return null
                }
                mainHandler.postDelayed(DeferredActionRunnable(this, 2), 240L)
                return null
            }
            3002 -> {
                fragment = AboutFragment()
                tag = "AboutFrag"
            }
            3022 -> {
                fragment = SoftwareLicenseFragment()
                tag = "AboutSoftwareLicenseFragment"
            }
            3023 -> {
                fragment = MarketingSettingsFragment()
                tag = "MarketingSettingsFragment"
            }
            9000 -> {
                fragment = RoamingFragment.newInstance(bundle)
                tag = "RoamingFragment"
            }
            // Returns null without showing anything.
            9001 -> return null
            10004 -> {
                // Shown with its own tag and animation type 2, but the method returns null, so the
                // caller gets no fragment reference even though one is committed.
                showFragment(DiscoverDashboardFragment().apply { arguments = bundle }, "DiscoverDashboardFragment", 2, overwriteExisting)
                return null
            }
            10030 -> {
                // When the remote flag is off, this code returns null and nothing is shown.
                if (!configFlags.isMelviMexEnabled()) return null
                fragment = MelviMexFragment()
                tag = "MelviMexFragment"
            }
            10031 -> {
                fragment = DiscoverSearchFragment()
                // Uses animation type 3, which slides the screen up from the bottom, and returns
                // the fragment.
                showFragment(fragment, "DiscoverSearchFrag", 3, overwriteExisting)
                return fragment
            }
            13001 -> {
                // The event is tracked before the checks. There are three fallbacks, tried in
                // order: the external chat URL, then the in-app chat through screen 2001 when the
                // chat client is enabled, and finally ChatHelpFragment shown from the bottom. Each
                // fallback returns null.
                trackUserAction("contactUsliveChatButtonTapped")
                if (AppFeatures.Provider.get().isExternalChatEnabled()) {
                    openChat()
                    return null
                }
                if (NotificationHelper.zendeskChat.isChatEnabled()) {
                    // This re-enters openScreenWithTransition with code 2001 and no bundle, so the
                    // live chat opens without a department, a note or click logging.
                    showScreen(2001, false)
                    return null
                }
                showFragment(ChatHelpFragment(), "ChatHelpFragment", 3, overwriteExisting)
                return null
            }
            13002 -> {
                fragment = SendEmailTicketFragment.newInstance(bundle)
                tag = "SendEmailTicketFragment"
            }
            18000 -> {
                // Clears the session cache before starting the login activity with the bundle's
                // extras. This activity is not finished here.
                SessionCache.entries.clear()
                val loginIntent = Intent(this, LoginRegistrationActivity::class.java)
                if (bundle != null) loginIntent.putExtras(bundle)
                startActivity(loginIntent)
                return null
            }
            18001 -> {
                // When a url is present it is opened, and it is signed with AuthLinkSigner first
                // when addAuth is true. The branch then still falls through to show
                // EventBookUserDetailsFragment with the same bundle. Without a url, only the
                // fragment is shown.
                val url = bundle?.getString("url")
                val addAuth = bundle?.getBoolean("addAuth", false) ?: false
                if (url != null) {
                    AppUtils.openUrl(
                        this,
                        if (addAuth) AuthLinkSigner.sign(this, url, credentials) else url,
                        false
                    )
                }
                fragment = EventBookUserDetailsFragment()
                fragment.arguments = bundle
                tag = "EventBookUserDetailsFragment"
            }
            19000 -> {
                fragment = VouchersFragment()
                // Both voucher screens use animation type 4 and return the fragment they pushed.
                showFragment(fragment, "VouchersFragment", 4, overwriteExisting)
                return fragment
            }
            19001 -> {
                fragment = VoucherDetailFragment.newInstance(bundle)
                showFragment(fragment, "VoucherDetailFragment", 4, overwriteExisting)
                return fragment
            }
            2015 -> {
                // Opens a fixed help article id through the support client. The two trailing nulls
                // are passed on to openArticle.
                NotificationHelper.zendeskSupport.openArticle(this, 115002403374L, null, null)
                return null
            }
            2016 -> {
                NotificationHelper.zendeskSupport.openArticle(this, 115002390293L, null, null)
                return null
            }
            2017 -> {
                trackUserAction("contactUsEmailButtonTapped")
                // Opens an email to the support address taken from the injected SupportDetails.
                AppUtils.openEmail(this, supportContacts.email)
                return null
            }
            2018 -> {
                trackUserAction("contactUsVoicemailButtonTapped")
                // Dials the voicemail number that onCreate read from resources.
                AppUtils.callNumber(this, customerSupportVoicemail)
                return null
            }
            // Codes 2019 to 2022 each open their own fixed article id through openHelpArticle and
            // show no fragment.
            2019 -> {
                openHelpArticle(115000019493L)
                return null
            }
            2020 -> {
                openHelpArticle(115000018214L)
                return null
            }
            2021 -> {
                openHelpArticle(115000018254L)
                return null
            }
            2022 -> {
                openHelpArticle(115000020734L)
                return null
            }
            // Both codes open the same RalreTorFragment under one tag, so while either one is
            // visible, a request for the other is skipped.
            2023, 14008 -> {
                fragment = RalreTorFragment.newInstance(bundle)
                tag = "RalreTorFragment"
            }
            2041 -> {
                fragment = ContactBroadcastFragment.newInstance(bundle)
                tag = ContactBroadcastFragment.TAG
            }
            2062 -> {
                fragment = PortInStatusFragment.newInstance(bundle)
                tag = "PortInStatusFragment"
            }
            3010 -> {
                fragment = SecuritySettingsFragment()
                tag = SecuritySettingsFragment.TAG12
            }
            3020 -> {
                // The incoming bundle is replaced by one holding only IS_FROM_SETTINGS true. The
                // back stack is cleared whenever this screen is actually shown, whatever
                // overwriteExisting says.
                fragment = ReferralFragment()
                val referralFragmentBundle = Bundle()
                referralFragmentBundle.putBoolean("IS_FROM_SETTINGS", true)
                fragment.arguments = referralFragmentBundle
                showFragment(fragment, ReferralFragment.TAG, 2, true)
                return fragment
            }
            3201 -> {
                // Shown as a bottom sheet dialog instead of being pushed on the stack, so this
                // code returns null.
                val usageSheet = PlanUsageBottomSheetFragment.newInstance(bundle)
                usageSheet.showDialog(supportFragmentManager, "PlanUsageBottomSheetFragment")
                return null
            }
            5001 -> {
                // Codes 5001 and 5003 build CountryFragment alike and differ only in the second
                // argument, true here and false for 5003. A null bundle counts as not coming from
                // settings.
                fragment = CountryFragment.newInstance(
                    bundle != null && bundle.getBoolean("IS_FROM_SETTINGS", false), true
                )
                tag = "CountryFragment2"
            }
            8000 -> {
                val promotionDialogFragment: SafeDialogFragment = PromotionDialogFragment()
                // The tag lookup stops a second promotion dialog from being shown while one is
                // already in the fragment manager.
                if (supportFragmentManager.findFragmentByTag("PromotionalBannerDialogFrag") == null) {
                    promotionDialogFragment.showDialog(supportFragmentManager, "PromotionalBannerDialogFrag")
                }
                return null
            }
            8500 -> {
                fragment = _5gDashboardFragment.newInstance(bundle)
                tag = "_5gDashboardFragment"
            }
            8550 -> {
                fragment = MultiSimDetailsFragment.newInstance(bundle)
                tag = "MultiSimDetailsFragment"
            }
            9020 -> return null
            9100 -> {
                // The voicemail guide opens only when the remote ServiceAccess flag allows it.
                // Otherwise this code returns null.
                if (RemoteConfigs.get(ServiceAccess::class.java).isVoicemailGuideEnabled()) {
                    fragment = VoicemailGuideFragment.newInstance(bundle)
                    tag = "VoicemailGuideFragment"
                } else {
                    return null
                }
            }
            10014 -> {
                fragment = SisticAllEventsFragment.newInstance(bundle)
                tag = "SisticAllEventsFrag"
            }
            10028 -> {
                // When the curated-events flag is off, this code returns null and nothing is
                // shown.
                if (!configFlags.isCuratedEventsEnabled()) return null
                fragment = NCLCuratedEventsFragment.newInstance(bundle)
                tag = "NCLCuratedEventsFrag"
            }
            10041 -> {
                fragment = MoviesNearbyFragment()
                tag = "MoviesNearbyFragment"
            }
            12000 -> {
                fragment = com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment.newInstance(bundle)
                tag = "SphereFragment"
            }
            // Several Sphere screens get an empty Bundle instead of null, so their newInstance
            // always receives a non-null argument.
            12001 -> {
                fragment = SphereTransactionDetailFragment.newInstance(bundle ?: Bundle())
                tag = "SphereTxnDetailFrag"
            }
            12002 -> {
                fragment = SphereSelectCountryFragment.newInstance(bundle ?: Bundle())
                tag = "SphereSelectCountryFragment"
            }
            12003 -> {
                fragment = SphereManageAccountFragment.newInstance(bundle ?: Bundle())
                tag = "SphereManageAccountFrag"
            }
            12004 -> {
                fragment = SpherePinCreateFragment.newInstance(bundle)
                tag = "SpherePinCreateFragment"
            }
            12005 -> {
                fragment = SpherePinAccountChangeFragment.newInstance(bundle)
                tag = "SpherePinAccountChangeFragment"
            }
            12006 -> {
                fragment = SpherePinCardChangeFragment.newInstance(bundle)
                tag = "SpherePinCardChangeFragment"
            }
            12007 -> {
                fragment = SphereActivatePhysicalCardFragment.newInstance(bundle)
                tag = "SphereActivatePhysicalCardFragment"
            }
            12008 -> {
                fragment = SpherePinCardActivateFragment.newInstance(bundle)
                tag = "SpherePinCardActivateFragment"
            }
            12009 -> {
                fragment = SphereSuccessActivationFragment.newInstance(bundle)
                tag = "SphereSuccessActivationFragment"
            }
            12010 -> {
                fragment = SphereDeleteAcctFragment.newInstance(bundle ?: Bundle())
                tag = "SphereDeleteAcctFragment"
            }
            12011 -> {
                fragment = SpherePinUnlockCardFragment.newInstance(bundle)
                tag = "SpherePinUnlockCardFragment"
            }
            12012 -> {
                fragment = SphereUnlockCardSuccessFragment.newInstance(bundle)
                tag = "SphereUnlockCardSuccessFragment"
            }
            12013 -> {
                fragment = SphereEkycFragment.newInstance(bundle ?: Bundle())
                tag = "SphereEkycFragment"
            }
            12014 -> {
                fragment = SphereTopupFragment.newInstance(bundle ?: Bundle())
                tag = "SphereTopupFragment"
            }
            12015 -> {
                fragment = SpherePinReenableFragment.newInstance(bundle)
                tag = "SphPinReenableFragment"
            }
            12016 -> {
                fragment = SpherePinResetFragment.newInstance(bundle)
                tag = "PinResetFragment"
            }
            // Uses the same tag as code 12013, so while either of the two screens is visible,
            // showFragment skips the other.
            12017 -> {
                fragment = SphereEkycContainerFragment.newInstance(bundle ?: Bundle())
                tag = "SphereEkycFragment"
            }
            12018 -> {
                fragment = SpherePassportFragment()
                tag = "SphPassportDashboard"
            }
            12019 -> {
                fragment = SphereActivatePassportFragment.newInstance(bundle)
                tag = "SphActivatePassport"
            }
            12020 -> {
                fragment = SphereActivatePassportResultFragment.newInstance(bundle)
                tag = "SphereActivatePassportResultFragment"
            }
            12021 -> {
                fragment = SpherePassportRebuyFragment.newInstance(bundle)
                tag = "SphPassportRebuyHost"
            }
            15007 -> {
                fragment = ContactBroadcastFragment()
                fragment.arguments = bundle
                tag = ContactBroadcastFragment.TAG
            }
            20001 -> {
                fragment = ContactUsFragment()
                fragment.arguments = bundle
                tag = "ContactUsFragment"
            }
            20002 -> {
                fragment = CategoriesFragment()
                fragment.arguments = bundle
                tag = "CategoriesFragmentV2"
            }
            30001 -> {
                fragment = NpsLithoFragment()
                tag = "NpsLithoFragment"
            }
            30002 -> {
                fragment = BadgesFragment()
                fragment.arguments = bundle
                tag = "BadgesFragment"
            }
            30004 -> {
                fragment = RouletteFragment()
                fragment.arguments = bundle
                tag = "RouletteFragment"
            }
            30003 -> {
                fragment = UsageLogsFragment.newInstance(bundle)
                tag = "UsageLogsFragment"
            }
            // The tag lookup keeps a single OptInDialog. Because this is a dialog and not a stack
            // entry, the code returns null.
            40000 -> {
                val optInDialog: SafeDialogFragment = OptInDialog()
                if (supportFragmentManager.findFragmentByTag("OptInDialog") == null) {
                    optInDialog.showDialog(supportFragmentManager, "OptInDialog")
                }
                return null
            }
            // Each plan-renewal screen is pushed with animation type 2 and clearBackStack false,
            // whatever overwriteExisting says.
            40001 -> {
                fragment = PlanRenewalFragment.newInstance(bundle)
                showFragment(fragment, "PlanRenewalSummaryFragment", 2, false)
                return fragment
            }
            40003 -> {
                // Codes 40003 and 40004 share the PlanRenewalOrderFragment tag. Code 40004 also
                // needs the upsell feature and returns null without it.
                val planRenewalOrderFragment = PlanRenewalOrderFragment()
                planRenewalOrderFragment.arguments = bundle
                showFragment(planRenewalOrderFragment, "PlanRenewalOrderFragment", 2, false)
                return planRenewalOrderFragment
            }
            40004 -> {
                if (AppFeatures.Provider.get().isPlanRenewalUpsellEnabled()) {
                    fragment = PlanRenewalOrderFragment()
                    fragment.arguments = bundle
                    showFragment(fragment, "PlanRenewalOrderFragment", 2, false)
                    return fragment
                }
                return null
            }
            50001 -> {
                fragment = InsuranceHomeFragment()
                tag = "InsuranceHomeFragment"
            }
            50002 -> {
                fragment = InsuranceBuyFragment.newInstance(bundle)
                showFragment(fragment, "InsuranceBuyHost", 2, false)
                return fragment
            }
            // All three codes show the same success screen under one tag, with the bundle passed
            // through.
            50006, 50008, 50009 -> {
                fragment = OrderCancelSuccessFragment.newInstance(bundle)
                showFragment(fragment, "OrderCancelSuccessFragment", 2, false)
                return fragment
            }
            50007 -> {
                val cancelFragment = OrderCancelFragment()
                showFragment(cancelFragment, "OrderCancelFragment", 2, false)
                // When InsuranceHomeFragment exists, it becomes the cancel screen's target with
                // request code 200. Without it, no target is set, but the cancel screen is still
                // shown and returned.
                val homeFragment = supportFragmentManager.findFragmentByTag("InsuranceHomeFragment")
                if (homeFragment != null) {
                    cancelFragment.setTargetFragment(homeFragment, 200)
                }
                return cancelFragment
            }
            50010 -> {
                fragment = InsuranceV2Fragment.newInstance(bundle)
                showFragment(fragment, "InsuranceV2Fragment", 2, false)
                return fragment
            }
            60000 -> {
                fragment = RalneNorHomeFragment.newInstance(bundle)
                tag = "RalneNorHomeFragment"
            }
            60001 -> {
                fragment = RalneNorOrderFragment.newInstance(bundle)
                showFragment(fragment, "RalneNorOrderFragment", 2, false)
                return fragment
            }
            60002 -> {
                fragment = RalneNorLabelFragment.newInstance(bundle)
                showFragment(fragment, "RalneNorLabelFragment", 2, false)
                return fragment
            }
            // Codes 60002 and 60003 share one tag, so while either label screen is visible, a
            // request for the other is skipped.
            60003 -> {
                fragment = RalneNorLabelFragmentV2.newInstance(bundle)
                showFragment(fragment, "RalneNorLabelFragment", 2, false)
                return fragment
            }
            65000 -> {
                fragment = PriveRiaHomeFragment.newInstance(bundle)
                tag = "PriveRiaHomeFragment"
            }
            65001 -> {
                fragment = PriveRiaDetailsFragment.newInstance(bundle)
                tag = "PriveRiaDetailsFragment"
            }
            65002 -> {
                fragment = PriveRiaAddSimsFragment.newInstance(bundle)
                tag = "PriveRiaAddSimsFragment"
            }
            65003 -> {
                fragment = PriveRiaOrderSummaryFragment.newInstance(bundle)
                tag = "PriveRiaOrderSummaryFragment"
            }
            65010 -> {
                fragment = PlanListFragment.newInstance(bundle)
                tag = "PlanListFragment"
            }
            65011 -> {
                fragment = PlanDetailsFragment.newInstance(bundle)
                tag = "PlanDetailsFragment"
            }
            70000 -> {
                fragment = StripeCardSetUpFragment.newInstance(bundle)
                tag = "StripeCardSetUpFragment"
            }
            80000 -> {
                fragment = MultiSimOrderSummaryFragment.newInstance(bundle)
                tag = "MultiSimsOrderSummaryFragment"
            }
            80001 -> {
                fragment = AddMultiSimFragment.newInstance(bundle)
                tag = "AddMultiSimsFragment"
            }
            80002 -> {
                fragment = PromoCodesFragment.newInstance(bundle)
                tag = "PromoCodesFragment"
            }
            // These two codes at the top of the Int range launch tools instead of fragments, and
            // both return null.
            2147483646 -> {
                // Builds the ChuckerFlags preference category as a proxy backed by its @SharedPrefBinding preferences
                val annotation = ChuckerFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
                // require throws IllegalArgumentException when ChuckerFlags is not an interface or
                // lacks @SharedPrefBinding, before any proxy is built.
                require(ChuckerFlags::class.java.isInterface && annotation != null) {
                    "Class ${ChuckerFlags::class.java} is not an interface or lacks @Category annotation"
                }
                // The proxy class is defined in the app context's class loader, so that loader
                // must be able to see the ChuckerFlags interface.
                val classLoader = ContextHolder.context.classLoader
                val interfaces = arrayOf<Class<*>>(ChuckerFlags::class.java)
                val categoryPreferences = PrefStore(ContextHolder.context, annotation)
                val simpleName = ChuckerFlags::class.java.simpleName
                // Calls on the proxy are dispatched to FeatureFlagsHandler, which is backed
                // by the category preferences.
                val chuckerFlags = Proxy.newProxyInstance(
                    classLoader, interfaces, FeatureFlagsHandler(categoryPreferences, simpleName)
                ) as ChuckerFlags
                // This call goes through the proxy, so FeatureFlagsHandler decides what launch
                // does.
                chuckerFlags.launch()
                return null
            }
            2147483647 -> {
                // Starts the preference screen as its own activity. The fragment stack is left
                // unchanged.
                startActivity(Intent(this, PreferenceActivity::class.java))
                return null
            }
            14001 -> {
                fragment = TroubleshootingFragment.newInstance(bundle)
                tag = TroubleshootingFragment.TAG
            }
            14002 -> {
                fragment = OfflineRoamingMenuFragment.newInstance(bundle)
                tag = "OfflineRoamingMenuFragment"
            }
            14003 -> {
                fragment = OfflineRoamingHelpFragment.newInstance(bundle)
                tag = OfflineRoamingHelpFragment.TAG
            }
            14004 -> {
                fragment = OfflineRoamingRatesFragment.newInstance(bundle)
                tag = "OfflineRoamingRatesFragment"
            }
            14005 -> {
                // The network-purchase help and roaming-partner screens slide up from the bottom
                // with animation type 3, honour overwriteExisting, and return their fragment.
                fragment = NetworkPurchaseHelpFragment.newInstance(bundle)
                showFragment(fragment, NetworkPurchaseHelpFragment.TAG, 3, overwriteExisting)
                return fragment
            }
            14006 -> {
                fragment = RoamingPartnerFragment.newInstance(bundle)
                showFragment(fragment, RoamingPartnerFragment.TAG, 3, overwriteExisting)
                return fragment
            }
            15003 -> {
                fragment = ReferralsFragment()
                tag = "ReferralsFragment"
            }
            15004 -> {
                fragment = MyReferralsFragment.newInstance(bundle)
                tag = "MyReferralsFragment"
            }
            15005 -> {
                fragment = LeaderboardFragment.newInstance(bundle)
                tag = "LeaderboardFragment"
            }
            16001 -> {
                fragment = SelectEventTimingsFragment()
                fragment.arguments = bundle
                tag = "SelectEventTimingsFragment"
            }
            16002 -> {
                fragment = SelectEventSeatFragment()
                fragment.arguments = bundle
                tag = "SelectEventSeatFragment"
            }
            16003 -> {
                fragment = EventBookConfirmationFragment()
                fragment.arguments = bundle
                tag = "EventBookConfirmationFragment"
            }
            16004 -> {
                fragment = EventOrderConfirmationFragment()
                fragment.arguments = bundle
                tag = "EventOrderConfirmationFragment"
            }
            16005 -> {
                fragment = EventCategorySectionFragment()
                fragment.arguments = bundle
                tag = "EventCategorySectionFragment"
            }
            16006 -> {
                fragment = EventBookUserDetailsFragment()
                fragment.arguments = bundle
                tag = "EventBookUserDetailsFragment"
            }
            16007 -> {
                // When order history is disabled, this code returns null and nothing is shown.
                if (!AppFeatures.Provider.get().isOrderHistoryEnabled()) return null
                fragment = DiscoverOrderHistoryFragment.newInstance(bundle)
                tag = "DiscoverOrderHistFrag"
            }
            17000 -> {
                // When the dialog should show, it takes precedence and the manage screen is not
                // opened at all.
                if (CirclesInfiniteDialog.shouldShow()) {
                    CirclesInfiniteDialog.show(this)
                    return null
                }
                fragment = CirclesInfiniteManageFragment.newInstance(bundle)
                tag = "CirclesInfiniteManageFragment"
            }
            17001 -> {
                fragment = CirclesInfiniteDeactivateFragment.newInstance(bundle)
                tag = "CirclesInfiniteDeactivateFragment"
            }
            17002 -> {
                fragment = SubscriptionBillFragment()
                tag = "SubscriptionBillFragment"
            }
            17005 -> {
                fragment = UnlimitedRollOverFragment.newInstance(bundle)
                tag = "UnlimitedRolloverFragment"
            }
            17006 -> {
                fragment = UnlimitedRollOverDeactiveFragment.newInstance(bundle)
                tag = "unlimitedDataRollOverViewModel"
            }
            17007 -> {
                fragment = TelleLinFragment.newInstance(bundle)
                tag = "TelleLinFragment"
            }
            2057 -> {
                fragment = CvsWebViewFragment()
                tag = "CvsWebViewFragment"
            }
            2058 -> {
                fragment = ManualDiagnosisFragment.newInstance(bundle)
                tag = "ManualDiagnosisFragment"
            }
            2059 -> {
                fragment = ReportDiagnosisFragment.newInstance(bundle)
                tag = "ReportDiagnosisFragment"
            }
            2060 -> {
                fragment = CampaignEventsFragment.newInstance(bundle ?: Bundle())
                tag = "CampaignEventsFragment"
            }
            3014 -> {
                fragment = CallSettingsFragment()
                tag = CallSettingsFragment.TAG
            }
            // Both codes go through openRoamingUpdate, which pushes RoamingUpdateFragment without
            // clearing the back stack and returns it. Code 3017 does the same inline.
            3015, 3016 -> return openRoamingUpdate(bundle)
            3017 -> {
                fragment = RoamingUpdateFragment()
                fragment.arguments = bundle
                showFragment(fragment, "RoamingUpdateFragment", 2, false)
                return fragment
            }
            5003 -> {
                fragment = CountryFragment.newInstance(
                    bundle != null && bundle.getBoolean("IS_FROM_SETTINGS", false), false
                )
                tag = "CountryFragment2"
            }
            // Pushes RatesFragment and then CountryFragment. Only the country screen's call uses
            // overwriteExisting, and only that fragment is returned.
            5004 -> {
                val countrySelectionFragment: Fragment = RatesFragment()
                countrySelectionFragment.arguments = bundle
                showFragment(countrySelectionFragment, RatesFragment.TAG, 2, false)
                val countryFragment = CountryFragment.newInstance(
                    bundle != null && bundle.getBoolean("IS_FROM_SETTINGS", false), true
                )
                showFragment(countryFragment, "CountryFragment2", 2, overwriteExisting)
                return countryFragment
            }
            5005 -> {
                // The speed test opens only for user types that userTypeChecker supports. Other
                // users get null.
                if (userTypeChecker.isSupported(credentials.getUserType())) {
                    fragment = SpeedTestFragment.newInstance(bundle)
                    tag = "SpeedTestFragment"
                } else {
                    return null
                }
            }
            10008 -> {
                fragment = NCLEventDiscoverFragment.newInstance(bundle)
                tag = "NCLEventDiscoverFrag"
            }
            10009 -> {
                val articleFragment = NCLEventArticleFragment.newInstance(bundle)
                fragment = articleFragment
                // The tag comes from the article fragment's own screen name, not from a fixed
                // string.
                tag = articleFragment.getScreenName()
            }
            10010 -> {
                fragment = NCLFilterFragment.newInstance(bundle)
                tag = "NCLFilterFrag"
            }
            10011 -> {
                fragment = DiscoverSettingsFragment.newInstance()
                tag = "NCLDiscoverSettingsFrag"
            }
            10012 -> {
                fragment = NCLEventLikedFragment.newInstance(bundle)
                tag = "NCLEventLikedFrag"
            }
            // An existing MovieDetailsFragment is removed synchronously with commitNow. That way
            // the visibility check in showFragmentWithTransition finds no fragment with this tag,
            // and the new details screen is always added.
            10037 -> {
                val existingFragment =
                    supportFragmentManager.findFragmentByTag("MovieDetailsFragment") as MovieDetailsFragment?
                if (existingFragment != null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.remove(existingFragment)
                    transaction.commitNow()
                }
                val movieDetailsFragment = MovieDetailsFragment()
                movieDetailsFragment.arguments = bundle
                showFragmentWithTransition(
                    movieDetailsFragment,
                    "MovieDetailsFragment",
                    2,
                    overwriteExisting,
                    sharedTransitionElements,
                    replaceFragmentTag
                )
                return movieDetailsFragment
            }
            10038 -> {
                fragment = MoviesSearchFragment()
                fragment.arguments = bundle
                tag = "MoviesSearchFragment"
            }
            10039 -> {
                fragment = MoviesOnboardingFragment()
                fragment.arguments = bundle
                tag = "MoviesOnboardingFragment"
            }
            // Shown with its own tag, but the method returns null, so callers get no reference to
            // the fragment. Codes 2028 and 2030 behave the same way.
            2027 -> {
                showFragment(IntlBillHistory.newInstance(bundle ?: Bundle()), IntlBillHistory.TAG, 2, overwriteExisting)
                return null
            }
            2028 -> {
                showFragment(ZendeskTicketListFragment.newInstance(bundle), "ZendeskTicketFrag", 2, overwriteExisting)
                return null
            }
            2029 -> {
                fragment = CirclesZeroUpgradeFragment.newInstance(bundle)
                tag = CirclesZeroUpgradeFragment.TAG5
            }
            2030 -> {
                showFragment(
                    ZendeskTicketChatHistoryFragment.newInstance(bundle),
                    ZendeskTicketChatHistoryFragment.TAG,
                    3,
                    overwriteExisting
                )
                return null
            }
            2043 -> {
                fragment = InsuranceProductFragment.newInstance(bundle)
                tag = "InsuranceProductFrgmnt"
            }
            2044 -> {
                fragment = InsuranceDeviceInfoFragment.newInstance(bundle)
                tag = "InsuranceDeviceFragment"
            }
            2045 -> {
                fragment = InsuredDetailsFragment.newInstance(bundle)
                tag = "InsuranceDetailsFrgmnt"
            }
            2046 -> {
                fragment = InsuranceDeclarationScreen.newInstance(bundle)
                tag = "InsuranceDeclarationFrgmnt"
            }
            2047 -> {
                fragment = InsuranceSummaryScreen.newInstance(bundle)
                tag = "InsuranceSummaryScreen"
            }
            2048 -> {
                fragment = InsuranceCoverageInfoScreen.newInstance(bundle)
                tag = "InsuranceCoverageScreen"
            }
            2049 -> {
                fragment = InsuranceWebViewScreen.newInstance(bundle)
                tag = "InsuranceWebViewScreen"
            }
            2050 -> {
                // Codes 2050 and 2052 build the same fragment and differ only in the flag passed
                // to newInstance, true here and false for 2052.
                fragment = CancelTerminationFragment.newInstance(true)
                tag = "CancelTerminationFragment"
            }
            2052 -> {
                fragment = CancelTerminationFragment.newInstance(false)
                tag = "CancelTerminationFragment"
            }
            // Shown under the same tag as codes 2050 and 2052, so while any of these three is
            // visible, a request for another of them is skipped.
            2053 -> {
                fragment = SupportSearchFragment()
                tag = "CancelTerminationFragment"
            }
            2054 -> {
                // Opens the article through the support client. Code 2055 uses openHelpArticle
                // instead. Both codes do nothing without a bundle, and a missing item_id reads as
                // 0.
                if (bundle != null) {
                    val itemId = bundle.getLong("item_id")
                    NotificationHelper.zendeskSupport.openArticle(this, itemId)
                }
                return null
            }
            2055 -> {
                if (bundle != null) {
                    openHelpArticle(bundle.getLong("item_id"))
                }
                return null
            }
            21000 -> {
                // Reinstate or terminate a plan that is ending; the bundle's x-headless and
                // x-insta-terminate flags go to the screen as its arguments.
                fragment = ReinstateTerminateFragment().apply { arguments = bundle }
                tag = "ReinstateTerminateFragment"
            }
            // The cast throws ClassCastException when the running subclass is not MainActivity.
            3024 -> {
                (this as MainActivity).showTutorial()
                return null
            }
            1001 -> {
                // The dashboard is the home tab: it is brought up with the link's params (the card
                // to show, a full-screen banner).
                (this as MainActivity).navigationController?.let { it.navigateTo(it.getScreenId(Screen.HOME), true, bundle) }
                // A null navigationController makes this branch do nothing. In both cases the code
                // returns null.
                return null
            }
            else -> return null
        }
        // The single exit for the fall-through branches, which all use animation type 2 and pass
        // overwriteExisting as clearBackStack.
        showFragment(fragment, tag, 2, overwriteExisting)
        return fragment
    }

    override fun getFragmentManager2(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Opens the screen with no bundle and without clearing the back stack.
     */
    override fun goToScreen(screenType: Int) {
        openScreen(screenType, false, null)
    }

    /**
     * Marks a port-in as pending and hides the upgrade banner before showing the success dialog.
     * After that, showCirclesSwitchUpgradeDialog takes its already-upgraded branch, unless a
     * failed migration date is stored.
     */
    override fun onStatusLoaded(model: PortInStatusModel) {
        prefs.putBoolean("is_upgrade_banner_available", false)
        prefs.putBoolean("is_portin_pending", true)
        val portingNumber = model.getPortInState().portingNumber
        val availableActivationDate = model.getPortInState().availableActivationDate
        val portingDate = AppUtils.getDateStringFull(availableActivationDate)
        val message = getString(
            R.string.early_upgrade_success_dialog_message,
            portingNumber,
            portingDate,
            appConfig.appName,
            model.getPortInState().currentDonorNetwork.name
        )
        val spannableMessage = SpannableString(message)
        // Both values must appear verbatim in the formatted message. indexOf finds the first
        // occurrence, returns -1 when the value is absent, and setSpan rejects a negative start.
        val dateStart = message.indexOf(portingDate)
        val numberStart = message.indexOf(portingNumber)
        // For example, a date at
        // index 10 with length 8 is bolded over 10 until 18.
        spannableMessage.setSpan(StyleSpan(Typeface.BOLD), dateStart, portingDate.length + dateStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The blue colour covers the porting number from its first occurrence for its full length.
        spannableMessage.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)),
            numberStart,
            portingNumber.length + numberStart,
            33
        )
        // The dialog is not cancelable, so it closes only through its close button or the positive
        // EarlyUpgradeClickListener(this, 3).
        val builder = CustomDialog.Builder()
        builder.positiveListener = EarlyUpgradeClickListener(this, 3)
        builder.cancelable = false
        builder.showCloseButton = true
        builder.positiveText = getString(R.string.early_upgrade_success_dialog_positive_button)
        builder.backgroundColor = R.color.ncl_toolbar_bg_color
        builder.textColor = R.color.ncl_textColorPrimary
        builder.title = getString(R.string.early_upgrade_success_dialog_title)
        builder.message = spannableMessage
        builder.show(this)
    }

    /**
     * Clears the whole back stack through clearBackStack.
     */
    override fun clearFragmentStack(logout: Boolean) {
        clearBackStack()
    }

    override fun showScreen(screenType: Int, overwriteExisting: Boolean): BaseFragment? {
        return openScreen(screenType, overwriteExisting, null)
    }

    /**
     * Handles codes 2004, 2005 and 2006. Any other code returns null and shows nothing.
     */
    override fun createFragment(
        screenType: Int, userProfile: UserProfileModel?, fromSettings: Boolean, data: Bundle?
    ): BaseFragment? {
        var arguments = data
        val fragment: BaseFragment?
        when (screenType) {
            2004 -> {
                fragment = CreditCardWarningFragment.newInstance(fromSettings, data)
                showFragment(fragment, CreditCardWarningFragment.TAG, 2, false)
            }
            2005 -> {
                // When the caller passes a Bundle, it is written to in place, so the profile and
                // IS_FROM_SETTINGS keys end up in the caller's own object. Code 2006 does the
                // same.
                if (arguments == null) arguments = Bundle()
                fragment = SubmitFragment()
                arguments.putSerializable("profile_model_key", userProfile)
                arguments.putBoolean("IS_FROM_SETTINGS", fromSettings)
                fragment.arguments = arguments
                showFragment(fragment, SubmitFragment.TAG, 2, false)
            }
            2006 -> {
                if (arguments == null) arguments = Bundle()
                fragment = ProfileEditFragment()
                arguments.putSerializable("profile_model_key", userProfile)
                arguments.putBoolean("IS_FROM_SETTINGS", fromSettings)
                fragment.arguments = arguments
                showFragment(fragment, ProfileEditFragment.TAG, 2, false)
            }
            else -> fragment = null
        }
        return fragment
    }

    /**
     * Clears cached session entries first. It then shows a progress dialog, unless one already
     * exists or the activity is destroyed, and subscribes to the logout task. The dialog is
     * dismissed and cleared by deactivationListener or onDestroy.
     */
    fun logout() {
        SessionCache.entries.clear()
        if (progressDialog == null && !ActivityUtils.isDestroyed(this)) {
            val progress = DialogHelper.createProgressDialog(this, 0, R.string.progress_logging_out)
            progressDialog = progress
            progress.show()
        }
        disposables.add(controllers().tasks().sessionTasks().logout())
    }

    override fun openHelp() {
        // Opens the help screen through code 1005, so limited-access accounts go to the feedback
        // flow instead.
        showScreen(1005, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The confirmation fragment is notified only while
        // it is added.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val f = supportFragmentManager.findFragmentByTag("EventBookConfirmationFragment")
                if (f is EventBookConfirmationFragment && f.isAdded) f.onPaymentSuccess()
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                clearBackStack()
                (this as MainActivity).refreshDashboard()
            }
        } else if (requestCode == 501) {
            // This flag is updated for every result code, not only for success.
            prefs.resultFlag.update(true)
        } else if (requestCode == 713) {
            // The live chat opens for every result. Discover is enabled and its tab opened only on
            // success, and opening the tab depends on a subclass overriding navigateToTab.
            openLiveChat(null, null)
            if (resultCode == Activity.RESULT_OK) {
                discoverPrefs.setDiscoverEnabled(true)
                navigateToTab(Screen.DISCOVER)
            }
        } else if (requestCode == 7001) {
            if (resultCode == Activity.RESULT_OK) {
                discoverPrefs.setDiscoverEnabled(true)
                navigateToTab(Screen.DISCOVER)
            }
        } else if (requestCode == 7717 && resultCode == Activity.RESULT_OK) {
            // The account refresh subscription joins disposables, so onStop or onDestroy can
            // dispose it.
            disposables.add(controllers().tasks().accountTasks().refreshAccount())
        }
    }

    /**
     * Offers the back press to each visible fragment that implements BackPressHandler, and the
     * first one that returns true consumes it. visibleFragments returns a HashSet, so when two
     * handlers are visible, the one asked first is not fixed.
     */
    override fun onBackPressed() {
        for (fragment in visibleFragments()) {
            if (fragment is BackPressHandler && fragment.onBackPressHandled()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION")
        // Registered before handleIntent runs. The receiver stays registered until onDestroy,
        // unlike the receivers added in onStart.
        registerReceiver(deepLinkReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        // This dialog exists from onCreate on, so onResume always has a dialog to pass to
        // UpdateDialogHelper.
        this.dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.setCancelable(false)

        // The pending action is reset, the dashboard tooltip flag follows the restricted state,
        // and the voicemail number is loaded, all before the intent is handled.
        credentials.setPendingAction(null)
        val isRestricted = credentials.isRestricted()
        settings.putBoolean("tooltip_dashboard", isRestricted)
        customerSupportVoicemail = getString(R.string.customer_support_voicemail)

        // The launch intent is handled before initDashboard runs. Any work it schedules that
        // touches the dashboard goes through delayed runnables.
        handleIntent(intent)
        // JobIntentService needs the same job id for every enqueue of a given service class, so
        // this id is fixed.
        JobIntentService.enqueueWork(this, AdvertisingJobService::class.java, 69002, Intent())
        if (AppFeatures.Provider.get().isStartupSyncEnabled()) {
            val request = KoinJavaComponent.get<DiscoverApi>(DiscoverApi::class.java)
                .getPollNotification()
                .compose(SchedulerTransformers.forSingle())
            // The observer passes its result to ResultConsumer(this, 16) and its errors to
            // ErrorLogger. It is added to disposables, so the first onStop, which clears them,
            // also ends this request.
            val observer = ConsumerSingleObserver(ResultConsumer(this, 16), ErrorLogger.INSTANCE)
            request.subscribe(observer)
            disposables.add(observer)
        }
        initDashboard()
        // Limited-access accounts skip the profile load and both account subscriptions.
        if (!credentials.isLimitedAccess()) {
            controllers().profileController().loadProfile()
            // The account's settings options (how protected actions are confirmed) and its support
            // contacts, stored before the user reaches either.
            disposables.add(repository.accountApi.analyticsProvider.primary)
            disposables.add(repository.accountApi.analyticsProvider.tertiary)
        }
    }

    override fun onDestroy() {
        // Disposes every subscription and unregisters the deep-link receiver that onCreate
        // registered. A progress dialog that is still showing is dismissed, so it does not outlive
        // the window.
        disposables.dispose()
        unregisterReceiver(deepLinkReceiver)
        val progress = progressDialog
        if (progress != null) {
            if (progress.isShowing) progress.dismiss()
            progressDialog = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored. A non-null one goes through the same handleIntent path as the
        // launch intent.
        intent?.let { handleIntent(it) }
    }

    override fun onPause() {
        super.onPause()
        // Both dialogs are dismissed when the activity pauses. onResume can show the update dialog
        // again.
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
        alertDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val updateDialogHelper = UpdateDialogHelper()
        val updateDialog = dialog
        if (updateDialog != null) {
            // An empty or unparsable minimum version counts as no forced update, because any
            // exception from the comparison is caught and gives false.
            val minimumVersion = ServerSettings.getInstance().getPreferences()
                .getString("settings_minimum_supported_app_version_android", "")
            val isForcedUpdate = try {
                VersionComparator.isNewer(minimumVersion, "6.72.0-ID")
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isForcedUpdate) {
                // A forced update shows the dialog with false as its last argument. The optional
                // path below passes true.
                updateDialogHelper.show(updateDialog, this, false)
            } else {
                var isUpdateAvailable = false
                try {
                    val latestVersion = ServerSettings.getInstance().getLatestAppVersion()
                    isUpdateAvailable = VersionComparator.isNewer(latestVersion, "6.72.0-ID")
                    // When the server's latest version equals the built-in version string, today's
                    // day of the year is stored as the last-updated day.
                    if (latestVersion == "6.72.0-ID") {
                        UserGuide.getInstance().putInt(
                            "can_show_update_app_dialog_last_updated_date",
                            Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        )
                    }
                } catch (e: NumberFormatException) {
                    Logger.tag("ag.a").error(e.message, e)
                }
                if (isUpdateAvailable) {
                    val updatePrefs = UserGuide.getInstance()
                    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    var lastUpdatedDay =
                        updatePrefs.getPreferences().getInt("can_show_update_app_dialog_last_updated_date", 0)
                    // A stored 0 is replaced by yesterday, so the first check gives a positive
                    // gap. For example, with today as 150 and a stored 0, it stores 149, the gap
                    // is 1, the shown day 0 is not 150, so 150 is recorded and the flag is set to
                    // true.
                    if (lastUpdatedDay == 0) {
                        lastUpdatedDay = today - 1
                        updatePrefs.putInt("can_show_update_app_dialog_last_updated_date", lastUpdatedDay)
                    }
                    val daysSinceUpdate = today - lastUpdatedDay
                    val lastShownDay = updatePrefs.getPreferences().getInt("can_show_update_app_dialog_date_shown", 0)
                    if (daysSinceUpdate > 0 && lastShownDay != today) {
                        updatePrefs.putInt("can_show_update_app_dialog_date_shown", today)
                        updatePrefs.putBoolean("can_show_update_app_dialog", true)
                    }
                    // This method never sets can_show_update_app_dialog back to false, so once the
                    // flag is true the optional dialog is shown on each later resume while an
                    // update is reported.
                    if (updatePrefs.getPreferences().getBoolean("can_show_update_app_dialog", false)) {
                        updateDialogHelper.show(updateDialog, this, true)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both listeners are called on mainHandler. onStop removes them, so listener callbacks
        // only run between onStart and onStop.
        controllers().listeners().deactivationEvents().addListener(deactivationListener, mainHandler)
        controllers().listeners().notificationEvents().addListener(notificationListener, mainHandler)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .registerReceiver(foregroundNotificationReceiver, IntentFilter("com.alsabex.selfcare.idNotifAction"))
        repository.loginApi.pushProvider.attachListener(notificationTapListener, mainHandler)
        val fragmentManager = supportFragmentManager
        // Creates the back-stack listener on first use and adds that same instance each time,
        // matching the removal in onStop.
        if (backStackListener == null) backStackListener = BackStackChangeListener(this, 0)
        fragmentManager.addOnBackStackChangedListener(backStackListener!!)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions, including the ones made in onCreate, but
        // leaves disposables usable for later additions.
        disposables.clear()
        controllers().listeners().deactivationEvents().removeListener(deactivationListener)
        controllers().listeners().notificationEvents().removeListener(notificationListener)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(foregroundNotificationReceiver)
        repository.loginApi.pushProvider.removeListener(notificationTapListener)
        val fragmentManager = supportFragmentManager
        if (backStackListener == null) backStackListener = BackStackChangeListener(this, 0)
        fragmentManager.removeOnBackStackChangedListener(backStackListener!!)
    }

    /**
     * Builds a new HashSet on every call. Null entries and fragments that are not visible are left
     * out.
     */
    open fun visibleFragments(): Set<Fragment> {
        val set = HashSet<Fragment>()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment.isVisible) {
                set.add(fragment)
            }
        }
        return set
    }

    fun handleIntent(intent: Intent) {
        val action = intent.action
        // Intents are tested in this order: generic text notifications, then the live chat action,
        // then PURCHASE_CREDIT, and finally deep-link data or a deep-link URI.
        if (!AppUtils.isEmpty(action) && action == "action_generic_text") {
            val extras = intent.extras
            if (extras != null) {
                val mime = extras.getString("mime_type")
                // Only a mime type that NotificationTypes recognises builds a notification. Any
                // other mime type posts ViewActionTask(this, 4) 400 ms later.
                if (NotificationTypes.fromMimeType(mime) != null) {
                    val title = extras.getString("title")
                    val subtitle = extras.getString("subtitle")
                    val text = extras.getString("text")
                    val content = extras.getString("content")
                    val imagePreview = extras.getString("image_preview")
                    val image = extras.getString("image")
                    val link = extras.getString("link")
                    var contentValue = 0.0
                    var unit = ""
                    // The value and the unit are read from content's data object. For example,
                    // {"data":{"value":2.5,"unit":"GB"}} gives 2.5 and GB. Malformed JSON keeps
                    // 0.0 and an empty string. A data object without a value gives NaN from
                    // optDouble.
                    if (content != null) {
                        try {
                            val data = JSONObject(content).optJSONObject("data")
                            contentValue = data?.optDouble("value") ?: 0.0
                            unit = data?.optString("unit") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val notification = ProductInfo(
                        title, subtitle, text, mime, contentValue,
                        unit, imagePreview, image, link
                    )
                    val state = credentials.isRestricted()
                    // we don't display generic text notifications as an alert in the app on restricted state
                    val notificationsEnabled = controllers().notificationSettings().areAlertsEnabled()
                    // The alert is queued as TooltipRequest 200 with a card tooltip displayer and
                    // then started. Updates of the personal_info_updated type are never queued.
                    if (NotificationTypes.fromMimeType(mime) != NotificationType.personal_info_updated &&
                        notificationsEnabled && !state
                    ) {
                        val alertQueue = controllers().tasks().alertQueue()
                        alertQueue.attach(TooltipRequest(200, notification, TooltipManager.CardTooltipDisplayer(), null))
                        alertQueue.start()
                    }
                } else {
                    mainHandler.postDelayed(ViewActionTask(this, 4), 400L)
                }
                // Clearing the action stops this branch from running again on the same Intent
                // object. This happens only when the intent had extras.
                intent.action = null
            }
        } else {
            val liveChatAction = intent.action
            if (!AppUtils.isEmpty(liveChatAction) && liveChatAction == "action_live_chat_notification") {
                openLiveChat(null, null)
            } else {
                val purchaseAction = intent.action
                if (purchaseAction != null && !purchaseAction.isBlank() &&
                    purchaseAction == "android.intent.action.PURCHASE_CREDIT"
                ) {
                    val extras = intent.extras
                    if (extras != null) {
                        // Payment handling starts 1800 ms later with both the extras and the
                        // intent. Without extras nothing is scheduled.
                        mainHandler.postDelayed(PaymentActionRunnable(this, extras, intent, 1), 1800L)
                    }
                } else {
                    var payload = intent.getParcelableExtra<DeeplinkData>("deeplink_data_key")
                    if (payload != null) {
                        // An intent with a wzrk_pn extra marks the payload's source as clevertap
                        // before the checks below. A payload with an empty type or link is
                        // dropped.
                        if (intent.hasExtra("wzrk_pn")) payload.source = "clevertap"
                        if (TextUtils.isEmpty(payload.type) || TextUtils.isEmpty(payload.link)) {
                            payload = null
                        }
                    }
                    if (payload != null) {
                        val manager = DeeplinkManager()
                        if (payload.type != "article") {
                            val source = payload.source
                            if (source != null) {
                                val click = UserAction.click
                                // The source is compared ignoring case, so Email and email both
                                // pick the email id. A clevertap source overrides that choice. A
                                // null source logs no click at all.
                                val defaultUuid = if (source.equals("email", ignoreCase = true)) {
                                    "78b04b00-b6fc-4911-8d4e-5f22cd6df28a"
                                } else {
                                    "2e2af872-0eda-4be3-a5d1-48b4fe7e4c32"
                                }
                                val uuidRecipe = if (payload.source.equals("clevertap", ignoreCase = true)) {
                                    "e4129063-7513-469f-b24e-a57a7451e23e"
                                } else {
                                    defaultUuid
                                }
                                val tags = JsonObject()
                                val appDeepLink = payload.link
                                // Only a non-null link is added to the tags as appDeepLink.
                                if (appDeepLink != null) tags.addProperty("appDeepLink", appDeepLink)
                                ClickStreamTracker.logAction(uuidRecipe, ViewIdentifierType.notification, null, click, null, tags)
                            }
                        } else {
                            val uuid = ViewIdentifierType.uuid
                            // Article links log the campaign id under a fixed id instead of the
                            // notification click.
                            val articleData = ArticleEventData(payload.campaignId, uuid.toString(), null)
                            ClickStreamTracker.logAction(
                                "acc9a14c-f27b-4306-97d2-a6ff6520812b", uuid, null, UserAction.click, null, articleData
                            )
                        }
                        // A new DeeplinkManager is created for each payload, and the payload is
                        // passed to it together with this activity and 1500L.
                        manager.handleDeeplink(payload, this, 1500L, null)
                    } else {
                        // Without a deep-link payload, the profile is pushed when the client is
                        // enabled. Name, email, phone and date of birth are added only when they
                        // are non-empty. The user type and the plan are always included.
                        if (ClevertapUtils.isEnabled.invoke()) {
                            val props = HashMap<String, Any>()
                            if (ClevertapUtils.instrumentationData.getUserName().isNotEmpty()) {
                                props[ClevertapUtils.KEY_NAME] = ClevertapUtils.instrumentationData.getUserName()
                            }
                            if (ClevertapUtils.instrumentationData.getEmail().isNotEmpty()) {
                                props[ClevertapUtils.KEY_EMAIL] = ClevertapUtils.instrumentationData.getEmail()
                            }
                            if (ClevertapUtils.instrumentationData.getPhone().isNotEmpty()) {
                                props[ClevertapUtils.KEY_PHONE] = ClevertapUtils.instrumentationData.getPhone()
                            }
                            if (ClevertapUtils.instrumentationData.getDob().isNotEmpty()) {
                                try {
                                    // The date of birth is parsed as yyyy-MM-dd in Locale.US. A
                                    // parse failure only logs an error and leaves the date out of
                                    // the profile.
                                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                    val date = format.parse(ClevertapUtils.instrumentationData.getDob())
                                    props[ClevertapUtils.KEY_DOB] = date
                                } catch (e: ParseException) {
                                    Logger.tag("ClevertapUtils")
                                        .error("dob parse error " + ClevertapUtils.instrumentationData.getDob())
                                }
                            }
                            props[ClevertapUtils.KEY_USER_TYPE] = ClevertapUtils.instrumentationData.getUserType()
                            props[ClevertapUtils.KEY_PLAN] = ClevertapUtils.instrumentationData.getPlanName()
                            ClevertapUtils.client.pushProfile(props)
                        }

                        val uri = intent.data
                        // Only a URI whose text starts with the branch_scheme string resource is
                        // routed as a deep link. Any other data URI is ignored.
                        val normal = uri != null && uri.toString().startsWith(getString(R.string.branch_scheme))
                        if (normal) {
                            processDeeplink(intent.data.toString(), null, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * A tag with no fragment counts as not visible, so showFragment goes ahead and commits.
     */
    open fun isFragmentVisible(tag: String?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        return fragment?.isVisible ?: false
    }

    override fun processDeeplink(deeplink: String?, referrer: String?, referrerParams: Bundle?): Boolean {
        // A null or empty link returns false without reaching DeeplinkUtils. Otherwise
        // DeeplinkUtils.handle receives this activity twice, together with the referrer params.
        return if (!AppUtils.isEmpty(deeplink)) DeeplinkUtils.handle(this, this, deeplink, referrerParams) else false
    }

    fun openDeeplink(screen: String?, serviceInstanceNumber: String?): Boolean {
        // The service instance number is passed in the referrer slot of processDeeplink, with no
        // referrer params.
        return processDeeplink(screen, serviceInstanceNumber, null)
    }

    override fun createFragment(fromSettings: Boolean): BaseFragment {
        val ids = ArrayList<String>()
        ids.add("b96b7b11-e340-432f-a009-3b7c2431746a")
        ClickStreamTracker.logActionWithParents(
            "f75b7386-6943-41f8-9109-4913044e58ac",
            ViewIdentifierType.uuid,
            null,
            UserAction.click,
            ids
        )
        // The fragment is shown from inside apply, so it has already been queued for commit under
        // TAG21 by the time it is returned.
        return com.alsabex.selfcare.ui.fragment.PortInFragment().apply {
            arguments = Bundle().apply { putBoolean("IS_FROM_SETTINGS", fromSettings) }
            showFragment(this, com.alsabex.selfcare.ui.fragment.PortInFragment.TAG21, 2, false)
        }
    }

    override fun onPortInStateChanged(state: PortInState?, status: Int) {
    }

    override fun onPortInFinished() {
    }

    override fun onCardUpdateSuccess(lastFour: String, cardType: String) {
        // The added card is tracked at once. The follow-up with the last four digits and the card
        // type runs 200 ms later.
        CardTracking.trackCardAdded(lastFour, cardType)
        mainHandler.postDelayed(OpenCardUpdateRunnable(lastFour, cardType, this), 200L)
    }

    fun commitFragment(
        fragment: Fragment?,
        tag: String?,
        screenType: Int,
        sharedTransitionElements: Map<String, View>?,
        replaceFragmentTag: String?
    ) {
        // Nothing happens when the activity is destroyed or the fragment is null.
        if (!ActivityUtils.isDestroyed(this) && fragment != null) {
            val fragmentManager = supportFragmentManager
            val backStackTransaction = fragmentManager.beginTransaction()
            // The transition path gives the outgoing fragment a shared-element return transition
            // and a fade, and the incoming fragment an enter transition and a fade. It also
            // registers each view under its own transitionName.
            if (sharedTransitionElements != null) {
                val currentFragment = supportFragmentManager.findFragmentByTag(replaceFragmentTag)
                if (currentFragment != null) {
                    currentFragment.sharedElementReturnTransition =
                        SharedElementTransition(this).inflate(R.transition.default_transition)
                    currentFragment.exitTransition = Fade()
                }
                fragment.sharedElementEnterTransition =
                    SharedElementTransition(this).inflate(R.transition.default_transition)
                fragment.enterTransition = Fade()
                for (viewName in sharedTransitionElements.keys) {
                    val view = sharedTransitionElements[viewName]
                    if (view != null) {
                        backStackTransaction.addSharedElement(view, view.transitionName)
                    }
                }
                // The replaced fragment is hidden, not removed, so it stays in the fragment
                // manager. Reordering is allowed, which FragmentManager shared-element transitions
                // rely on.
                val replacedFragment = fragmentManager.findFragmentByTag(replaceFragmentTag)
                if (replacedFragment != null) {
                    backStackTransaction.hide(replacedFragment)
                }
                backStackTransaction.setReorderingAllowed(true)
                addFragment(R.id.help_root_container, fragment, backStackTransaction, tag)
                // commit() throws IllegalStateException if called after the state has been saved.
                // The animation path below uses commitAllowingStateLoss instead.
                backStackTransaction.commit()
            } else {
                // Animation types 1 to 4 pick enter, exit, popEnter and popExit animations. A 0
                // means no animation for that slot. Types 2 to 4 run no animation on the fragment
                // that reappears after a pop. Any other type uses the default animations.
                when (screenType) {
                    1 -> backStackTransaction.setCustomAnimations(
                        R.anim.gla_delay_in_150,
                        R.anim.gla_delay_out_150,
                        R.anim.gla_slide_in_right_to_left,
                        R.anim.gla_slide_out_right_to_left
                    )

                    2 -> backStackTransaction.setCustomAnimations(
                        R.anim.gla_slide_in_left_to_right_delay_150,
                        R.anim.gla_slide_out_left_to_right_delay_150,
                        0,
                        R.anim.gla_slide_out_left_to_right_delay_150
                    )

                    3 -> backStackTransaction.setCustomAnimations(
                        R.anim.gla_slide_in_bottom_to_top_delay_150,
                        R.anim.gla_slide_out_bottom_to_top_delay_150,
                        0,
                        R.anim.gla_slide_out_bottom_to_top_delay_150
                    )

                    4 -> backStackTransaction.setCustomAnimations(
                        R.anim.gla_slide_in_right_to_left_delay_150,
                        R.anim.gla_slide_out_right_to_left_delay_150,
                        0,
                        R.anim.gla_slide_out_right_to_left_delay_150
                    )
                }
                addFragment(R.id.help_root_container, fragment, backStackTransaction, tag)
                backStackTransaction.commitAllowingStateLoss()
                SystemClock.sleep(300L)
            }
        }
    }

    override fun openFragmentById(screenType: Int, overwriteExisting: Boolean): BaseFragment? {
        return openScreen(screenType, overwriteExisting, null)
    }

    fun openChatHelp() {
        // Tracks the feedback event before opening the feedback flow. Limited-access help requests
        // land here.
        ClevertapUtils.trackEvent(R.string.ct_events_feedback_sent, null)
        openFeedback()
    }

    override fun getHandler(): Handler {
        return mainHandler
    }

    /**
     * String.replace swaps every occurrence of [userid] for the service instance number and every
     * occurrence of [token] for the session key. A null URL from the config skips both
     * replacements and is passed to openWebUrl as it is.
     */
    fun openChat() {
        val serviceInstanceNo = prefs.getServiceInstanceNo()
        var url = chatUrlConfig.getChatUrl()
        if (url != null) {
            url = url.replace("[userid]", serviceInstanceNo)
            val token = credentials.getSessionKey()
            url = url.replace("[token]", token)
        }
        AppUtils.openWebUrl(this, url, false, false)
    }

    /**
     * Shared by codes 3015 and 3016. The fragment is pushed with animation type 2 without clearing
     * the back stack, even when a fragment with this tag is visible and the commit is skipped.
     */
    fun openRoamingUpdate(bundle: Bundle?): RoamingUpdateFragment {
        val fragment = RoamingUpdateFragment()
        fragment.arguments = bundle
        showFragment(fragment, "RoamingUpdateFragment", 2, false)
        return fragment
    }

    /**
     * Walks the back stack from the top entry down and removes each fragment whose tag matches the
     * entry's name, each in its own transaction, then pops every entry. For example, entries A, B
     * and C remove C, then B, then A before the pop. An empty stack returns early, so nothing is
     * popped.
     */
    open fun clearBackStack() {
        val count = supportFragmentManager.backStackEntryCount
        if (count < 1) return
        for (i in count - 1 downTo 0) {
            val entry = supportFragmentManager.getBackStackEntryAt(i)
            val fragment = supportFragmentManager.findFragmentByTag(entry.name)
            val transaction = supportFragmentManager.beginTransaction()
            if (fragment != null) {
                transaction.remove(fragment)
                transaction.commitAllowingStateLoss()
            }
        }
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Returns no data controller.
     */
    override fun getDataController(): SubPlusAddonListFragment.DataController? {
        return null
    }

    /**
     * Does nothing here. The Discover results in onActivityResult open a tab only when a subclass
     * overrides this method.
     */
    open fun navigateToTab(screen: Screen) {
    }

    /**
     * Returns this activity as its Context.
     */
    override fun getContext2(): Context {
        return this
    }
}
