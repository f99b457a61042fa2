/*
 * Shows one dashboard plan banner whose header, details, button label and click code come from
 * user preferences, checked in priority order: termination date, upgrade window, port-in, then
 * golden circle user. addContentView must run first, because it creates mItemHolder, which
 * bindBanner writes into. bindData rebinds the same way and ignores its argument. The chosen code
 * and deep link are boxed in Refs and passed to a kind 0 BannerClickListener, which reports them
 * to bannerListener.
 */
package app.ui.dashboard

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import app.animation.AppUtils
import app.callbacks2.ErrorListener
import app.prefs.AppConfig
import app.prefs.UserPreferences
import com.alsabex.api.model.circleszero.CirclesZeroModel
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.google.gson.Gson
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.ceil

class PlanInfoBannerCard(context: Context, val bannerListener: ErrorListener, private val terminationEnabled: Boolean) : BaseCardView(context) {

    /**
     * Set only in addContentView, so a bindData call before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mItemHolder: PlanInfoBannerHolder
    override fun getViewType(): Int {
        return R.layout.dashboard_circles_plan_info_card_layout
    }

    override fun getTitle(): String {
        return ""
    }

    override fun hasAction(): Boolean {
        return false
    }

    override fun hasHiddenHeader(): Boolean {
        return true
    }

    override fun addContentView(contentView: View) {
        // Removes the base container's background so only the banner layout's own look shows.
        holder.baseContainer.setBackgroundResource(0)
        mItemHolder = PlanInfoBannerHolder(contentView)
        bindBanner()
    }

    override fun bindData(baseData: BaseDataModel?) {
        bindBanner()
    }

    private fun bindBanner() {
        var header = ""
        var details = SpannableString("")
        var positiveText = ""
        // Codes are 2015 for termination, 1010 for upgrade, 2016 for port-in, 2029 for the plain
        // zero upgrade and 2031 for a zero deep link. The code stays 0 when no branch matches, and
        // the texts stay empty.
        val menuSettingId: IntRef = IntRef()
        val deepLink: ObjectRef<String> = ObjectRef()
        deepLink.element = ""

        val userPrefs = UserPreferences.getInstance()
        // The termination banner needs both the constructor flag and a stored termination date.
        if (terminationEnabled && userPrefs.getPlanTerminationDate() != null) {
            // An empty header makes the header view hidden further down.
            header = ""
            details = SpannableString(mContext.getString(R.string.dashboard_termination_details, AppUtils.formatDayMonth(userPrefs.getPlanTerminationDate())))
            positiveText = mContext.getString(R.string.dashboard_termination_positive)
            menuSettingId.element = 2015
        } else if (userPrefs.isUpgradeBannerAvailable()) {
            val planName = userPrefs.getPlanName()
            val upgradeBannerAvailableUntilMs = userPrefs.preferences.getLong("upgrade_banner_available_until_ms", 0)
            val appContext = AmApplication.AppAccessors.getAppContext()
            // 8.64E7 is the number of milliseconds in a day
            val availableDays: Int = if (upgradeBannerAvailableUntilMs > 0) ceil(((upgradeBannerAvailableUntilMs - System.currentTimeMillis()) / 8.64E7f).toDouble()).toInt() else 0
            val remainingDays = when {
                availableDays > 1 -> appContext.getString(R.string.circles_switch_dashboard_upgrade_days, availableDays.toString())
                else -> appContext.getString(R.string.circles_switch_dashboard_upgrade_day, availableDays.toString())
            }
            val messageStr: String = mContext.getString(R.string.circles_switch_dashboard_upgrade_details, remainingDays)
            // The day text is found with a case-sensitive search, and its first match is made
            // bold.
            val boldedStart: Int = messageStr.indexOf(remainingDays, 0, false)
            header = mContext.getString(R.string.circles_switch_dashboard_upgrade_header, planName)
            details = SpannableString(messageStr)
            details.setSpan(StyleSpan(Typeface.BOLD), boldedStart, boldedStart + remainingDays.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            positiveText = mContext.getString(R.string.circles_switch_dashboard_upgrade_positive)
            menuSettingId.element = 1010
        } else if (userPrefs.isPortinBannerAvailable()) {
            header = mContext.getString(R.string.circles_switch_dashboard_portin_scheduled_header)
            details = SpannableString(mContext.getString(R.string.circles_switch_dashboard_portin_scheduled_details))
            positiveText = mContext.getString(R.string.circles_switch_dashboard_portin_scheduled_positive)
            menuSettingId.element = 2016
        } else if (UserPreferences.getInstance().isGoldenCircleUser()) {
            val json = UserPreferences.getInstance().preferences.getString("circles_zero_details", "")
            // Gson returns null for an empty stored string, which leads to the default
            // zero-upgrade texts.
            val circlesZeroDetails = Gson().fromJson(json, CirclesZeroModel::class.java)
            if (circlesZeroDetails == null || circlesZeroDetails.getBannerDeeplink() == null) {
                header = mContext.getString(R.string.zero_dashboard_banner_upgrade_header)
                details = SpannableString(mContext.getString(R.string.zero_dashboard_banner_upgrade_details))
                positiveText = mContext.getString(R.string.zero_dashboard_banner_upgrade_positive)
                menuSettingId.element = 2029
            } else {
                header = circlesZeroDetails.getBannerTitle()
                details = SpannableString(circlesZeroDetails.getBannerSubtitle())
                positiveText = circlesZeroDetails.getBannerButton()
                // Only a non-empty plan_name query parameter turns the button into a deep-link
                // action (2031); otherwise it stays the plain 2029 code.
                val queryPlanName = Uri.parse(circlesZeroDetails.getBannerDeeplink()).getQueryParameter("plan_name")
                if (queryPlanName != null && queryPlanName.length != 0) {
                    menuSettingId.element = 2031
                    deepLink.element = circlesZeroDetails.getBannerDeeplink()
                } else {
                    menuSettingId.element = 2029
                }
            }
        }

        // An empty header hides the view instead of showing a blank line.
        if (header.length == 0) mItemHolder.header.visibility = View.GONE
        else {
            mItemHolder.header.visibility = View.VISIBLE
            mItemHolder.header.text = header
        }
        mItemHolder.details.text = details
        mItemHolder.positiveButton.text = positiveText

        // A new listener is attached on each bind, so the button always carries the latest code
        // and link.
        mItemHolder.positiveButton.setOnClickListener(BannerClickListener(menuSettingId, this, deepLink, 0))
    }
}
