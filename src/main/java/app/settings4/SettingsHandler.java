/*
 * Receives remote settings, profile and support results through callback interfaces, persists them
 * into several preference stores, and then forwards each result to a DataListener taken from the
 * query provider registry. getPrimary requests exactly the set of keys that trackEvents later
 * reads back, so the two lists move together. trackEvents checks each value's type, writes the
 * value or a default into ServerSettings, SecurityDetails, SpacialEventDetails or UserPreferences,
 * and may post a HeaderIconTask to the handler to fetch the theme header icon.
 * onUserProfileTracked copies profile fields into user and secure storage and, when ClevertapUtils
 * is enabled, pushes a profile map through it.
 */
package app.settings4;

import app.prefs.AppConfig;
import app.prefs.SecurePreferences;
import app.prefs.UserPreferences;
import app.prefs3.ServerSettings;
import app.payment.prefs.SecurityDetails;
import app.payment.prefs.SpacialEventDetails;
import app.payment.prefs.SupportDetails;
import app.config3.ProviderRegistry;
import app.config3.QueryProviderRegistry;
import app.api2.RepositoryHolder;
import app.dashboard.callback.DeviceListener;
import app.dashboard.callback.PrefListener;
import app.dashboard.callback.DataListener;
import app.account.callbacks.PortInView;
import app.account.callbacks.TrackingCallback;
import app.payloads.StringUtils;
import app.core.Preconditions;
import app.animation.AppUtils;
import api.ApiService;
import kotlin.Lazy;
import java.util.Collections;
import account.FaqDetails;
import onboarding.OptionValue;
import io.reactivex.disposables.Disposable;
import com.alsabex.instrumentation.clevertap.ProfileData;
import transport.error.ApiResult;
import logging.Logger2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alsabex.api.model.account.EmailModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.AmApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class SettingsHandler implements RepositoryHolder, TrackingCallback, PortInView, DeviceListener, PrefListener {

    /**
     * The application context, set in the constructor; trackEvents uses it for the files directory
     * and HeaderIconTask uses it to build its image request.
     */
    public Context context;

    /**
     * Receives each result after it has been persisted; assigned from syncManager at the end of
     * the constructor.
     */
    public DataListener delegate;
    public ApiService apiClient;

    /**
     * Header icon downloads are posted here, so they run later on this handler's thread rather
     * than inside trackEvents.
     */
    public Handler mainHandler;
    public ProviderRegistry dataManager;
    public QueryProviderRegistry syncManager;
    public UserPreferences accountPrefs;
    /**
     * Holds most synced settings keys and is what getSettings returns.
     */
    public ServerSettings prefs;
    public SecurityDetails securityPrefs;

    /**
     * Resolved through Koin on the first getValue call and reused afterwards; it holds names,
     * email and the encrypted identity fields.
     */
    public Lazy<SecurePreferences> settingsStore = org.koin.java.KoinJavaComponent.inject(SecurePreferences.class);

    /**
     * Persists one settings response. Each key is checked with instanceof before the cast, so a
     * value of another type, such as a Long where an Integer is expected, is handled exactly like
     * a missing key. For some keys a missing value writes a default, and for others the stored
     * value is left as it was; each branch below decides which. The delegate is told only at the
     * very end, after every store has been written.
     */
    @Override
    public void trackEvents(Map<String, Object> map) {
        // map must not be null: this log line tolerates null, but every lookup after it
        // dereferences map directly.
        Logger2.tag("b").debug("onSettingLoadSuccess: " + (map != null ? Arrays.toString(map.entrySet().toArray()) : "null"));
        Object obj = map.get("location_based_service_enable");
        // When the flag is absent nothing is written, so the previously stored value stays in
        // effect.
        if (obj == null || !(obj instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'location_based_service_enable' settings option is not found, set default value to true");
        } else {
            this.prefs.putBoolean("settings_location_based_service_enable", (Boolean) obj);
        }
        Object obj2 = map.get("latest_app_version_android");
        if (obj2 == null || !(obj2 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'latest_app_version_android' settings option is not found, set default value to true");
        } else {
            this.prefs.putString("settings_latest_app_version_android", (String) obj2, false);
        }
        Object obj3 = map.get("minimum_supported_app_version_android");
        if (obj3 == null || !(obj3 instanceof String)) {
            // A missing minimum version is stored as 0.0.0 rather than being left unchanged.
            this.prefs.putString("settings_minimum_supported_app_version_android", "0.0.0", false);
            Logger2.tag("b").warn("onSettingLoadSuccess: 'minimum_supported_app_version_android' settings option is not found, set default value to 0.0.0");
        } else {
            this.prefs.putString("settings_minimum_supported_app_version_android", (String) obj3, false);
        }
        Object obj4 = map.get("help_show_email");
        if (obj4 == null || !(obj4 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_show_email' settings option is not found, set default value to true");
        } else {
            this.prefs.putBoolean("setting_email_shown", (Boolean) obj4);
        }
        Object obj5 = map.get("help_show_chat");
        if (obj5 == null || !(obj5 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_show_chat' settings option is not found, set default value to false");
        } else {
            this.prefs.putBoolean("setting_chat_shown", (Boolean) obj5);
        }
        Object obj6 = map.get("help_show_faq");
        if (obj6 == null || !(obj6 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_show_faq' settings option is not found, set default value to false");
        } else {
            this.prefs.putBoolean("setting_faq_shown", (Boolean) obj6);
        }
        Object obj7 = map.get("help_show_whatsapp");
        if (obj7 == null || !(obj7 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_show_whatsapp' settings option is not found, set default value to false");
            // Unlike the email, chat and FAQ flags above, a missing WhatsApp flag writes false
            // explicitly.
            this.prefs.putBoolean("setting_whatsapp_shown", false);
        } else {
            this.prefs.putBoolean("setting_whatsapp_shown", (Boolean) obj7);
        }
        Object obj8 = map.get("help_show_network_diagnostics");
        if (obj8 == null || !(obj8 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_show_network_diagnostics' settings option is not found, set default value to false");
            this.prefs.putBoolean("setting_network_shown", false);
        } else {
            this.prefs.putBoolean("setting_network_shown", (Boolean) obj8);
        }
        Object obj9 = map.get("social_image_url");
        if (obj9 == null || !(obj9 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'social_image_url' settings option is not found, set default value to empty");
        } else {
            ServerSettings settings = this.prefs;
            String str = (String) obj9;
            // The previous URL is read before the put below overwrites it. The changed flag is set
            // only when a non-empty previous URL differs from the new one: stored a.png with new
            // b.png sets it, while an empty stored value with new b.png does not. This method
            // never clears the flag.
            String string = settings.getPreferences().getString("setting_social_image_url", "");
            if (!TextUtils.isEmpty(string) && !string.equals(str)) {
                settings.putBoolean("setting_social_image_changed", true);
            }
            settings.putString("setting_social_image_url", str, false);
        }
        Object obj10 = map.get("social_referral_image_url");
        if (obj10 == null || !(obj10 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'social_image_url' settings option is not found, set default value to empty");
        } else {
            this.prefs.putString("setting_social_referral_image_url", (String) obj10, false);
        }
        Object obj11 = map.get("dff_dialog_image_url");
        if (obj11 == null || !(obj11 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'dff_dialog_image_url' settings option is not found, set default value to empty");
        } else {
            this.prefs.putString("dff_dialog_image_url", (String) obj11, false);
        }
        Object obj12 = map.get("usage_show_seconds");
        if (obj12 == null || !(obj12 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'usage_show_seconds' settings option is not found, set default value to false");
            this.prefs.putBoolean("usage_show_seconds", false);
        } else {
            this.prefs.putBoolean("usage_show_seconds", (Boolean) obj12);
        }
        Object obj13 = map.get("security_verification_type");
        if (obj13 == null || !(obj13 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'security_verification_type' settings option is not found, set default value");
        } else {
            // At most one of the two flags ends up true: "dob" sets only dateOfBirth, "passcode"
            // sets only passcode, and any other string clears both.
            String verificationType = String.valueOf(obj13);
            this.securityPrefs.dateOfBirth.set("dob".equals(verificationType));
            this.securityPrefs.passcode.set("passcode".equals(verificationType));
        }
        Object obj14 = map.get("security_email_update_enabled");
        if (obj14 == null || !(obj14 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'security_email_update_enabled' settings option is not found, set default value to true");
        } else {
            this.securityPrefs.emailUpdate.set((Boolean) obj14);
        }
        Object obj15 = map.get("settings_roaming_addon_id");
        if (obj15 == null || !(obj15 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'settings_roaming_addon_id'  settings option is not found, set default value to empty");
            // A missing addon id is stored as an empty string, replacing any earlier id.
            this.prefs.putString("settings_roaming_addon_id", "", false);
        } else {
            this.prefs.putString("settings_roaming_addon_id", (String) obj15, false);
        }
        Object obj16 = map.get("identity_info");
        // identity_info arrives as an OptionValue object rather than a primitive; when it is
        // absent, the flag is stored as false and both letters are cleared with null.
        if (obj16 == null || !(obj16 instanceof OptionValue)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'identity_info' settings option is not found, set default value to true");
            this.securityPrefs.putBoolean("identity_info", false);
            this.securityPrefs.setIdentityFirstLetter(null);
            this.securityPrefs.setIdentityLastLetter(null);
        } else {
            OptionValue optionValue = (OptionValue) obj16;
            this.securityPrefs.setIdentityFirstLetter(optionValue.firstLetter);
            this.securityPrefs.setIdentityLastLetter(optionValue.lastLetter);
            this.securityPrefs.putBoolean("identity_info", optionValue.identityInfo);
        }
        Object obj17 = map.get("security_address_update_enabled");
        if (obj17 == null || !(obj17 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'security_address_update_enabled' settings option is not found, set default value to true");
        } else {
            this.securityPrefs.addressUpdate.set((Boolean) obj17);
        }
        Object obj18 = map.get("security_credit_card_enabled");
        if (obj18 == null || !(obj18 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'security_credit_card_enabled' settings option is not found, set default value to false");
        } else {
            this.securityPrefs.creditCard.set((Boolean) obj18);
        }
        Object obj19 = map.get("security_boost_enabled");
        if (obj19 == null || !(obj19 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'security_boost_enabled' settings option is not found, set default value to false");
        } else {
            this.securityPrefs.boostPurchase.set((Boolean) obj19);
        }
        Object obj20 = map.get("security_plan_enabled");
        if (obj20 == null || !(obj20 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'security_plan_enabled' settings option is not found, set default value to false");
        } else {
            this.securityPrefs.planUpdate.set((Boolean) obj20);
        }
        ServerSettings serverSettings = this.prefs;
        // The help and customer service entries below are written only while prefs is non-null;
        // when absent, each leaves its stored value unchanged.
        if (serverSettings != null) {
            Object obj21 = map.get("help_live_chat_timeout");
            // The timeout must be an Integer; any other number type is treated as missing and
            // nothing is stored.
            if (obj21 == null || !(obj21 instanceof Integer)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_timeout' settings option is not found, set default value to 0");
            } else {
                serverSettings.putInt("help_live_chat_timeout", (Integer) obj21);
            }
            Object obj22 = map.get("help_live_chat_description");
            if (obj22 == null || !(obj22 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("help_live_chat_description", (String) obj22, false);
            }
            Object obj23 = map.get("help_whatsapp_chat_description");
            if (obj23 == null || !(obj23 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'help_whatsapp_chat_description' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("help_whatsapp_chat_description", (String) obj23, false);
            }
            Object obj24 = map.get("help_faq_description");
            if (obj24 == null || !(obj24 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'help_faq_description' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("help_faq_description", (String) obj24, false);
            }
            Object obj25 = map.get("help_email_description");
            if (obj25 == null || !(obj25 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'help_email_description' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("help_email_description", (String) obj25, false);
            }
            Object obj26 = map.get("customer_service_start_time");
            if (obj26 == null || !(obj26 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'customer_service_start_time' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("customer_service_start_time", (String) obj26, false);
            }
            Object obj27 = map.get("customer_service_end_time");
            if (obj27 == null || !(obj27 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'customer_service_end_time' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("customer_service_end_time", (String) obj27, false);
            }
            Object obj28 = map.get("customer_service_start_time_weekend");
            if (obj28 == null || !(obj28 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'customer_service_start_time_weekend' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("customer_service_start_time_weekend", (String) obj28, false);
            }
            Object obj29 = map.get("customer_service_end_time_weekend");
            if (obj29 == null || !(obj29 instanceof String)) {
                Logger2.tag("b").warn("onSettingLoadSuccess: 'customer_service_end_time_weekend' settings option is not found, set default value to empty");
            } else {
                serverSettings.putString("customer_service_end_time_weekend", (String) obj29, false);
            }
        }
        // Theme and bonus entries go into a new SpacialEventDetails built on the application
        // context; this same instance is handed to HeaderIconTask, which writes the icon file path
        // through it later.
        SpacialEventDetails spacialEventDetails = new SpacialEventDetails(AmApplication.getAppContext());
        Object obj30 = map.get("bonus_banner_enabled");
        if (obj30 == null || !(obj30 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'bonus_banner_enable' settings option is not found, set default value to false");
        } else {
            // Read from the map as bonus_banner_enabled but stored under bonus_banner_enable, so
            // readers must use the stored key.
            spacialEventDetails.putBoolean("bonus_banner_enable", (Boolean) obj30);
        }
        Object obj31 = map.get("theme_enabled");
        if (obj31 == null || !(obj31 instanceof Boolean)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            spacialEventDetails.putBoolean("theme_enable", false);
        } else {
            // Read as theme_enabled but stored as theme_enable; a missing value turns the theme
            // off by storing false.
            spacialEventDetails.putBoolean("theme_enable", (Boolean) obj31);
        }
        Object obj32 = map.get("theme_header_primary_color");
        if (obj32 == null || !(obj32 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            // Missing colours and titles are stored as empty strings, so a removed server value
            // also clears the local one.
            spacialEventDetails.putString("theme_header_primary_color", "", false);
        } else {
            spacialEventDetails.putString("theme_header_primary_color", (String) obj32, false);
        }
        Object obj33 = map.get("theme_header_secondary_color");
        if (obj33 == null || !(obj33 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            spacialEventDetails.putString("theme_header_secondary_color", "", false);
        } else {
            spacialEventDetails.putString("theme_header_secondary_color", (String) obj33, false);
        }
        Object obj34 = map.get("theme_header_title");
        if (obj34 == null || !(obj34 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            spacialEventDetails.putString("theme_header_title", "", false);
        } else {
            spacialEventDetails.putString("theme_header_title", (String) obj34, false);
        }
        Object obj35 = map.get("theme_header_icon");
        if (obj35 == null || !(obj35 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            spacialEventDetails.putString("theme_header_icon", "", false);
        } else {
            // The check below reads the previously stored URL, so it must run before the put at
            // the end of this branch overwrites it. For example, stored a.png with a recorded file
            // path and new a.png skips the download; new b.png, or a.png with an empty path, posts
            // one task.
            String iconUrl = (String) obj35;
            // download the icon again when its URL changed or no local copy is stored
            if (!iconUrl.equals(spacialEventDetails.getPreferences().getString("theme_header_icon", "")) || TextUtils.isEmpty(spacialEventDetails.getPreferences().getString("theme_header_icon_file_path", ""))) {
                // Created on demand under the app's internal files directory before the task
                // writes into it.
                File file = new File(this.context.getFilesDir(), "/Circles/Images/.temp");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Posted rather than run inline, so the download happens later on the handler's
                // thread; the task writes the file path preference only after the file has been
                // written.
                this.mainHandler.post(new HeaderIconTask(this, iconUrl, new File(file, "theme_header_icon.jpg"), spacialEventDetails));
            }
            // The URL is stored right away, before the posted download has run.
            spacialEventDetails.putString("theme_header_icon", iconUrl, false);
        }
        Object obj36 = map.get("theme_image_preview");
        if (obj36 == null || !(obj36 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            // Preview uses the store's setter instead of putString; an empty string is written
            // when the value is missing.
            spacialEventDetails.setThemeImagePreview("");
        } else {
            spacialEventDetails.setThemeImagePreview((String) obj36);
        }
        Object obj37 = map.get("theme_image_full");
        if (obj37 == null || !(obj37 instanceof String)) {
            Logger2.tag("b").warn("onSettingLoadSuccess: 'help_live_chat_description' settings option is not found, set default value to empty");
            spacialEventDetails.putString("theme_image_full", "", false);
        } else {
            spacialEventDetails.putString("theme_image_full", (String) obj37, false);
        }
        Object obj38 = map.get("autoboost_limit");
        if (obj38 == null || !(obj38 instanceof Integer)) {
            // A missing or non-Integer limit is stored as -1.
            this.accountPrefs.autoboostLimit.setLimit(-1);
        } else {
            this.accountPrefs.autoboostLimit.setLimit((Integer) obj38);
        }
        Object obj39 = map.get("settings_show_autoboost_limit");
        if (obj39 == null || !(obj39 instanceof Boolean)) {
            // When the flag is missing, it defaults to showing the limit (true).
            this.prefs.putBoolean("show_autoboost_limit", true);
        } else {
            this.prefs.putBoolean("show_autoboost_limit", (Boolean) obj39);
        }
        Object obj40 = map.get("roaming_cap_notification_amount");
        // Unlike most keys above, a missing amount writes no default and leaves the stored value
        // untouched.
        if (obj40 != null && (obj40 instanceof Integer)) {
            UserPreferences.IntPref intPref = this.accountPrefs.roamingCapNotificationAmount;
            // stores the value under the pref's key in its owning preferences
            intPref.outer.putInt(intPref.key, ((Integer) obj40).intValue());
        }
        // The delegate receives the raw map only after all stores are updated, so anything it
        // triggers reads the new values.
        this.delegate.onDataUpdated(map);
    }

    /**
     * Forwards the key and value to the delegate unchanged without storing anything here.
     */
    @Override
    public void setUserProperty(String str, Object obj) {
        this.delegate.onValueChanged(str, obj);
    }

    /**
     * Forwards the int state to the delegate without storing it.
     */
    @Override
    public void trackScreen(int value) {
        this.delegate.onStateChanged(value);
    }

    /**
     * The delegate is asked to reload before logout() runs on the shared UserPreferences instance;
     * nothing else is cleared here.
     */
    @Override
    public void flush() {
        Logger2.tag("b").debug("onDeactivationSuccess");
        this.delegate.onReload();
        UserPreferences.getInstance().logout();
    }

    /**
     * Keeps the application context instead of the one passed in, so this long-lived handler does
     * not hold a shorter-lived context. The preference stores are built from that context;
     * syncManager must be assigned before the last line, which takes the delegate from it.
     */
    public SettingsHandler(Context appContext, ProviderRegistry providerRegistry, QueryProviderRegistry queryProviderRegistry, ApiService apiService, Handler handler) {
        this.context = appContext.getApplicationContext();
        new AppConfig(this.context);
        this.accountPrefs = new UserPreferences(this.context);
        this.prefs = new ServerSettings(this.context);
        this.securityPrefs = new SecurityDetails(this.context);
        this.dataManager = providerRegistry;
        this.syncManager = queryProviderRegistry;
        this.apiClient = apiService;
        this.mainHandler = handler;
        this.delegate = this.syncManager.getCacheProvider().getModel();
    }

    /**
     * Exposes the ServerSettings store through the RepositoryHolder interface.
     */
    @Override
    public RepositoryHolder.Extras getSettings() {
        return this.prefs;
    }

    /**
     * Logs and returns the client's Disposable directly; no local state changes here.
     */
    @Override
    public Disposable getSecondary() {
        Logger2.tag("b").debug("doDeactivation");
        return this.apiClient.getNotifications();
    }

    /**
     * Builds the set of exactly the 40 keys that trackEvents reads, so a key added to one list
     * should be added to the other. Duplicates are removed by the set, and its order has no
     * meaning. The returned Disposable comes straight from the client, so the caller can dispose
     * the request.
     */
    @Override
    public Disposable getPrimary() {
        Logger2.tag("b").debug("doSyncSettings");
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("help_show_email");
        hashSet.add("help_show_chat");
        Collections.addAll(hashSet, "help_show_faq", "help_show_whatsapp", "help_show_network_diagnostics", "help_live_chat_description");
        Collections.addAll(hashSet, "help_live_chat_timeout", "help_whatsapp_chat_description", "help_faq_description", "help_email_description");
        Collections.addAll(hashSet, "customer_service_start_time", "customer_service_end_time", "customer_service_start_time_weekend", "customer_service_end_time_weekend");
        Collections.addAll(hashSet, "social_image_url", "social_referral_image_url", "dff_dialog_image_url", "usage_show_seconds");
        Collections.addAll(hashSet, "latest_app_version_android", "minimum_supported_app_version_android", "security_verification_type", "security_email_update_enabled");
        Collections.addAll(hashSet, "security_address_update_enabled", "security_boost_enabled", "security_credit_card_enabled", "security_plan_enabled");
        Collections.addAll(hashSet, "identity_info", "theme_enabled", "theme_header_primary_color", "theme_header_secondary_color");
        Collections.addAll(hashSet, "theme_header_title", "theme_header_icon", "theme_image_preview", "theme_image_full");
        Collections.addAll(hashSet, "autoboost_limit", "settings_show_autoboost_limit", "settings_roaming_addon_id", "bonus_banner_enabled");
        hashSet.add("location_based_service_enable");
        hashSet.add("roaming_cap_notification_amount");
        return this.apiClient.updateConsent(hashSet);
    }

    /**
     * Returns the client's Disposable without logging or touching local state.
     */
    @Override
    public Disposable getTertiary() {
        return this.apiClient.getTransactions();
    }

    /**
     * Does nothing unless apiResult is non-null and successful, and in that case userProfileModel
     * must be non-null too. This method never notifies the delegate. Fields are split between a
     * new UserPreferences instance and the injected SecurePreferences.
     */
    @Override
    public void onUserProfileTracked(ApiResult apiResult, UserProfileModel userProfileModel) {
        if (apiResult != null && apiResult.success) {
            UserPreferences userPrefs = new UserPreferences(AmApplication.getAppContext());
            String firstName = userProfileModel.getFirstName();
            String lastName = userProfileModel.getLastName();
            // Names overwrite the stored values only when present; nick_name and
            // service_instance_number below are written even when null.
            if (firstName != null) {
                this.settingsStore.getValue().setFirstName(firstName);
            }
            if (lastName != null) {
                this.settingsStore.getValue().setLastName(lastName);
            }
            userPrefs.putString("nick_name", userProfileModel.getNickName(), false);
            userPrefs.putString("service_instance_number", userProfileModel.getServiceInstanceNumber(), false);
            String customerIdentification = userProfileModel.getCustomerIdentification();
            if (customerIdentification != null) {
                // Customer identification and date of birth go through saveEncrypted, and only
                // when present, so a null leaves the earlier encrypted value in place.
                SecurePreferences value = this.settingsStore.getValue();
                Objects.requireNonNull(value);
                value.saveEncrypted("customer_identification", customerIdentification);
            }
            String dob = userProfileModel.getDob();
            if (dob != null) {
                SecurePreferences value2 = this.settingsStore.getValue();
                Objects.requireNonNull(value2);
                value2.saveEncrypted("dob", dob);
            }
            // The previous avatar id and local path are captured before the next line overwrites
            // the id, because the refresh decision compares against these earlier values.
            String avatarExternalId = userPrefs.getAvatarExternalId();
            String avatarId = userProfileModel.getAvatarId();
            String avatarLocalPath = userPrefs.getAvatarLocalPath();
            userPrefs.setAvatarExternalId(userProfileModel.getAvatarId());
            if (!TextUtils.isEmpty(avatarId)) {
                userPrefs.setAvatarExternalId(avatarId);
                // Refresh runs when the id changed or no local copy exists: stored 12 with a path
                // and new 12 does nothing, while new 13 or an empty path triggers a refresh.
                if (!avatarId.equals(avatarExternalId) || TextUtils.isEmpty(avatarLocalPath)) {
                    this.dataManager.getLoggingProvider().refresh();
                }
            } else {
                // An empty avatar id clears both avatar keys and resets the push provider's
                // listener instead of refreshing.
                userPrefs.putString("avatar_external_id", "", false);
                userPrefs.putString("avatar_local_path", "", false);
                this.syncManager.getPushProvider().getListener().onReset();
            }
            EmailModel email = userProfileModel.getEmail();
            if (!(email == null || email.getEmail() == null)) {
                this.settingsStore.getValue().setUserEmail(email.getEmail());
            }
            String planName = userProfileModel.getPlanName();
            // plan_name_type keeps the raw value and plan_name the value mapped by
            // AppUtils.getPlanName; the switch flag compares against a fixed plan name, ignoring
            // case.
            userPrefs.putString("plan_name_type", planName, false);
            userPrefs.putString("plan_name", AppUtils.getPlanName(planName), false);
            userPrefs.putBoolean("is_circles_switch_user", planName.equalsIgnoreCase("CirclesSwitch"));
            userPrefs.setPlanTerminationDate(userProfileModel.getTerminationDate());
            String fullName = userProfileModel.getFullName();
            String emailValue = email != null ? email.getEmail() : null;
            String birthDate = userProfileModel.getDob();
            ClevertapUtils clevertap = ClevertapUtils.INSTANCE;
            // The profile map is built only when ClevertapUtils reports enabled. Name, email, id
            // and date of birth are added only when non-empty, while the tertiary and secondary
            // values are always added.
            if (ClevertapUtils.isEnabled.invoke().booleanValue()) {
                HashMap<String, Object> hashMap = new HashMap<>();
                if (!(fullName == null || fullName.length() == 0)) {
                    hashMap.put(ClevertapUtils.nameKey, fullName);
                }
                if (!(emailValue == null || emailValue.length() == 0)) {
                    hashMap.put(ClevertapUtils.emailKey, emailValue);
                }
                // instrumentationData must be initialised before this runs; when it is null,
                // Preconditions.throwUninitialized is called and the method does not complete
                // normally. Each later read repeats the same guard.
                ProfileData data = ClevertapUtils.instrumentationData;
                if (data == null) {
                    Preconditions.throwUninitialized("instrumentationData");
                    throw null;
                }
                String instrumentationId = data.getInstrumentationId();
                if (!(instrumentationId == null || instrumentationId.length() == 0)) {
                    String idKey = ClevertapUtils.idKey;
                    ProfileData idData = ClevertapUtils.instrumentationData;
                    if (idData == null) {
                        Preconditions.throwUninitialized("instrumentationData");
                        throw null;
                    }
                    hashMap.put(idKey, idData.getInstrumentationId());
                }
                if (!(birthDate == null || birthDate.length() == 0)) {
                    try {
                        Logger2.tag("ClevertapUtils").debug("dob " + birthDate);
                        // The date must be in yyyy-MM-dd form, for example 1990-05-17; a string
                        // that fails to parse is logged and left out of the map, and the rest is
                        // still pushed.
                        Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(birthDate);
                        hashMap.put(ClevertapUtils.dobKey, parse);
                    } catch (ParseException e) {
                        Logger2.tag("ClevertapUtils").error(StringUtils.concat("dob parse error ", birthDate));
                    }
                }
                String tertiaryKey = ClevertapUtils.tertiaryKey;
                ProfileData tertiaryData = ClevertapUtils.instrumentationData;
                if (tertiaryData == null) {
                    Preconditions.throwUninitialized("instrumentationData");
                    throw null;
                }
                hashMap.put(tertiaryKey, tertiaryData.getTertiaryValue());
                String secondaryKey = ClevertapUtils.secondaryKey;
                ProfileData secondaryData = ClevertapUtils.instrumentationData;
                if (secondaryData == null) {
                    Preconditions.throwUninitialized("instrumentationData");
                    throw null;
                }
                hashMap.put(secondaryKey, secondaryData.getSecondaryValue());
                // Sends the assembled map, which holds at least the tertiary and secondary
                // entries.
                ClevertapUtils.INSTANCE.pushProfile(hashMap);
            }
        }
    }

    /**
     * apiResult must be non-null, since success is read before anything else. Support fields are
     * saved only on success with non-null details, but the delegate is notified in every case,
     * including failure, possibly with null details.
     */
    @Override
    public void onPortInUpdate(ApiResult apiResult, FaqDetails faqDetails) {
        if (apiResult.success && faqDetails != null) {
            SupportDetails supportDetails = new SupportDetails(AmApplication.getAppContext());
            supportDetails.putString("email", faqDetails.getEmail(), false);
            // The WhatsApp number goes through the store's setter, while the other fields use
            // putString directly.
            supportDetails.setWhatsappNumber(faqDetails.getWhatsApp());
            supportDetails.putString("faq_category", faqDetails.getFaqCategory(), false);
            supportDetails.putString("faq_section", faqDetails.getFaqSection(), false);
        }
        this.delegate.onResultReceived(apiResult, faqDetails);
    }
}
