/*
 * Decides whether the delight rating dialog is due and shows it. showDialog picks one of two
 * remote-config responses by device language, fetched through the DelightRemoteConfig obtained
 * from ServiceLocator. It then opens a DelightRatingDialog when a feature flag forces it or
 * shouldShowDialog approves. shouldShowDialog compares days since OTP registration with the
 * response's enableAfterDays. It then uses the last shown date and last termination action that
 * DelightRatingDialog writes to preferences to pick an action entry whose days value sets the wait
 * before the next showing.
 */
package com.alsabex.selfcare.ui.dialog.delight

import app.prefs.UserPreferences
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.rating.FireBaseResponse
import kotlin.collections.filterNotNull
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment
import config.ServiceLocator
import app.animation.AppUtils
import meta.UserCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Instant
import java.util.Locale
import app.settings.FeatureFlags
import logging.Logger2

@Suppress("DEPRECATION")
class DelightDialogHelper(val userPrefs: UserPreferences) {

    companion object {
        @Suppress("LocalVariableName")
        val excludedFragments = arrayOf(
            "NotificationFragment2",
            "IntlProfileFragment",
            "IntlBillFragment",
            "UnlimitedRolloverFragment",
            ApplyPromoCodeFragment.TAG,
            "ReferralsFragment",
            "CountryFragment2",
            "CustomizePlanFragment",
            "BadgesFragment",
            "VoucherDetailFragment"
        )

        @Suppress("LocalVariableName")
        val restrictedFragments = arrayOf(
            "NotificationFragment2",
            "IntlBillFragment"
        )
    }

    /**
     * Looked up on first use, so ServiceLocator must hold a DelightRemoteConfig by the time
     * showDialog runs.
     */
    private val remoteConfigLazy by lazy {
        ServiceLocator.get(
            DelightRemoteConfig::class.java
        )
    }

    val featureFlags = FeatureFlags.FeatureFlagsFactory.createFlags()

    /**
     * Returns true only when the response is enabled, has a non-null action, the registration gate
     * has passed and the chosen action's wait has elapsed; every other path returns false.
     */
    fun shouldShowDialog(response: FireBaseResponse): Boolean {
        val enabled = response.enabled ?: return false
        if (!enabled) {
            return false
        }
        // Null entries are dropped; a null or empty list stops here.
        val actions = response.actions?.let { it.filterNotNull() }
        val items = actions
        if (items == null || items.isEmpty()) {
            return false
        }

        val enableAfterDays = response.enableAfterDays
        // A missing OTP timestamp is read as 0.
        val daysSinceOTP = AppUtils.daysBetween(
            userPrefs.preferences.getLong("registration_otp_received_on", 0),
            Instant.now().toEpochMilli()
        )
        // With no enableAfterDays the dialog never shows. Example: enableAfterDays 3 with 5 days
        // since OTP passes; with 2 days it does not.
        if (enableAfterDays != null && enableAfterDays <= daysSinceOTP) {
            val lastShown =
                userPrefs.preferences.getLong("delight_dialog_last_shown_date", 0)
            val lastDismissed: String =
                userPrefs.preferences.getString("delight_dialog_last_termination_action", "")!!
            // A shown dialog without a recorded termination action counts as a submitted rating
            val currentAction = when {
                lastShown == 0L -> {
                    "none"
                }
                // A recorded action is kept only if some item has that type, otherwise it falls
                // back to "none". The dialog writes "none" on resume and "cross" after its close
                // button.
                !AppUtils.isBlank(lastDismissed) || lastShown <= 0 -> {
                    if (items.find { it.type == lastDismissed } == null) "none" else lastDismissed
                }
                else -> {
                    "submit_rating"
                }
            }

            val currentActionObject = items.find { it.type == currentAction }

            // -1 marks a missing entry or missing days and blocks the dialog.
            val delayDays = currentActionObject?.days ?: -1
            val sinceLastShown = AppUtils.daysBetween(lastShown, Instant.now().toEpochMilli())
            // Example: an item with days 7 allows a new showing once 7 or more days have passed
            // since lastShown; at 6 it waits.
            if (delayDays >= 0 && sinceLastShown >= delayDays) {
                return true
            }
        }
        return false
    }

    @Suppress("TooGenericExceptionCaught")
    fun showDialog(
        fr: FragmentManager,
        title: String,
        enabled: Boolean,
        shouldReset: Boolean
    ): Boolean {
        var dialogFired = false
        try {
            val language = Locale.getDefault().language
            var response: FireBaseResponse? = null
            // Device languages "in" and "id" read the delight_dialog_id response; any other
            // language reads delight_dialog.
            response = if ("id" == "id" && (language == "in" || language == "id")) {
                remoteConfigLazy.getDelightDialogById()
            } else {
                remoteConfigLazy.getDelightDialog()
            }
            // The always-shown flag bypasses every timing rule in shouldShowDialog; a null
            // response never shows.
            if (response != null && (featureFlags.isRatingDialogAlwaysShown() || shouldShowDialog(response))) {
                // dismiss a rating dialog that is still attached before showing a new one
                val existing = fr.findFragmentByTag(DelightRatingDialog.TAG)
                if (existing is DelightRatingDialog) {
                    existing.dismissNow()
                }
                // Clearing defaultStar edits the response object itself before it goes into the
                // arguments.
                if (!shouldReset) {
                    response.defaultStar = null
                }
                DelightRatingDialog().apply {
                    arguments = Bundle().apply {
                        putString("action", title)
                        putBoolean("enabled", enabled)
                        // DelightRatingDialog reads these three keys back in its onCreate.
                        putParcelable("data", response)
                    }
                }.show(fr, DelightRatingDialog.TAG)
                dialogFired = true
            }
            // True only once show has been called; an exception is logged, sent to Crashlytics and
            // yields false.
            return dialogFired
        } catch (e: Exception) {
            Logger2.tag("DelightDialogHelper").log(e.localizedMessage)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return dialogFired
    }

    interface DelightRemoteConfig {
        @UserCheck(key = "delight_dialog")
        fun getDelightDialog(): FireBaseResponse?

        @UserCheck(key = "delight_dialog_id")
        fun getDelightDialogById(): FireBaseResponse?
    }
}
