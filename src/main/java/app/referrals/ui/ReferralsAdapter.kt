/*
 * Shows the referral screen's rows in a RecyclerView. Each row is a ReferralItem, and the ordinal
 * of its ReferralsEnum becomes the view type. onCreateViewHolder inflates one of six layouts for
 * view types 0 to 5, and onBindViewHolder passes each row and the shared viewModel to that
 * holder's bind. Each holder checks the item's concrete class, fills its views, and routes clicks
 * to the adapter's viewModel. The order of the enum constants and the numbered cases in
 * onCreateViewHolder must stay in step, or rows get the wrong layout or cause a crash.
 */
package app.referrals.ui

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import list.adapter.BaseItemAdapter
import app.referrals.items.ReferralDescriptionItem
import app.referrals.items.ReferralLeaderBoardItem
import app.referrals.items.ReferralRewardItem
import app.referrals.items.ReferralStatusItem
import app.referrals.items.ReferralCodeItem
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel

/**
 * viewModel is the single target for every click listener that the inner holders set, through
 * this@ReferralsAdapter; context is used only to get the LayoutInflater.
 */
class ReferralsAdapter(val context: Context?, @JvmField val viewModel: ReferralsViewModel):
    BaseItemAdapter<ReferralItem, RecyclerView.ViewHolder>() {
    companion object {
        const val viewType = 0
    }

    override fun getItemCount(): Int {
        // items is inherited from BaseItemAdapter, so the row count and the positions used below
        // all come from that list.
        return items.size
    }

    // View types are the ordinals of ReferralsEnum
    override fun getItemViewType(position: Int): Int {
        // Reordering or inserting enum constants therefore changes which layout a row gets: an
        // item whose constant is declared third has ordinal 2 and is inflated as
        // layout_referred_item.
        return items[position].getItem().ordinal
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds because every holder built in onCreateViewHolder extends
        // BaseViewHolder<Any, Any>; generic arguments are erased at runtime, so only the
        // BaseViewHolder class is checked.
        val bindingHolder = holder as BaseViewHolder<Any, Any>
        val item = items[position]
        // Holders receive the view model as Any and cast it back to ReferralsViewModel inside
        // bind.
        bindingHolder.bind(item, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the adapter's own context rather than parent.context.
        val layoutInflater = LayoutInflater.from(context)
        // These cases must match the ReferralsEnum ordinals; any view type outside 0 to 5 throws
        // IllegalStateException.
        when(viewType){

            0 -> {
                // attachToRoot is false because RecyclerView attaches the view itself; parent is
                // passed only so the layout's params are resolved.
                val summaryView = layoutInflater.inflate(R.layout.layout_referral_summary_item,parent,
                    false)
                return SummaryViewHolder(summaryView)
            }
            1 -> {
                val rewardView = layoutInflater.inflate(R.layout.layout_referral_reward_item,parent,
                    false)
                return RewardViewHolder(rewardView)
            }
            // Rows inflated here are bound as ReferralStatusItem and get a click listener.
            2 -> {
                val itemView = layoutInflater.inflate(R.layout.layout_referred_item, parent,
                    false)
                return ReferredItemViewHolder(itemView)
            }
            // This case also binds ReferralStatusItem, but in a layout that has no click handling.
            3 -> {
                val summaryView = layoutInflater.inflate(R.layout.layout_referral_refer_summary, parent,
                    false)
                return ReferSummaryViewHolder(summaryView)
            }
            4 -> {
                val summaryView = layoutInflater.inflate(R.layout.layout_referal_leader_board_item, parent,
                    false)
                return LeaderboardViewHolder(summaryView)
            }
            5 -> {
                val summaryView = layoutInflater.inflate(R.layout.layout_referral_description, parent,
                    false)
                return DescriptionViewHolder(summaryView)
            }
            else ->
                throw IllegalStateException("")
        }

    }

    @Suppress("UNCHECKED_CAST")
    inner abstract class BaseViewHolder<in T, in K>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, viewModel: K)

    }

    /**
     * Binds only ReferralCodeItem; any other item type is ignored and its views are left as they
     * are.
     */
    inner class SummaryViewHolder(itemView: View) : BaseViewHolder<Any, Any>(itemView){
        private val viewType = 0
        /**
         * Views are looked up once, when the holder is created, and reused on every later bind.
         */
        val title = itemView.findViewById<TextView>(R.id.title)
        val referralCode = itemView.findViewById<TextView>(R.id.referral_code)
        val enableReferralEdit = itemView.findViewById<ImageView>(R.id.enable_referral_edit)
        val shareButton = itemView.findViewById<Button>(R.id.share_button)

        override fun bind(item: Any, viewModel: Any) {
            val referralsViewModel :ReferralsViewModel = viewModel as ReferralsViewModel
            val item = item as ReferralItem

            when(item){
                is ReferralCodeItem -> {
                    val data = item.data
                    title.setText(data.title)
                    referralCode.setText(data.referralCode)
                    shareButton.setText(data.magicLinkButtonTitle)
                    // Each bind replaces both listeners, so a clicked recycled row reports the
                    // data from its latest bind.
                    shareButton.setOnClickListener { this@ReferralsAdapter.viewModel.onShareReferralCodeClicked(data) }
                    enableReferralEdit.setOnClickListener { this@ReferralsAdapter.viewModel.onEditReferralCodeClicked(data) }
                    // INVISIBLE keeps the icon's space in the layout, so the code text does not
                    // shift when editing is off.
                    if (data.isEditable){
                        enableReferralEdit.visibility = View.VISIBLE
                    }else{
                        enableReferralEdit.visibility = View.INVISIBLE
                    }

                }
            }

        }
    }

    inner class RewardViewHolder(itemView: View) : BaseViewHolder<Any, Any>(itemView){
        private val viewType = 0
        val title = itemView.findViewById<TextView>(R.id.title)
        val shareButton = itemView.findViewById<Button>(R.id.share_button)
        val subTitle = itemView.findViewById<TextView>(R.id.sub_title)

        override fun bind(item: Any, viewModel: Any) {
            val referralsViewModel : ReferralsViewModel = viewModel as ReferralsViewModel
            val item = item as ReferralItem

            when(item){
                is ReferralRewardItem -> {

                    // A null reward returns before any view or listener is touched.
                    val data = item.reward ?: return
                    title.setText(data.title)
                    subTitle.setText(data.subtitle)

                    // broadcastButton is accessed directly, so a reward must include it for this
                    // bind to complete.
                    shareButton.setText(data.broadcastButton.title)

                    shareButton.setOnClickListener { this@ReferralsAdapter.viewModel.onRewardShareClicked(data) }

                }
            }

        }
    }

    inner class ReferredItemViewHolder(itemView: View): BaseViewHolder<Any, Any>(itemView){
        private val viewType = 0
        val title = itemView.findViewById<TextView>(R.id.title)
        val description = itemView.findViewById<TextView>(R.id.description)
        val subTitle = itemView.findViewById<TextView>(R.id.sub_title)
        val layout = itemView.findViewById<ConstraintLayout>(R.id.layout)

        override fun bind(item: Any, viewModel: Any) {
            val referralsViewModel : ReferralsViewModel = viewModel as ReferralsViewModel
            val item = item as ReferralItem
            when(item){
                is ReferralStatusItem -> {
                    val data = item.referralData
                    // A null referralData leaves the row's text and click listener unchanged.
                    if (data != null) {
                        title.setText(data.title)
                        subTitle.setText(data.subtitle)
                        description.setText(data.description)
                        layout.setOnClickListener { this@ReferralsAdapter.viewModel.onReferredItemClicked(data) }
                    }
                }

            }


        }

    }


    /**
     * Shows the same title, subtitle and description fields as ReferredItemViewHolder, but sets no
     * click listener.
     */
    inner class ReferSummaryViewHolder(itemView: View) : BaseViewHolder<Any, Any>(itemView){
        val title = itemView.findViewById<TextView>(R.id.title)
        val description = itemView.findViewById<TextView>(R.id.description)
        val subTitle = itemView.findViewById<TextView>(R.id.sub_title)

        override fun bind(item: Any, viewModel: Any) {
            val referralsViewModel : ReferralsViewModel = viewModel as ReferralsViewModel
            val item = item as ReferralItem
            when(item){
                is ReferralStatusItem -> {
                    val data = item.referralData
                    if (data != null) {
                        title.setText(data.title)
                        subTitle.setText(data.subtitle)
                        description.setText(data.description)
                    }
                }

            }

        }
    }

    inner class LeaderboardViewHolder(itemView: View) : BaseViewHolder<Any, Any>(itemView){
        private val viewType = 0
        val constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.constraint_layout)
        val title = itemView.findViewById<TextView>(R.id.title)
        val rank = itemView.findViewById<TextView>(R.id.rank)
        val subTitle = itemView.findViewById<TextView>(R.id.sub_title)
        val leaderboardSecondaryDesc = itemView.findViewById<TextView>(R.id.leaderboard_secondary_desc)


        override fun bind(item: Any, viewModel: Any) {
            val referralsViewModel : ReferralsViewModel = viewModel as ReferralsViewModel
            val item = item as ReferralItem

            when(item){
                is ReferralLeaderBoardItem -> {

                    // A null leaderBoard skips every assignment below.
                    item.leaderBoard?.let {
                        val data = it
                        title.setText(data.title)

                        // For example, a rank of "3" is shown and made visible, while null, "" or
                        // "  " hide the field but keep its space.
                        if (!data.rank.isNullOrBlank()){
                            rank.setText(data.rank)
                            rank.visibility = View.VISIBLE
                        }else{
                            rank.visibility = View.INVISIBLE
                        }

                        subTitle.setText(data.subtitle)
                        leaderboardSecondaryDesc.setText(data.description)
                        constraintLayout.setOnClickListener { this@ReferralsAdapter.viewModel.onLeaderBoardClicked(data) }
                    }
                }

            }
        }

    }

    inner class DescriptionViewHolder(itemView: View) : BaseViewHolder<Any, Any>(itemView){
        private val viewType = 0
        val description = itemView.findViewById<TextView>(R.id.description)
        val termsConditionText = itemView.findViewById<TextView>(R.id.terms_condition_text)

        override fun bind(item: Any, viewModel: Any) {
            val referralsViewModel : ReferralsViewModel = viewModel as ReferralsViewModel
            val item = item as ReferralItem
            when(item){
                is ReferralDescriptionItem ->{
                    // A null text becomes an empty string, so Html.fromHtml always gets a non-null
                    // input.
                    val text = item.text ?: ""
                    // The flags overload exists from API 24 (N); older devices use the
                    // single-argument form, whose parsing FROM_HTML_MODE_LEGACY matches.
                    this.description.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(text))
                    // Without a handler, the terms text, underline and click are not set.
                    item.handler?.let {
                        termsConditionText.setText(it.title)
                        // The underline is set through the paint flags, so it applies to whatever
                        // text the view shows.
                        termsConditionText.paint.isUnderlineText = true
                        // The view argument is named _ so that it still refers to the handler from
                        // the enclosing let, which is what gets passed to the view model.
                        termsConditionText.setOnClickListener { _ -> this@ReferralsAdapter.viewModel.onTermsAndConditionsClicked(it) }
                    }
                }

            }
        }
    }
}
