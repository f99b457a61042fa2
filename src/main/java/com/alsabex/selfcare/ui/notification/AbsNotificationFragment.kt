/*
 * Base for notification screens that records how the list was reached, turns links into deeplink
 * navigation through the hosting activity, and reports viewed, clicked and boost taps. onAttach
 * keeps the host as a DeeplinkHost, which onLinkClicked and subclasses pass to DeeplinkUtils.
 * Subclasses use displayedNotificationIds to report each notification as viewed only once per
 * fragment instance.
 */
package com.alsabex.selfcare.ui.notification

import analytics.AnalyticsTracker.AnalyticsTrackerImpl
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alsabex.selfcare.data.model.notification.NotificationModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.prefs.AppConfig
import selfcare.dialog.support.FullImageDialogHelper
import logging.Logger
import org.koin.android.ext.android.inject
import analytics.AnalyticsTracker

abstract class AbsNotificationFragment : BaseFragment(), FullImageDialogHelper.LinkCallback {

    val appConfig: AppConfig by inject()

    var deeplinkManager: DeeplinkManager.DeeplinkHost? = null
    val displayedNotificationIds: MutableSet<String> = LinkedHashSet()

    enum class AnalyticsType { BOOST, CLICKED, VIEWED }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A safe cast: a host that is not a DeeplinkHost leaves this null instead of throwing.
        deeplinkManager = context as? DeeplinkManager.DeeplinkHost
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isAdded) {
            // Having no arguments at all counts as a Default visit. Arguments without
            // NAVIGATION_SOURCE, or with any other source string, record nothing.
            val args: Bundle = arguments ?: run {
                AnalyticsTracker.trackEvent("notificationListViewed", "Notification", "Default", "", 0)
                return
            }

            val source: String = args.getString("NAVIGATION_SOURCE", null) ?: return

            if (source == "Notification Dialog") {
                AnalyticsTracker.trackEvent("notificationListViewed", "Notification", "Notification Dialog", args.getString("title", ""), 0)
            } else if (source == "Deeplink") {
                AnalyticsTracker.trackEvent("notificationListViewed", "Notification", "Deeplink", "", 0)
            }
        }
    }

    /**
     * Reads the singleton AppConfig, while getToolbarTitle below uses the injected instance.
     */
    final override fun getStartupMessage() = if (AppConfig.getInstance().isNonCirclesUser()) "Non Circles - Notifications" else "Notifications"

    final override fun getToolbarTitle(): String  = if (appConfig.isNonCirclesUser()) getString(R.string.ncl_screen_notification_details) else getString(R.string.screen_notification_details)

    override fun onLinkClicked(url: String?, contentName: String?) {
        if (isAdded && !TextUtils.isEmpty(url))
            DeeplinkUtils.handleDeeplink(context, deeplinkManager, url)
    }

    fun trackAnalytics(model: NotificationModel, type: AnalyticsType) {
        when (type) {
            AnalyticsType.VIEWED -> {
                val title = model.title
                Logger.tag("AnalyticsManagerCommon").log("trackNotificationViewedEvent: $title")
                AnalyticsTracker.trackEvent("notificationEvents", "Notification", "Viewed", title, 0)
            }
            AnalyticsType.CLICKED -> {
                // A tap can log zero, one or two events: one when the item has an image, labelled
                // with the toolbar title, and one carrying the link when a link is present.
                model.imageUrl?.let { AnalyticsTracker.trackEvent("notificationItemTapped", "Notification", "Image Dialog", getToolbarTitle(), 0) }
                model.link?.let { AnalyticsTracker.trackEvent("notificationItemTapped", "Notification", "Deeplink", it, 0) }
            }
            AnalyticsType.BOOST -> {
                // Boost is reported twice, once through trackEvent and once through the
                // implementation's clicked tracker with the dialog title.
                AnalyticsTracker.trackEvent("notificationItemTapped", "Notification", "Boost", model.title, 0)
                AnalyticsTrackerImpl.trackNotificationClicked(getString(R.string.boost_dialog_title))
            }
        }
    }
}
