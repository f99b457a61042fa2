/*
 * Binds a rewards summary into a dashboard card. The inner view holder finds the title, icon and
 * progress bar in addContentView, then bindData passes the response's summary to bindSummary,
 * which writes a bolded title, sets the icon and animates the bar. A click on the card opens the
 * referrals page through the UI controller. addContentView must run before any bind, since reading
 * the lateinit view fields unset throws.
 */
package app.loyalty.badges

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.v2.badges.model.RewardsSummary
import com.alsabex.selfcare.ui.UIController
import interpolator.EasingInterpolator
import com.alsabex.selfcare.v2.referrals.ReferralsFragment

/**
 * Binds the rewards summary card shown on the dashboard.
 */
class RewardsDashboardDelegate(context: Context, uiController: UIController) {
    /**
     * Also returned as the card's view type.
     */
    val layoutRes: Int = R.layout.item_rewards_dashboard
    val context: Context
    val uiController: UIController

    lateinit var tvTitle: TextView
    lateinit var ivRewardAvailable: ImageView
    lateinit var pbProgress: ProgressBar

    init {
        this.context = context
        this.uiController = uiController
    }

    /**
     * nextChallenge and progress must be non-null; the !! operators throw otherwise.
     */
    fun bindSummary(summary: RewardsSummary) {
        val title = summary.nextChallenge!!.title.orEmpty()
        val description = summary.nextChallenge!!.description.orEmpty()
        val titleText = SpannableStringBuilder(title)
        // The space only follows a non-empty title, so an empty title leaves the description with
        // no leading space.
        if (title.isNotEmpty()) {
            titleText.append(" ")
        }
        // Bold covers the title only: title "Win" and description "big" give "Win big" with
        // characters 0 to 3 bold.
        titleText.append(description).setSpan(
                StyleSpan(Typeface.BOLD),
                0, title.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        tvTitle.text = titleText

        val progress = summary.progress!!
        // progress.value is read on a 0 to 100 scale, so 40 fills 40% of the bar.
        pbProgress.max = 100
        ivRewardAvailable.isEnabled = progress.hasUnclaimed

        // With a single value the bar animates from its current progress; auto-cancel stops a
        // running progress animation on this bar when a rebind starts a new one.
        val progressAnimation = ObjectAnimator.ofInt(pbProgress, "progress", progress.value)
                .setDuration(500)
                .also { it.setAutoCancel(true) }
                .also { it.interpolator = EasingInterpolator() }

        progressAnimation.start()
    }

    fun onClicked(view: android.view.View) {
        this.uiController.openNewPage(ReferralsFragment())
    }

    inner class RewardsCardViewHolder : BaseCardView(context) {
        override fun getTitle(): String? = null

        override fun bindData(data: BaseDataModel?) {
            // Anything other than a dashboard response, or one without a rewards summary, leaves
            // the card as it was.
            val response = data as? DashboardResponse
            val summary = response?.rewards?.summary

            if (summary != null) {
                bindSummary(summary)
            }
        }

        override fun hasHiddenHeader(): Boolean {
            return true
        }

        override fun hasAction(): Boolean {
            return false
        }

        override fun getViewType(): Int = layoutRes

        override fun addContentView(view: android.view.View) {
            tvTitle = view.findViewById(R.id.tvTitle)
            ivRewardAvailable = view.findViewById(R.id.ivRewardAvailable)
            pbProgress = view.findViewById(R.id.pbProgress)
            view.setOnClickListener { onClicked(it) }
        }
    }
}
