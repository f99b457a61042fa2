/*
 * Declares the app's Boolean feature flags, each tied by a FeatureMeta annotation to a key, title,
 * default and other metadata, and builds instances at runtime as a java.lang.reflect.Proxy.
 * createFlags reads the SharedPrefBinding annotation on this interface and opens the preferences
 * file it names through a PrefStore. It then gives that store and the interface name to a
 * FeatureFlagsHandler, which receives every call made on the proxy, including the four getters
 * that return other flag groups. No instance is cached: each getInstance call opens a new
 * PrefStore and builds a new handler and proxy.
 */
package app.settings

import contextholder.ContextHolder
import java.lang.reflect.Proxy
import meta.FeatureMeta
import preferences.SharedPrefBinding
import settings.flags.ChuckerFlags
import settings.flags.JuiceFlags
import settings.flags.LoginFlags
import settings.flags.QuiltFlags

/**
 * Feature flags to enable or disable app features
 */
@SharedPrefBinding(name = "Feature Flags", sharedPrefName = "basic_prefs")
interface FeatureFlags {
    /**
     * getInstance only delegates, so Java callers and Kotlin callers reach the same factory and
     * each gets a separate proxy.
     */
    companion object {
        /** A flag set over the stored preferences (see FeatureFlagsFactory.createFlags). */
        @JvmStatic
        fun getInstance(): FeatureFlags = FeatureFlagsFactory.createFlags()
    }

    /**
     * Assembles the proxy from three parts: the class loader of the app context, the single
     * interface to implement, and the handler that answers calls.
     */
    object FeatureFlagsFactory {

        /**
         * The checks come first, so a missing binding fails with an exception before any
         * preferences file is opened.
         */
        fun createFlags(): FeatureFlags {
            // getAnnotation returns null when SharedPrefBinding is absent, and the check below
            // treats that as an error.
            val annotation = FeatureFlags::class.java.getAnnotation(SharedPrefBinding::class.java)

            // A class that is not an interface, or that lacks the binding, stops with an
            // IllegalArgumentException rather than producing a proxy that cannot be used.
            if (!FeatureFlags::class.java.isInterface || annotation == null) throw IllegalArgumentException(
                "Class ${FeatureFlags::class.java} is not an interface or lacks @Category annotation"
            )
            // ContextHolder.context must already be set before this is called.
            val context = ContextHolder.context
            // The proxy class is defined in this loader, so it must be able to see FeatureFlags
            // and the types that its methods return.
            val classLoader = context.classLoader
            // The proxy implements only FeatureFlags, so the cast at the return always matches.
            val interfaces = arrayOf(FeatureFlags::class.java)
            // The store opens the file named by sharedPrefName, which here is basic_prefs, and
            // prefixes keys with it. A key such as FEATURE_BOOST passed to the store is saved as
            // basic_prefs_FEATURE_BOOST.
            val prefStore = PrefStore(context, annotation)
            // The simple name passed here is "FeatureFlags", taken from the class at runtime, so
            // renaming the interface changes it.
            val handler = FeatureFlagsHandler(prefStore, FeatureFlags::class.java.simpleName)

            // Every call made on the returned object, including toString, equals and hashCode,
            // goes to the handler's invoke.
            return Proxy.newProxyInstance(classLoader, interfaces, handler) as FeatureFlags
        }
    }

    /** Identity checks (date of birth, ID digits) go through verifyProfile and return a token used by port-in. */
    @FeatureMeta(key = "verification_token", title = "Verification token", defaultVal = false)
    fun isVerificationTokenEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_BOOST", title = "Feature boost", defaultVal = true, countries = 13, summary = "**Do not enabled for debug**")
    fun isBoostEnabled(): Boolean

    @FeatureMeta(
        key = "IS_ANALYTICS_ITEM_ENABLED",
        title = "Google Analytics item enabled",
        defaultVal = false,
        summary = "Hide/Show GA item in legacy settings"
    )
    fun isAnalyticsItemEnabled(): Boolean

    @FeatureMeta(key = "IS_OWNER_CX", title = "is owner CX ", defaultVal = true, countries = 1, summary = "**Do not enabled for debug**, Instrumentation Owner Flag")
    fun isOwnerCxEnabled(): Boolean

    @FeatureMeta(key = "multisim_dashboard", title = "Multi sim dashboard", defaultVal = true, countries = 1)
    fun isMultiSimDashboardEnabled(): Boolean

    @FeatureMeta(key = "stripe_update", title = "Stripe Card Update", defaultVal = true, countries = 21)
    fun isStripeCardUpdateEnabled(): Boolean

    @FeatureMeta(
        key = "banner_deeplink_for_plan_segmentation",
        title = "Plan Segmentation Deeplink Enabled",
        defaultVal = true,
        countries = 8
    )
    fun isPlanSegmentationDeeplinkEnabled(): Boolean

    @FeatureMeta(key = "dashboard_revamp", title = "Load new dashboard", defaultVal = true, countries = 29)
    fun isNewDashboardLoaded(): Boolean

    @FeatureMeta(key = "shop_order_v2", title = "Enable v2 shop/order API", defaultVal = true, countries = 16)
    fun isShopOrderV2Enabled(): Boolean

    /**
     * Neither defaultVal nor countries is given here, so the defaults declared in FeatureMeta
     * itself apply. The same holds for the other flags that leave them out.
     */
    @FeatureMeta(key = "sistic_my_orders_page", title = "Enable sistic my orders page")
    fun isSisticOrdersPageEnabled(): Boolean

    @FeatureMeta(key = "insurance_tab", title = "Enable Insurance tab", summary = "App restart required", defaultVal = true, countries = 1)
    fun isInsuranceTabEnabled(): Boolean


    /**
     * This is the only multi-line annotation that sets neither defaultVal nor countries, so both
     * fall back to FeatureMeta's own defaults.
     */
    @FeatureMeta(key = "sphere_residential_address", title = "Enable Sphere Residential address",
        summary = "Sphere Orders enabled ask for Residential address for non NRIC/11B Users"
    )
    fun isSphereResidentialAddressEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_AUTO_BOOST", title = "Feature auto boost",defaultVal = true, summary = "**Do not enabled for debug**", countries = 9)
    fun isAutoBoostFeatureEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_ROAMING_DATA_BOOST", title = "Feature Roaming data boost", defaultVal = true, summary = "**Do not enabled for debug**", countries = 9)
    fun isRoamingDataBoostEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_ROLL_OVER_HEADER_CAROUSEL", title = "Feature roll over header carousel",defaultVal = true, summary = "**Do not enabled for debug**", countries = 7)
    fun isRollOverHeaderCarouselEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_OPT_IN_POPUP", title = "Feature OPT in popup", defaultVal = true,summary = "**Do not enabled for debug**", countries = 9)
    fun isOptInPopupEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_NCL_ONBOARDING", title = "Feature NCL onboarding enabled", defaultVal = true, countries = 5)
    fun isNclOnboardingEnabled(): Boolean

    @FeatureMeta(key = "HAS_RESET_ITEM", title = "Has reset item enabled", defaultVal = true, countries = 1, summary = "**Do not enabled for debug**")
    fun isResetItemEnabled(): Boolean

    @FeatureMeta(key = "HAS_AUTO_BOOST_ITEM", title = "Has auto boost item settings", defaultVal = true, countries = 1, summary = "**Do not enabled for debug**")
    fun isAutoBoostItemEnabled(): Boolean

    @FeatureMeta(key = "is_sns_enabled", title = "Enable SNS for login", defaultVal = false, countries = 16)
    fun isSnsLoginEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_LIVECHAT_WEB", title = "Feature life chat web",defaultVal = true, summary = "**Do not enabled for debug**", countries = 8)
    fun isLiveChatWebEnabled(): Boolean

    @FeatureMeta(key = "login_email", title = "Enable login with Email", summary = "Login with Email for now just for JP",defaultVal = true, countries = 16)
    fun isLoginEmailEnabled(): Boolean

    /** Checked by a direct launch on first run; a user who isn't one is shown an error dialog. */
    @FeatureMeta(key = "circles_user", title = "User is a Circles user", defaultVal = true)
    fun isCirclesUser(): Boolean

    @FeatureMeta(key = "consent_enabled", title = "User must agree to TnC to be able to use the app",defaultVal = true, countries = 16)
    fun isTermsConsentEnabled(): Boolean

    /**
     * No defaultVal is set, so this flag's starting value comes from FeatureMeta rather than from
     * this declaration.
     */
    @FeatureMeta(key = "sphere_alpha_test_users", title = "Enable Sphere tab", summary = "App restart required")
    fun isSphereTabEnabled(): Boolean

    @FeatureMeta(key = "new_dashboard_roaming", title = "new dashboard roaming enabled", defaultVal = true, countries = 13)
    fun isNewDashboardRoamingEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_POLL_NOTIFICATION", title = "Feature poll notification", defaultVal = true,summary = "**Do not enabled for debug**", countries = 3)
    fun isPollNotificationEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_POLL_GAME_RESULT", title = "Enable navigation to poll game result")
    fun isQuanoVexResultEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_CLEVER_TAP", title = "Feature clever tap enabled", defaultVal = true, summary = "**Do not enabled for debug**, missing parameter on different configurations", countries = 23)
    fun isCleverTapEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_TAIWAN_ROAMING", title = "Enable Taiwan roaming", defaultVal = false)
    fun isTaiwanRoamingEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_NONCIRCLES", title = "Feature non orbit enabled", defaultVal = true, countries = 19)
    fun isFeatureNonOrbitEnabled(): Boolean

    @FeatureMeta(key = "logged_user_purchase", title = "Logged users purchase enabled", summary = "flag for JP to redirect nonTelco users to purchase Page", defaultVal = true, countries = 16)
    fun isLoggedUserPurchaseEnabled(): Boolean

    @FeatureMeta(key = "validate_api_call_with_token", title = "Validate Port in and Billing api", defaultVal = true)
    fun isApiTokenValidationEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_CIRCLE_INFINITE_HOME_PAGE", title = "Feature orbit infinite home page", defaultVal = true, summary = "**Do not enabled for debug**", countries = 1)
    fun isOrbitInfiniteHomePageEnabled(): Boolean

    @FeatureMeta(key = "ASK_TELEPHONY_PERMISSION", title = "Ask telephony permission", defaultVal = true, summary = "**Do not enabled for debug**", countries = 11)
    fun isTelephonyPermissionAsked(): Boolean

    @FeatureMeta(key = "circles_2020_enabled", title = "Enable Orbit_2020", defaultVal = true, countries = 1)
    fun isOrbit2020Enabled(): Boolean

    @FeatureMeta(key = "always_show_rating_dialog", title = "Always show rating dialog", defaultVal = false)
    fun isRatingDialogAlwaysShown(): Boolean

    @FeatureMeta(key = "change_plan_au_dashboard_card", title = "Enable Change Plan card in dashboard", defaultVal = true, countries = 4)
    fun isChangePlanCardEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_SHOP_OFFERS_TAB" , title = "Enable offers tab", summary = "App restart required", defaultVal = true, countries = 1)
    fun isOffersTabEnabled(): Boolean

    @FeatureMeta(key = "FEATURE_NETWORK_DIAGNOSIS", title = "Feature Network diagnosis", defaultVal = true, summary = "**Do not enabled for debug**", countries = 6)
    fun isRalreTorEnabled(): Boolean
    @FeatureMeta(key = "FEATURE_CLICKSTREAM_V2", title = "Clickstream V2 instrumentation enabled", summary = "Enable clickstream v2 for instrumentation", countries = 17,defaultVal = true)
    fun isClickstreamV2Enabled(): Boolean

    @FeatureMeta(key = "user_service_header", title = "Send the user service header", defaultVal = false)
    fun isUserServiceHeaderEnabled(): Boolean
    // subdata
    fun getJuiceFlags(): JuiceFlags
    /**
     * Like getJuiceFlags above, these getters carry no FeatureMeta and return flag interfaces
     * rather than Booleans, so the handler must answer them in a different way from the flags
     * above.
     */
    fun getQuiltFlags(): QuiltFlags
    fun getChuckerFlags(): ChuckerFlags
    fun getLoginFlags(): LoginFlags
}
