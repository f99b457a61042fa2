/*
 * Boots the process-wide application object. Inside onCreate it installs a security provider,
 * starts Koin, and then brings up Firebase, remote configs, instrumentation, Branch, the support
 * and chat helpers, a notification sound and the response cache, in a fixed order. Most
 * collaborators are injected lazily from Koin, so none of them may be read before startKoin runs.
 * When remote config is ready, onRemoteConfigReady reconfigures instrumentation from feature
 * flags, a stored bucket and a rollout minimum. The constructor assigns the static instance and
 * context that the companion and AppAccessors hand out.
 */
package com.alsabex.selfcare

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.api.providers.ApiProvider
import preferences.SharedPrefBinding
import com.alsabex.cache.CacheManager
import com.alsabex.instrumentation.di.instrumentationCoreModule
import com.alsabex.selfcare.core.cache.cacheModule
import com.alsabex.selfcare.core.di.contextModule
import com.alsabex.selfcare.core.di.controller.appControllerModule
import com.alsabex.selfcare.core.di.firebaseModule
import com.alsabex.selfcare.core.di.gsonModule
import com.alsabex.selfcare.core.di.instrumentationImplModule
import com.alsabex.selfcare.core.di.networkModule
import com.alsabex.selfcare.core.di.quiltModule
import com.alsabex.selfcare.core.di.repoModule
import com.alsabex.selfcare.core.di.retrofitModule
import com.alsabex.selfcare.core.di.koinRollingLoggerModule
import com.alsabex.selfcare.core.di.SNSSingInModule
import com.alsabex.selfcare.core.di.vmModule
import com.alsabex.selfcare.core.di.zendeskModule
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.di.velriVelModule
import com.alsabex.selfcare.v2._5g.di._5gModule
import com.alsabex.selfcare.v2.changeplan.di.changePlanModule
import com.alsabex.selfcare.v2.ecosystem.di.ecosystemModule
import com.alsabex.selfcare.v2.priveria.di.priveRiaAddSimsModule
import com.alsabex.selfcare.v2.priveria.di.priveRiaModule
import com.alsabex.selfcare.v2.priveria.di.priveRiaOrderStatusModule
import com.alsabex.selfcare.v2.faq.di.sendEmailTicketModule
import com.alsabex.selfcare.v2.login.LoginRegistrationActivity
import com.alsabex.selfcare.v2.main.roaming.di.roamingModule
import com.alsabex.selfcare.v2.multisim.di.multiSimModule
import com.alsabex.selfcare.v2.notif.di.notifModule
import com.alsabex.selfcare.v2.promocodes.di.promoCodesModule
import com.alsabex.selfcare.v2.referral.di.leaderboardModule
import com.alsabex.selfcare.v2.ralnenor.di.ralneNorModule
import app.settings.FeatureFlags
import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import com.alsabex.selfcare.v2.sphere.di.sphereModule
import com.alsabex.selfcare.v2.voicemailguide.di.voicemailGuideModule
import com.alsabex.selfcare.zendesk.lifecycle.ZDAppLifecycleObserver
import com.facebook.soloader.SoLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zendesk.logger.Logger
import config.InAppConfig
import contextholder.ContextHolder
import app.cache.CacheDirectory
import guestlogin.GuestLoginHandler
import instrumentationdsl.configureInstrumentation
import io.branch.referral.Branch
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.security.Security
import java.util.UUID
import logging.RollingLogGate
import mainthread.MainThreadTaskHost
import app.core.di.TaskRunnable
import org.conscrypt.Conscrypt
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.logger.Level
import app.prefs.AppConfig
import session.SessionStore
import remoteconfig.ClickstreamV2RemoteConfig
import remoteconfig.RemoteConfigListener
import remoteconfig.RemoteConfigs
import app.http.request.SoundLoadTask
import app.http.request.SoundState
import startup.ContextInitializer
import timber.log.Timber
import app.support4.ChatLauncher
import app.support4.NotificationHelper
import app.support4.SupportManager
import chat.support.ChatOverlayTracker

class AmApplication : Application(), MainThreadTaskHost, GuestLoginHandler, RemoteConfigListener {

    /**
     * Each injected property is resolved from Koin on its first read, not at construction, so
     * reading any of them before startKoin in onCreate fails.
     */
    private val cacheProvider: ApiProvider by inject()
    private val firebaseRemoteConfig: FirebaseRemoteConfig by inject()
    val loginPreference: AppConfig by inject()
    private val appLifecycleListener: SessionProvider by inject()
    private val logTree: Timber.Tree by inject()
    private val sessionInitializer: SessionStore by inject()
    private val inAppConfig: InAppConfig by inject()
    private val debugLoggingEnabled: RollingLogGate by inject()

    /**
     * Builds the flags as a dynamic proxy over the FeatureFlags interface, with each call handled
     * by FeatureFlagsHandler against a PrefStore. The require throws IllegalArgumentException if
     * the type is not an interface or has no SharedPrefBinding annotation.
     */
    private val featureFlags: FeatureFlags by lazy {
        val category = FeatureFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        require(FeatureFlags::class.java.isInterface && category != null) {
            "Class ${FeatureFlags::class.java} is not an interface or lacks @Category annotation"
        }
        // ContextHolder.context is assigned early in onCreate, so the first read of featureFlags
        // must come after that point.
        val classLoader = ContextHolder.context.classLoader
        val store = PrefStore(ContextHolder.context, category)
        Proxy.newProxyInstance(
            classLoader,
            arrayOf(FeatureFlags::class.java),
            FeatureFlagsHandler(store, FeatureFlags::class.java.simpleName)
        ) as FeatureFlags
    }

    /**
     * Runs in the constructor, before attachBaseContext and onCreate, so the static accessors
     * point at this object even before it has a base context.
     */
    init {
        // Generated but not stored.
        UUID.randomUUID().toString()
        instance = this
        context = this
    }

    override fun onRemoteConfigReady() {
        // The remote config object is only fetched when the clickstreamV2 block first reads it.
        val clickstreamV2RC by lazy { RemoteConfigs.get(ClickstreamV2RemoteConfig::class.java) }
        configureInstrumentation {
            clickstream { }
            clickstreamV2 {
                debug = false
                val config = clickstreamV2RC
                val bucket = loginPreference.clickstreamBucket
                // A null rollout minimum becomes -1, which lets every bucket through the gate
                // below.
                val minimumBucket = config.rollout().minimumBucket() ?: -1
                // All three conditions must hold. For example, bucket 30 with minimum 50 gives
                // false, because 30 >= 50 and 50 < 0 are both false. Bucket 70 with minimum 50
                // passes, and bucket 30 with a null minimum (-1) also passes.
                enabled = featureFlags.isClickstreamV2Enabled() && config.isEnabled() &&
                    (bucket >= minimumBucket || minimumBucket < 0)
                country = "id"
                url = inAppConfig.clickstreamV2Url
            }
            // The CleverTap block is only added to the configuration when its flag is on;
            // otherwise it is left out entirely.
            if (featureFlags.isCleverTapEnabled()) {
                clevertap {
                    debug = false
                    enabled = "id" != "jp"
                }
            }
            newRelic {
                disabled = false
                configKey = inAppConfig.NEW_RELIC_KEY
            }
        }
    }

    /**
     * MultiDex.install must run here, before any class from a secondary dex file is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Creates a new main-looper Handler on each call, so the task runs on the main thread after
     * the current message, whichever thread calls this.
     */
    override fun postMainThreadTask() {
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 0))
    }

    /**
     * Does nothing for a user who is not a guest. The extra "login_from_guest" tells the login
     * screen how it was reached.
     */
    override fun openLoginFromGuest() {
        if (loginPreference.isGuestUser()) {
            val bundle = Bundle()
            bundle.putBoolean("login_from_guest", true)
            val intent = Intent(this, LoginRegistrationActivity::class.java)
            // NEW_TASK is required because the activity is started from the Application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    fun getAppCache(): ApiProvider = cacheProvider

    /**
     * Synchronized on this instance, so concurrent calls set the Branch identity one at a time.
     */
    @Synchronized
    fun initBranch() {
        val cp = loginPreference
        val countryIso: String = cp.countryIso
        val userId = cp.userId
        Timber.tag("AmApplication").d("onCreate: sCountryIso=%s", countryIso.takeUnless { it.isEmpty() } ?: "")
        Branch.getAutoInstance(this).setIdentity(userId)
    }

    override fun onCreate() {
        super.onCreate()
        // If Play Services cannot install or update its security provider, Conscrypt is inserted
        // at position 1, the highest priority, so TLS still has a provider.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: Exception) {
            e.printStackTrace()
            Security.insertProviderAt(Conscrypt.newProviderBuilder().setName("ConscryptInternal").build(), 1)
        }
        ContextHolder.context = this
        startKoin(false)
        // fromResource returns null when the Firebase resource values are missing, so the !! makes
        // startup fail there. The builder copies those options and only replaces the GCM sender
        // ID.
        val options = FirebaseOptions.fromResource(this)!!
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder(options).setGcmSenderId(InAppConfig.GCM_SENDER_ID).build()
        )
        RemoteConfigs.initialize(firebaseRemoteConfig, loginPreference)
        configureInstrumentation {
            firebaseAnalytics { }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)

        Branch.enableLogging()
        Branch.getAutoInstance(this)
        val branch = Branch.getInstance()
        if (branch != null) {
            var preinstallAppsPath: String? = null
            try {
                // Reads the hidden SystemProperties.get through reflection. Any failure leaves the
                // path null, and the background reader below is then skipped.
                preinstallAppsPath = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java)
                    .invoke(null, "io.branch.preinstall.apps.path") as String?
            } catch (e: Exception) {
                // System property not readable; no preinstall data.
            }
            // The reader runs on its own thread so onCreate does not wait on it; a null or empty
            // path starts nothing.
            if (!TextUtils.isEmpty(preinstallAppsPath)) {
                Thread(BranchPreinstallReader(preinstallAppsPath!!, branch, this)).start()
            }
        }

        Logger.setLoggable(true)
        // The data providers have to be assigned before the support, chat and lifecycle objects
        // below, which read them from NotificationHelper.
        NotificationHelper.sdkConfig = get()
        NotificationHelper.identityConfig = get()
        NotificationHelper.supportConfig = get()
        NotificationHelper.chatConfig = get()
        NotificationHelper.supportManager = SupportManager(
            this,
            NotificationHelper.identityConfig!!,
            NotificationHelper.supportConfig!!
        )
        NotificationHelper.chatLauncher = ChatLauncher(this, NotificationHelper.sdkConfig!!)
        registerActivityLifecycleCallbacks(
            ChatOverlayTracker(
                applicationContext,
                NotificationHelper.sdkConfig!!,
                NotificationHelper.supportConfig!!,
                NotificationHelper.chatConfig!!
            )
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(ZDAppLifecycleObserver(this))

        // The holder's context, pool and resource id are filled in before the load task is posted,
        // so the task gets a holder that is already set up.
        val soundManager = SoundState.SoundStateHolder.INSTANCE
        soundManager.context = this
        val audioManager = getSystemService("audio") as AudioManager?
        soundManager.soundPool = SoundPool(1, 5, 0)
        soundManager.soundResId = R.raw.bzz_sound
        soundManager.handler.post(SoundLoadTask(soundManager))

        initBranch()
        // With an empty consumer, RxJava errors that cannot be delivered are dropped instead of
        // reaching the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())
        ContextInitializer.getInstance(this).initialize(applicationContext)
        // An IOException from SoLoader is rethrown unchecked, so a failed native loader init stops
        // startup.
        try {
            SoLoader.init(this, 0)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // Cached responses go into a subdirectory of the app's cache directory.
        CacheManager.filesystem = CacheDirectory(File(cacheDir, "circles_response_cache"))
        // A failed preference migration does not stop startup. It is logged to Timber, and its
        // message, if not null, is also sent to Crashlytics.
        try {
            get<app.prefs.SecurePreferences>().PreferencesMigration().migrate()
        } catch (e: Exception) {
            Timber.e(e)
            val message = e.message
            if (message != null) {
                FirebaseCrashlytics.getInstance().log(message)
            }
        }
        // No Timber tree is planted here unless the gate allows rolling logs.
        if (debugLoggingEnabled.shouldRollLog()) {
            Timber.plant(logTree)
        }
    }

    /**
     * onCreate always passes false. The debug value only chooses the level, and the modules listed
     * are all loaded into one Koin context bound to this application.
     */
    private fun startKoin(debug: Boolean) {
        org.koin.core.context.startKoin {
            // The level is selected but no logger is installed with it.
            val level = if (debug) Level.INFO else Level.ERROR
            androidContext(this@AmApplication)
            modules(
                listOf(
                    koinRollingLoggerModule, appControllerModule, gsonModule,
                    networkModule, retrofitModule, contextModule, firebaseModule,
                    repoModule, vmModule, notifModule,
                    instrumentationCoreModule, instrumentationImplModule, sphereModule,
                    velriVelModule, leaderboardModule, cacheModule, ecosystemModule,
                    ralneNorModule, zendeskModule, quiltModule, SNSSingInModule,
                    priveRiaModule, changePlanModule, priveRiaAddSimsModule,
                    priveRiaOrderStatusModule, _5gModule, sendEmailTicketModule,
                    multiSimModule, roamingModule, voicemailGuideModule, promoCodesModule
                )
            )
        }
    }

    /**
     * Both lateinit fields are set in the constructor, so they are available once an AmApplication
     * has been constructed.
     */
    companion object {
        @JvmStatic
        lateinit var instance: AmApplication

        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        val appContext: Context get() = context
    }

    /** The running application and its context, for code that holds neither. */
    object AppAccessors {
        /**
         * The JvmName gives Java callers a getter named appContext() instead of getAppContext(),
         * which would clash with the function below.
         */
        @get:JvmName("appContext")
        val appContext: Context get() = context

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getInstance(): AmApplication = instance
    }
}
