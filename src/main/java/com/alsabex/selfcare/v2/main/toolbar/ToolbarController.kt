/*
 * Drives the app toolbar. It switches between the header text and the login prompt by the user's
 * port-in state, loads the profile avatar with auth and device headers, and adds action icons at
 * runtime. Each tap is routed through onClick by view id, which opens a page through the
 * FragmentNavigator and notifies the injected SphereActionListener. Implementing
 * ComponentCallbacks gives the class access to Koin's Android inject and getKoin extensions.
 * Configuration and low-memory callbacks are forwarded to the listener.
 */
package com.alsabex.selfcare.v2.main.toolbar

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.google.android.material.card.MaterialCardView
import common.BundleHelper
import images.ImageLoader
import device.DeviceIdProvider
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.io.File
import java.net.URL
import app.callback2.SphereActionListener
import map.FragmentNavigator
import app.network.StandAloneUrlGenerator
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.prefs.AppConfig
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import remoteconfig.RemoteConfig
import config.ServiceLocator
import app.settings.FeatureFlags.FeatureFlagsFactory

class ToolbarController(
    toolbarView: View,
    private val listener: FragmentNavigator
) : View.OnClickListener, ComponentCallbacks {

    /**
     * This is a hard cast, so the navigator passed in must also implement ComponentCallbacks or
     * construction throws ClassCastException.
     */
    private val componentCallbacks = listener as ComponentCallbacks

    private val context: Context = toolbarView.context
    private var inflater: LayoutInflater = LayoutInflater.from(toolbarView.context)
    private var toolbarProfileItem: MaterialCardView =
        toolbarView.findViewById(R.id.toolbar_profile_item)

    private var profileImageView: ImageView = toolbarView.findViewById(R.id.item_image_view)
    private var headerTextView: TextView = toolbarView.findViewById(R.id.toolbar_header_text)
    private var llActionContainer: ViewGroup = toolbarView.findViewById(R.id.llActionContainer)

    private val buttonLogin: Button = toolbarView.findViewById(R.id.login_button)

    private val textStranger: TextView = toolbarView.findViewById(R.id.stranger_text)

    private var selectedIndex = -1

    private val credentialPrefs: AppConfig by inject()
    private val navigator: SphereActionListener by inject()
    private val remoteConfig: RemoteConfig by lazy { ServiceLocator.get(RemoteConfig::class.java) }

    private val preferences: SecurePreferences by inject()

    /**
     * This is resolved eagerly at construction, so a missing "User-Agent" binding fails when the
     * controller is created rather than when an image loads.
     */
    private val userAgent: String = getKoin().get<String>(named("User-Agent"))

    init {
        // This runs after the property initializers above it, so credentialPrefs is already
        // declared when refreshVisibility reads it.
        refreshVisibility()
        buttonLogin.setOnClickListener(this)
    }

    fun refreshVisibility() {
        // The header is hidden with INVISIBLE so it keeps its space. The login button and stranger
        // text use GONE and appear only for port-in users.
        headerTextView.visibility = if (!credentialPrefs.isPortIn()) View.VISIBLE else View.INVISIBLE
        val loginVisibility = if (credentialPrefs.isPortIn()) View.VISIBLE else View.GONE
        buttonLogin.visibility = loginVisibility
        textStranger.visibility = loginVisibility
    }


    fun shouldShowProfileCard(): Boolean {
        val autoboostCount = credentialPrefs.autoboostCount
        // A missing limit becomes -1, which counts as "no limit".
        val boostSettings = remoteConfig.boostSettings
        val autoboostTotal = boostSettings.limit ?: -1

        return when {
            remoteConfig.isEnabled() -> {
                val userType: String = credentialPrefs.userType
                when {
                    // The card shows only when the flags allow it and the boost count has reached
                    // the limit, or no limit is set. For example, limit 3 with count 2 gives
                    // false, while limit null (-1) with any count defers to isNewDashboardLoaded.
                    autoboostCount >= autoboostTotal || autoboostTotal < 0 -> {
                        val config = FeatureFlagsFactory.createFlags()
                        config.isNewDashboardLoaded()
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    fun loadProfileImage(context: Context) {

        // Only an Activity context proceeds. Any other context, including a wrapper around an
        // Activity, makes this method do nothing.
        val activity: Activity? = when (context) {
            is Activity -> context
            else -> null
        }

        if (activity != null) {

            // This skips a dying Activity so that no image request is started against it.
            if (!activity.isDestroyed && !activity.isFinishing) {

                val securePreference = UserPreferences(context)

                // With no external avatar id, the locally stored file is used. Otherwise a server
                // path ending in the id is turned into a full URL by the generator.
                val uri = if (securePreference.avatarExternalId.isNullOrEmpty()) {

                    val localAvatarUrl: File = File(securePreference.avatarLocalPath)
                    Uri.fromFile(localAvatarUrl)
                } else {
                    val avatarUrl = buildString {
                        append("v4/id/en/mobile/profile/image/get/")
                        append(securePreference.avatarExternalId)
                    }

                    val staticUrl = StandAloneUrlGenerator().generateUrl(avatarUrl, null, false, false)
                    Uri.parse(staticUrl)

                }

                val url = URL(uri.toString())
                // The auth token and device id are read now, at load time, and attached to this
                // single image request.
                val request = LazyHeaders.Builder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("X-AUTH", credentialPrefs.readAuthToken())
                    .addHeader("X-Deviceid", DeviceIdProvider.getDeviceId(context, "com.alsabex.selfcare.id"))
                    .build()
                val glideUrl = GlideUrl(url, request)

                ImageLoader.with(activity).asDrawable().load(glideUrl)
                    .placeholder(R.drawable.ic_toolbar_profile)
                    .error(R.drawable.ic_toolbar_profile)
                    .dontTransform()
                    .into(profileImageView)
                // The profile card becomes clickable only after this method has run with a live
                // Activity.
                toolbarProfileItem.setOnClickListener(this)

                if (!shouldShowProfileCard()) {
                    // Without the card treatment, the padding and elevation are removed so the
                    // avatar sits flat in the toolbar.
                    toolbarProfileItem.setContentPadding(0, 0, 0, 0)
                    toolbarProfileItem.cardElevation = 0f
                }
            }
        }
    }

    /** Adds an icon to the toolbar's actions; a tap on it is handled by onClick under its id. */
    fun addActionItem(itemId: Int, iconRes: Int, descriptionRes: Int) {
        // Inflating with attachToRoot false gives the view the container's layout params; it is
        // added explicitly below.
        val item = inflater.inflate(R.layout.toolbar_action_item, llActionContainer, false) as ImageView
        // onClick dispatches on this id, so only ids matching one of its branches trigger
        // navigation. Any other id is ignored.
        item.id = itemId
        item.setImageResource(iconRes)
        item.contentDescription = context.getString(descriptionRes)
        item.setOnClickListener(this)
        llActionContainer.addView(item)
    }

    override fun onClick(p0: View?) {

        // A null view or an unhandled id falls through and does nothing.
        when (p0?.id) {

            R.id.toolbar_help_item -> {
                val portInStatus = credentialPrefs.isPortinBannerAvailable()
                // For example, when the port-in banner is available this opens page 15002;
                // otherwise it opens 1005.
                val pageId = if (portInStatus) 15002 else 1005
                listener.createPageFragment(pageId, false)
                navigator.onCheckedChange(portInStatus)
            }
            R.id.toolbar_notification_item -> {
                listener.createPageFragment(2002, false)
                navigator.onProgressVisibility(credentialPrefs.isPortinBannerAvailable())
            }

            R.id.toolbar_profile_item -> {

                // The listener is told true if either port-in flag is set.
                val isPortinStatus =
                    (credentialPrefs.isPortinBannerAvailable() || credentialPrefs.isPortIn())

                listener.createPageFragment(1016, false)
                navigator.onSwitchChanged(isPortinStatus)
            }
            R.id.login_button -> {
                // The login page opens with a flag marking that it was entered from guest mode.
                listener.createFragment(
                    18000,
                    false,
                    BundleHelper.create("login_from_guest", true)
                )
                navigator.onDismiss()
            }

        }

    }

    override fun onConfigurationChanged(p0: Configuration) {
        // The listener is the same object cast in componentCallbacks, so it receives these
        // callbacks directly.
        componentCallbacks.onConfigurationChanged(p0)
    }

    override fun onLowMemory() {
        componentCallbacks.onLowMemory()
    }

}
