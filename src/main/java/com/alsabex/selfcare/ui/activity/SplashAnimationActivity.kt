/*
 * Builds a full-screen onboarding screen: a swipeable pager of intro pages filled from parallel
 * resource arrays, with a dots indicator, login and buy buttons, and a terms link. onCreate
 * creates one IntroPageFragment per title and links the pager and its controller to each other. It
 * then calls checkPermissions, which may show a phone-state rationale dialog and, on Android 13
 * and later, request notification permission. Each page receives an onBound callback that calls
 * checkPermissions again and opens the login screen only when it returns true. Results come back
 * through onActivityResult and onRequestPermissionsResult, which reopen showPermissionDialog while
 * phone-state access is still denied.
 */
package com.alsabex.selfcare.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView
import com.alsabex.selfcare.v2.login.LaunchIntents

import app.counter.BasePage

import app.help.ClickHandler as LoginClickHandler

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.HorizontalPager
import com.alsabex.selfcare.ui.widget.PagerController
import com.alsabex.selfcare.ui.widget.ServerOptionView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import app.activity.DialogActionListener
import app.activity.FinishSplashListener
import app.activity.OpenAppSettingsListener
import app.activity.RequestPhoneStatePermissionListener
import app.activity.SplashPageChangeListener
import app.activity.PlaceholderRunnable

import app.animation.DialogHelper

import java.util.Arrays

import app.instrumentation.ClickStreamTracker

import app.config2.AppConfig

import app.settings.FeatureFlags

import app.ui.observers.ClickHandler

import org.koin.android.ext.android.inject

import app.ui.actions.ActionClickListener

import logging.Logger

import app.util.ActivityUtils

class SplashAnimationActivity : BaseFragmentActivity() {
    /**
     * Koin resolves this lazily, on first access rather than at construction.
     */
    private val appConfig: AppConfig by inject()

   /**
    * These view references stay null until onCreate assigns them after setContentView; the pager
    * field is also read inside the pagerController block to link the two widgets.
    */
   var pager: HorizontalPager? = null
   var pagerController: PagerController? = null
   var dotsIndicator: DotsIndicator? = null
   var swipeMoreText: TextView? = null
   var buyMobilePlanButton: Button? = null
   var loginButton: Button? = null
   var termsText: TextView? = null
    private val tag = "SplashAnimationActivity"
    @JvmField val PHONE_STATE_PERMISSIONS_REQUEST_CODE = 1013
    /**
     * Sent with the POST_NOTIFICATIONS request in checkPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private val NOTIFICATION_PERMISSIONS_REQUEST_CODE = 999

    /**
     * Returns false only on API 23 and later when the telephony-asked flag is set and
     * READ_PHONE_STATE is not granted. If the flag is unset, it returns true even without the
     * permission; below API 23 it always returns true. The notification request further down never
     * changes the result.
     */
    fun checkPermissions(): Boolean {
        var mPermission = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (FeatureFlags.getInstance().isTelephonyPermissionAsked() && (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                )!= PackageManager.PERMISSION_GRANTED)
            ) {
                Logger.tag(tag).debug("Permissions has not been granted, requesting now!")
                // When the prompt is skipped, no dialog appears, but the method still returns
                // false, so the get-started action does nothing.
                if (!ActivityUtils.shouldSkipPermissionPrompt(this)) {
                    val alertDialog =
                        MaterialAlertDialogBuilder(this, 0).setCancelable(true).setMessage(R.string.read_phone_state_text)
                            .setPositiveButton(android.R.string.yes, RequestPhoneStatePermissionListener(this))
                            .setNegativeButton(android.R.string.no, DialogActionListener(this, 0))
                            .create()
                    alertDialog.show()
                }
            } else {
                mPermission = true
            }
        } else {
            mPermission = true
        }
        // Asked only on API 33 and later, and only while notifications are disabled; the outcome
        // arrives asynchronously in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if (!ActivityUtils.shouldSkipPermissionPrompt(this)) ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSIONS_REQUEST_CODE
                )
            }
        }
        return mPermission
    }

    /**
     * A title id of 0 (the default) leaves the dialog untitled, because only positive ids are
     * applied. The positive button gets an OpenAppSettingsListener bound to both the passed
     * activity and this one, and the negative button gets a FinishSplashListener.
     */
    fun showPermissionDialog(
        context: Activity, @StringRes title: Int = 0, @StringRes message: Int,
        @StringRes positiveBtn: Int, @StringRes negativeBtn: Int) {
        val alertDialog = MaterialAlertDialogBuilder(context, 0)
            alertDialog.setCancelable(true)
        if (title > 0) alertDialog.setTitle(title)
        alertDialog.setMessage(message)
           .setPositiveButton(
               positiveBtn,
               OpenAppSettingsListener(context, this@SplashAnimationActivity)
            )
           .setNegativeButton(negativeBtn, FinishSplashListener(context))
           .create()
           .show()
    }

    /**
     * On a result for request 1013, READ_PHONE_STATE is checked again through the application
     * context. If it is still denied, the settings dialog is shown again. super is called for
     * every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PHONE_STATE_PERMISSIONS_REQUEST_CODE) {
            val haveReadPhoneStatePermission = ContextCompat.checkSelfPermission(
                AmApplication.AppAccessors.getAppContext(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
            if (!haveReadPhoneStatePermission) {
                showPermissionDialog(
                    context = this,
                    message = R.string.read_phone_state_disabled,
                    positiveBtn = android.R.string.yes,
                    negativeBtn = android.R.string.no
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and fullscreen flags must be set before setContentView, because the
        // framework rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_animation)
        // The logout_user extra only adds a user-invalid dialog on top of the splash; the rest of
        // the setup still runs.
        if (intent.getBooleanExtra(
                "logout_user",
                false
            )
        ) DialogHelper.buildUserInvalidDialog(
            this, PlaceholderRunnable.ZERO
        ).show()

        pager = findViewById(R.id.horizontal_viewpager)
        pagerController = findViewById(R.id.horizontal_pager_controller)
        dotsIndicator = findViewById(R.id.dots_indicator)
        swipeMoreText = findViewById(R.id.swipe_more_text)
        buyMobilePlanButton = findViewById(R.id.bBuyMobilePlan)
        loginButton = findViewById(R.id.bLogin)
        termsText = findViewById(R.id.tVTermsCondition)

        // These arrays are read in parallel by page position, and the titles array sets the page
        // count. Each subtitle array needs at least as many entries as there are titles, or
        // indexing throws. Missing image ids fall back to -1.
        val bgImageArray = resources.obtainTypedArray(R.array.getstarted_images_bg)
        val imageArray = resources.obtainTypedArray(R.array.getstarted_images)
        val titlesArray = resources.getStringArray(R.array.getstarted_titles)
        val subTitle1Array = resources.getStringArray(R.array.getstarted_subtitles)
        val subTitle2Array = resources.getStringArray(R.array.getstarted_subtitles2)
        val iconArray = resources.obtainTypedArray(R.array.getstarted_icon)
        var colorArr: Array<String?>
        colorArr = resources.getStringArray(R.array.getstarted_subtitles1_colored)
        val lastIndex = titlesArray.size - 1
        // Each iteration builds one page and adds it to the pager, so page order follows the
        // titles array.
        for ((count, title) in titlesArray.withIndex()) {
            pager?.apply {
                val intBGImages = bgImageArray.getResourceId(count, -1)
                val intImages = imageArray.getResourceId(count, -1)
                val subTitle1 = subTitle1Array[count]
                val subTitle2 = subTitle2Array[count]
                // An empty colored-phrase array gives every page "". Otherwise each entry holds
                // ;-separated phrases that createView highlights.
                val coloredSubtitle = if (colorArr.isEmpty()) "" else colorArr?.get(count)
                // An empty icon array gives icon id 0 for every page, so the ICON_KEY entry is
                // always written.
                val iconId = if (iconArray.length() == 0) 0 else iconArray.getResourceId(count, 0)
                // Only the final page gets a footer. For example, with 4 titles, lastIndex is 3,
                // so only page 3 shows it.
                val isShowFootyer = count == lastIndex
                // Runs when the page's "get started" button is tapped
                val onBoundAction: () -> Unit = {
                    if (checkPermissions()) {
                        // Logs the get-started click to the click-stream tracker and to CleverTap
                        // before navigating.
                        ClickStreamTracker.track(
                            "b2dd800a-b496-45b1-afd6-ca18aa42fca3",
                            ViewIdentifierType.uuid,
                            null,
                            UserAction.click,
                            Arrays.asList("7c9e6a1d-5f36-491c-a091-670e1eed656c")
                        )
                        ClevertapUtils.pushEvent(R.string.ct_events_get_started_click)

                        // LaunchIntents fills the empty Intent, and a copy of it is started.
                        // finish() then removes the splash, so Back does not return to it.
                        Intent().let {
                            LaunchIntents.pointAtLogin(it, this@SplashAnimationActivity)
                            startActivity(Intent(it))
                            finish()
                        }
                    }
                }
                // Page data travels in a Bundle keyed by the companion constants; createView reads
                // the same keys back.
                val introPageFragment = IntroPageFragment(
                    this@SplashAnimationActivity,
                    Bundle().apply {
                        putInt(INTRO_IMAGE_BG_ID_KEY, intBGImages)
                        putInt(INTRO_IMAGE_ID_KEY, intImages)
                        putString(INTRO_TITLE_KEY, title)
                        putString(INTRO_SUB_TITLE_KEY, subTitle1)
                        putString(INTRO_SUB_TITLE_KEY2, subTitle2)
                        putString(SUBTITLE_COLORED, coloredSubtitle)
                        putInt(ICON_KEY, iconId)
                        putBoolean(IS_SHOW_FOOTER_KEY, isShowFootyer)
                    },
                    onBound = onBoundAction
                )
                addPage(introPageFragment)
            }
        }
        // The controller and pager each hold a reference to the other. Dot colors, radius and
        // spacing are set here, before the pager is given the controller.
        pagerController?.apply {
            pager = this@SplashAnimationActivity.pager
            setSelectedDotColor(ContextCompat.getColor(this@SplashAnimationActivity, R.color.white))
            setUnSelectedDotColor(ContextCompat.getColor(this@SplashAnimationActivity, R.color.white_translucent))
            setDotRadius(DOTS_RADIUS)
            setDotSpacing(DOTS_SPACING)
        }
        // The listener is attached after the pager is positioned at INITIAL_INDEX.
        pager?.apply {
            setPagerController(this@SplashAnimationActivity.pagerController)
            setCurrentItem(INITIAL_INDEX)
            setOnPageChangeListener(SplashPageChangeListener(this@SplashAnimationActivity))
        }
        // The typed arrays are recycled only after the loop, since every getResourceId call
        // happens while the pages are built.
        bgImageArray.recycle()
        imageArray.recycle()
        iconArray.recycle()
        // Runs the permission check once at startup to prompt early; its return value is ignored
        // here.
        checkPermissions()
        // The swipe hint appears only when there is more than one page; with a null pager the
        // count is 0, so the hint is hidden.
        swipeMoreText?.visibility = if ((pager?.getPageCount() ?: 0) > 1) View.VISIBLE else View.GONE
        // The !! throws if the layout has no horizontal_viewpager.
        dotsIndicator?.setViewPager(pager!!)
        buyMobilePlanButton?.setOnClickListener(ClickHandler(this, 3))
        loginButton?.setOnClickListener(LoginClickHandler(this, 1))
        termsText?.movementMethod = LinkMovementMethod.getInstance()

        findViewById<ServerOptionView>(R.id.sovOptions)
        //logic for individual page setting is in IntroPageFragment class
    }

    /**
     * A pager page that renders one intro slide from its Bundle and keeps the onBound callback
     * supplied by onCreate.
     */
    class IntroPageFragment(
        context: Activity?,
        bundle: Bundle,
        val onBound: () -> Unit
    ) : BasePage(context, bundle) {
        /**
         * Inflates the slide layout without a parent, fills it from the bundle keys written in
         * onCreate, and returns the root view.
         */
        override fun createView(): ViewGroup {
            val view = inflater!!.inflate(R.layout.fragment_splash_animation, null) as ViewGroup
            val bgImageView = view.findViewById<ImageView>(R.id.ivGetstartedBg)
            val imageView = view.findViewById<ImageView>(R.id.intro_getstarted_image)
            val titleTextView = view.findViewById<TextView>(R.id.intro_title_text)
            // Uniform auto-sizing goes through TextView on API 27 and later. On older versions it
            // works only if the view implements AutoSizeableTextView, as AppCompat text views do;
            // otherwise the title keeps a fixed size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                titleTextView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            } else if (titleTextView is AutoSizeableTextView) {
                (titleTextView as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
            val subTitleTextView = view.findViewById<TextView>(R.id.intro_subtitle_text)
            val subTitle2TextView = view.findViewById<TextView>(R.id.intro_subtitle_text2)
            val rlsubTitle2 = view.findViewById<RelativeLayout>(R.id.rlSubTitle2)
            val footerView = view.findViewById<FrameLayout>(R.id.intro_footer)
            val buttonView = view.findViewById<Button>(R.id.get_started_layout_button)
            val icon = view.findViewById<ImageView>(R.id.get_started_icon)
            // The -1 default applies only if the key is missing. onCreate always writes ICON_KEY,
            // with 0 when no icons exist.
            icon.setImageResource(bundle.getInt(ICON_KEY, -1))
            bgImageView?.setImageResource(bundle.getInt(INTRO_IMAGE_BG_ID_KEY))
            imageView.setImageResource(bundle.getInt(INTRO_IMAGE_ID_KEY))
            titleTextView.text = bundle.getString(INTRO_TITLE_KEY)
            val subTitle = bundle.getString(INTRO_SUB_TITLE_KEY)
            val subtitleColored = bundle.getString(SUBTITLE_COLORED)
            // INVISIBLE rather than GONE keeps the empty subtitle's space, so slides keep the same
            // layout.
            if (subTitle.isNullOrEmpty()) {
                subTitleTextView.visibility = View.INVISIBLE
            } else {
                subTitleTextView.visibility = View.VISIBLE
                if (subtitleColored.isNullOrEmpty()) {
                    subTitleTextView.text = subTitle
                } else {
                    // Each phrase gets a color span on its first occurrence only. For "Fast data
                    // and free calls" with "data;calls", the spans cover 5..9 and 19..24. A phrase
                    // not found in the subtitle gives -1 and is skipped.
                    var colorStr: List<String> = subtitleColored.split(";")
                    var spannedString = SpannableString(subTitle)
                    val colorContext =
                        ContextCompat.getColor(activity.applicationContext, R.color.circlesSeconday_01)
                    for (retColors in colorStr) {
                        var retindex = subTitle.indexOf(retColors)
                        if (retindex >= 0) spannedString.setSpan(
                            ForegroundColorSpan(
                                colorContext
                            ),
                            retindex,
                            retindex + retColors.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    subTitleTextView.text = spannedString

                }
            }
            // An empty second subtitle hides its whole RelativeLayout container, not just the text
            // view.
            val subTitle2 = bundle.getString(INTRO_SUB_TITLE_KEY2)
            if (subTitle2.isNullOrEmpty()) {
                rlsubTitle2.visibility = View.INVISIBLE
            } else {
                subTitle2TextView.text = subTitle2
                rlsubTitle2.visibility = View.VISIBLE
            }
            // The footer shows only on the page that onCreate flagged as last; other pages keep
            // its space while hidden.
            footerView.visibility =
                if (bundle.getBoolean(IS_SHOW_FOOTER_KEY)) View.VISIBLE else View.INVISIBLE
            buttonView.setOnClickListener(ActionClickListener(this@IntroPageFragment, 4))
            return view
        }
    }

    /**
     * Bundle keys shared by onCreate (writer) and createView (reader), plus the pager's dot
     * metrics and starting page.
     */
    companion object {
        const val INTRO_IMAGE_BG_ID_KEY = "intro_image_bg_id"
        const val INTRO_IMAGE_ID_KEY = "intro_image_id"
        const val INTRO_TITLE_KEY = "intro_title_text"
        const val INTRO_SUB_TITLE_KEY = "intro_subtitle_text"
        const val INTRO_SUB_TITLE_KEY2 = "intro_subtitle_text2"
        const val SUBTITLE_COLORED = "subtitle_colored"
        const val ICON_KEY = "icon_key"
        const val IS_SHOW_FOOTER_KEY = "is_show_footer_key"
        const val DOTS_RADIUS = 6
        const val DOTS_SPACING = 10
        const val INITIAL_INDEX = 0
    }

    /**
     * super is called only for request codes that are not matched below, so the lint check is
     * suppressed. An empty grant array, as when the request is interrupted, counts as denied in
     * both branches.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.tag(tag).debug("onRequestPermissionsResult")
        // Phone-state result: if any permission is denied, showPermissionDialog opens.
        if (requestCode == 0) {
            Logger.tag(tag).debug("Received dashboardResponse for Phone State permission request.")
            var granted = false
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) granted = true
            if (!granted) {
                Logger.tag(tag).debug("Read Phone State permission was NOT granted.")
                showPermissionDialog(
                    context = this,
                    message = R.string.read_phone_state_disabled,
                    positiveBtn = android.R.string.yes,
                    negativeBtn = android.R.string.no
                )
            }

        } else if (requestCode == NOTIFICATION_PERMISSIONS_REQUEST_CODE) {
            var granted = false
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) granted = true
            if (!granted) {
                Logger.tag(tag).debug("Notifications permission was NOT granted.")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
