package analytics

import app.common.CommonHelpers
import logging.Logger
import tracking.EventTracker

interface AnalyticsTracker {


    companion object {
        @JvmField
        val DEFAULT: AnalyticsTrackerImpl = AnalyticsTrackerImpl

        /**
         * One event with its category, action, label and value, sent through EventTracker.
         */
        @JvmStatic
        fun trackEvent(event: String?, category: String?, action: String?, label: String?, value: Long) =
            EventTracker.track(event, category, action, label, value)

        /** An event named by its action, under the given category and label. */
        @JvmStatic
        fun trackEvent(action: String, category: String, label: String?) = DEFAULT.trackEvent(action, category, label)

        /** Tracks what the user spends on add-ons (a function: this interface companion holds only @JvmField properties). */
        fun getSpendTracker(): AnalyticsTrackerImpl = DEFAULT

        /** A help action picked in the activity (live chat, email, FAQ), sent under the Help category. */
        @JvmStatic
        fun logAction(activity: android.app.Activity, label: String) = trackEvent(label, "Help", null)

        /** The screen the activity now shows, named for analytics. */
        @JvmStatic
        fun trackScreen(activity: android.app.Activity, screenName: String) =
            EventTracker.trackScreen(screenName, activity.javaClass.simpleName)
    }

    /**
     * Single shared tracker; every event goes through EventTracker with a trailing value of 0.
     */
    object AnalyticsTrackerImpl: AnalyticsTracker{
        val analytics = CommonHelpers()

        /** One event with its category, action, label and value. */
        fun track(event: String, category: String, action: String, label: String?, value: Long) {
            EventTracker.track(event, category, action, label, value)
        }

        fun trackEvent(
            event: String,
            category: String,
            action: String,
            optionLabel: String?
        ) {
            EventTracker.track(event, category, action, optionLabel, 0)
        }

        /**
         * An event named by its action, under the given category and label.
         */
        fun trackEvent(action: String, category: String, label: String?) {
            EventTracker.track(action, category, action, label, 0)
        }

        /** A paid add-on: its id, the amount bought as the label, and the price in cents as the value. */
        fun trackSpendItem(price: Double, amount: Float, itemId: String?) {
            EventTracker.track("spendItem", "Spend", itemId, amount.toString(), (price * 100).toLong())
        }

        fun trackPollingGame(eventCategory: String?, optionLabel: String?) {
            // The category is passed as both the event name and the action, under the fixed
            // "Polling Game" category.
            EventTracker.track(eventCategory, "Polling Game", eventCategory, optionLabel, 0)
        }

        fun trackNotificationClicked(value: String?) {
            Logger.tag("AnalyticsManagerCommon").debug("trackNotificationClickedEvent: $value")
            EventTracker.track("notificationEvents", "Notification", "Clicked", value, 0)
        }

        fun trackLeaderboardSectionViewed(value: String?) {
            Logger.tag("AnalyticsManagerCommon").debug("trackLeaderboardSectionViewed")
            // The passed value becomes the action, and the label is always an empty string.
            EventTracker.track("leaderboardSectionViewed", "Leaderboard", value, "", 0)
        }

        fun trackHelpFaqItemView(question: String?) {
            Logger.tag("AnalyticsManagerCommon").debug("trackHelpFaqItemView: name=$question")
            EventTracker.track("helpFAQItemViewed", "Help", "FAQ Item Viewed", question, 0)
        }

        fun trackFaqCategoryClicked(question: String?) {
            Logger.tag("AnalyticsManagerCommon").debug("trackFAQCategoryClicked: name=$question")
            EventTracker.track("helpFAQCategoryClicked", "Help", "Help FAQ Category Clicked", question, 0)
        }

        fun trackFaqArticleClicked(question: String?) {
            Logger.tag("AnalyticsManagerCommon").debug("trackFAQArticleClicked: name=$question")
            EventTracker.track("helpFAQArticleClicked", "Help", "Help FAQ Article Clicked", question, 0)
        }

        /**
         * The accepted flag only selects the action text; the event name and category stay fixed.
         */
        fun trackAppUpdate(accepted: Boolean, appUpdateText: String) {
            Logger.tag("AnalyticsManagerCommon").debug("trackAppUpdateDialog")
            EventTracker.track(
                "appUpdateAvailable",
                "App Update",
                if (accepted) "App Update Accepted" else "App Update Rejected",
                appUpdateText,
                0
            )
        }

        fun trackUserUiEvent(eventName: String?, categoryName: String?, actionName: String?) {
            Logger.tag("AnalyticsManagerCommon")
                .debug("trackUserUIEvents : eventName : $eventName, categoryName : $categoryName, actionName : $actionName")
            // The label is always an empty string for these UI events.
            EventTracker.track(eventName, categoryName, actionName, "", 0)
        }

        /** The common events, tracked by this same object. */
        val common: AnalyticsTrackerImpl
            get() = this

        /** Whether the user is logged in when the dashboard shows. */
        fun trackLoginState(loggedIn: Boolean) {
            EventTracker.track("loginState", "Dashboard", if (loggedIn) "Logged In" else "Logged Out", "", 0)
        }

        fun trackCreditCapPaynowRequested() {
            EventTracker.track("creditCapPayNowRequested", "Dashboard", "Credit Cap Pay Now Requested", "", 0)
        }

        fun trackDashboardLoaded(firstTime: Boolean?) {
            // Throws when firstTime is null, so callers must always pass a value.
            if (firstTime!!) {
                // Only the event name differs between first and later loads; category, action and
                // label are all null.
                EventTracker.track("onDashboardLoadedFirstTime", null, null, null, 0)
            } else {
                EventTracker.track("onDashboardLoaded", null, null, null, 0)
            }
        }


    }
}
