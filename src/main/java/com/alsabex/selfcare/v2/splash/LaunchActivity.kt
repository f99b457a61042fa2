/*
 * Runs the splash screen: onCreate resets a few stored values, reports launch events, starts a
 * Branch session and waits for the logo animation. When the animation ends, showConsentIfNeeded
 * either adds the consent fragment or calls onConsentsComplete straight away. onConsentsComplete
 * clears the consent flag and, if pendingIntent is set, starts it and finishes this activity; with
 * no pendingIntent the activity stays open. Rx subscriptions share one CompositeDisposable that is
 * cleared in onStop and disposed in onDestroy.
 */
package com.alsabex.selfcare.v2.splash

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import preferences.SharedPrefBinding
import app.animation2.SimpleAnimatorListener
import app.launch.deeplink.BranchLinkCallback
import app.payment.prefs.UserGuide
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.prefs3.PersistentPreferences
import com.airbnb.lottie.LottieAnimationView
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.activity.BaseFragmentActivity
import com.alsabex.selfcare.v2.consent.ConsentWebviewFragment
import app.settings.FeatureFlags
import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import contextholder.ContextHolder
import crash.CrashReporter
import io.reactivex.disposables.CompositeDisposable
import io.branch.referral.Branch
import java.lang.reflect.Proxy
import org.koin.android.ext.android.inject
import remoteconfig.RemoteConfig
import remoteconfig.remoteConfig
import images.ImageLoader

class LaunchActivity : BaseFragmentActivity(), ConsentWebviewFragment.OnConsentsCompleteListener {

    companion object {
        /**
         * Lives in the companion, so it survives across LaunchActivity instances and the billing
         * prefetch in onCreate runs at most once while the class stays loaded.
         */
        var firstLaunch = true

        /** True between onStart and onStop of a LaunchActivity. */
        @JvmField
        var isStarted = false
    }

    lateinit var persistentPreferences: PersistentPreferences
    /**
     * Set only when the logo animation ends; it stops showConsentIfNeeded from acting before then.
     */
    var splashFinished: Boolean = false
    @JvmField
    var pendingIntent: Intent? = null
    /**
     * inject returns a Lazy, so each dependency is resolved on its first .value access.
     */
    val appSettingsLazy = inject<AppConfig>()
    val pollingPrefsLazy = inject<UserPreferences>()
    val launchPrefsLazy = inject<UserGuide>()
    val remoteConfigLazy = remoteConfig<RemoteConfig>()

    // Feature flags are backed by a dynamic proxy over the preferences of the interface's category
    @JvmField
    val featureFlags: FeatureFlags = run {
        val category = FeatureFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        // The proxy needs an interface and its @SharedPrefBinding to pick the preferences store, so it
        // fails fast otherwise.
        require(FeatureFlags::class.java.isInterface && category != null) {
            "Class ${FeatureFlags::class.java} is not an interface or lacks @Category annotation"
        }
        // Calls on the returned object are routed to FeatureFlagsHandler, which gets a PrefStore
        // built from the interface's SharedPrefBinding category.
        Proxy.newProxyInstance(
            ContextHolder.context.classLoader,
            arrayOf(FeatureFlags::class.java),
            FeatureFlagsHandler(
                PrefStore(ContextHolder.context, category),
                FeatureFlags::class.java.simpleName
            )
        ) as FeatureFlags
    }

    val disposables = CompositeDisposable()

    val appSettings get() = appSettingsLazy.value

    fun showConsentIfNeeded() {
        if (!splashFinished) return
        // Consent is shown only when the flag is on and "show_consent_screen" is still true (its
        // default), so a fresh install shows it; in every other case navigation happens directly.
        if ((featureFlags.isTermsConsentEnabled() && persistentPreferences.preferences.getBoolean("show_consent_screen", true)).not()) {
            return onConsentsComplete()
        } else {
            val urls = arrayListOf<String>()
            listOf(R.string.terms_and_condition_url, R.string.privacy_policy_url).forEach { urls.add(getString(it)) }

            supportFragmentManager.takeIf { urls.isNotEmpty() }?.apply {
                val fragTransaction: FragmentTransaction = beginTransaction()
                val bundle = Bundle()
                // ConsentWebviewFragment receives both URLs under this argument key.
                bundle.putStringArrayList("x-consent-urls", urls)
                val consentWebviewFragment = ConsentWebviewFragment()
                consentWebviewFragment.arguments = bundle
                // The fragment is added into clRoot of activity_splash; commit is asynchronous, so
                // it appears after this method returns.
                fragTransaction.add(R.id.clRoot, consentWebviewFragment, "ConsentWebviewFrag")

                fragTransaction.commit()
            } ?: onConsentsComplete()
        }
    }

    override fun onConsentsComplete() {
        // The preference is cleared only while the flag is on, so turning the flag on later still
        // shows consent once.
        if (featureFlags.isTermsConsentEnabled())
            persistentPreferences.putBoolean("show_consent_screen", false)
        pendingIntent?.run {
            startActivity(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before anything else because showConsentIfNeeded and onConsentsComplete read
        // this lateinit field.
        persistentPreferences = PersistentPreferences(this)
        val isLoggedIn = appSettings.isUserLoggedIn
        val firstRun = appSettings.isFirstRun
        applicationContext?.let {
            ImageLoader.initialize(it)
        }
        if(!isLoggedIn) {
            // Window features must be requested before any content is added, which is why this
            // comes before super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (firstLaunch && !appSettings.isPortIn && !appSettings.isFirstRun) {
            disposables.add(
                serviceProvider().billingRepository().fetchAllBillingDetails().subscribe()
            )
            firstLaunch = false
        }

        pollingPrefsLazy.value.putBoolean("polling_game_view_tracked_status", false)
        appSettings.apply {
            // These three keys are cleared on every launch.
            putString("product_id", null, false)
            putString("link_type", null, false)
            putString("source", null, false)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        applicationContext.applicationContext.let {
                val crashReporter = CrashReporter.getInstance()
                crashReporter.setCustomKey(
                    "ChatWidgetServiceDisabled",
                    remoteConfigLazy.value.isEnabled()
                )
                crashReporter.setCollectionEnabled(true)
            val appConfig = AppConfig(this.applicationContext.applicationContext)
                if (appConfig.isUserLoggedIn) {
                    CrashReporter.getInstance().setUserTag(appConfig.bankName)
                }
        }

        ClevertapUtils.trackEvent("CL_APP_OPENED")
        // A missing or zero "launch_count" gives CL_APP_LAUNCH_SPLASH_FIRST; any count of 1 or
        // more gives CL_APP_LAUNCH_SPLASH.
        val launchCount = launchPrefsLazy.value.preferences.getInt("launch_count", 0)
        val eventType = if (launchCount > 0) "CL_APP_LAUNCH_SPLASH"
        else "CL_APP_LAUNCH_SPLASH_FIRST"
        ClevertapUtils.trackEvent(eventType)

        // The end of this animation is the only trigger for the consent and navigation flow.
        findViewById<LottieAnimationView>(R.id.imgLogo).addAnimatorListener(object :
            SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                splashFinished = true
                showConsentIfNeeded()
            }
        })
        val branch = Branch.getInstance()
        ClevertapUtils.clevertapID?.let {
            // The CleverTap id is attached as request metadata before initSession, so it is
            // present when the session starts.
            branch.setRequestMetadata("$/clevertap_attribution_id", it)
        }
        val branchUrlOpen = BranchLinkCallback(this, isLoggedIn, firstRun)
        // The callback gets the login and first-run values read at the top of onCreate, before
        // anything in this method changed them.
        branch.initSession(branchUrlOpen, intent.data, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        // clear drops the current subscriptions but leaves the container usable, while dispose in
        // onDestroy makes it reject any later additions.
        disposables.clear()
    }

}
