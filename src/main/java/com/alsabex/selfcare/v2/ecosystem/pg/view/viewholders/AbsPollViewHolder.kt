/*
 * Base for every poll card: the constructor looks up the card's views, copies the adapter's shared
 * dependencies and fixes the card's height from the screen width. preBind then stores the poll and
 * image loader and loads the background. For all but MARKETING polls it also sets the
 * state-dependent texts, the onboarding hint and the share button. It then calls the subclass's
 * onBind and logs a view; poll and glide are set first because onBind reads them.
 */
package com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders

import app.analytics.event.QuanoVexInstrumentation
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import poll.grid.PollChoiceAdapter
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.discover.polls.model.State
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.bonus.quanovex.PollType
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter
import app.glide.ImageRequestManager
import app.observers.WidgetHost
import app.quanovex.viewholder.DrawableImageTarget
import app.prefs.UserPreferences
import app.animation.ViewUtils
import action.model.Action
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType

abstract class AbsPollViewHolder(
    view: View,
    adapter: QuanoVexRecyclerViewAdapter
) : RecyclerView.ViewHolder(view) {
    val context: Context
    val instrumentation: QuanoVexInstrumentation
    /**
     * Looked up by id in the init block. Most are nullable, yet preBind dereferences
     * poll_share_view for every card. For non-MARKETING polls it also dereferences the bottom
     * text, upcoming view, share button, participants, voted group and onboarding views, so those
     * layouts must contain them. Title and submitter are optional.
     */
    val shareView: View?
    val titleView: TextView?
    val bottomTextView: TextView?
    val upcomingView: View?
    val shareResultButton: Button?
    val upcomingSubtitle: TextView?
    val participantsView: TextView?
    val submitterName: TextView?
    val onboardingView: View?
    val onboardingButton: View?
    val votedGroup: Group?
    val widgetHost: WidgetHost
    val prefs: UserPreferences?
    val onChoiceClick: (PollChoiceAdapter.Vote) -> Unit
    var isOnboarding: () -> Boolean
    lateinit var glide: () -> ImageRequestManager

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        this.context = itemView.context
        this.instrumentation = adapter.instrumentation
        this.shareView = itemView.findViewById(R.id.poll_share_view)
        this.titleView = itemView.findViewById(R.id.tvPollTitle)
        this.bottomTextView = itemView.findViewById(R.id.poll_bottom_text)
        this.upcomingView = itemView.findViewById(R.id.ncl_poll_upcoming)
        this.shareResultButton = itemView.findViewById(R.id.poll_share_btn_result)
        this.upcomingSubtitle = itemView.findViewById(R.id.ncl_poll_upcoming_subtitle)
        this.participantsView = itemView.findViewById(R.id.poll_participants)
        this.submitterName = itemView.findViewById(R.id.submitter_name)
        this.onboardingView= itemView.findViewById(R.id.ncl_poll_onboarding)
        this.onboardingButton = itemView.findViewById(R.id.ncl_poll_onboarding_button)
        // The overlay view is looked up but not kept
        itemView.findViewById<View>(R.id.ncl_poll_suggest_onboarding_overlay)
        this.votedGroup = itemView.findViewById(R.id.gPollVoted)
        this.widgetHost = adapter.widgetHost
        this.prefs = adapter.prefs
        this.onChoiceClick = adapter.onChoiceClick
        this.isOnboarding = adapter.isOnboaring

        itemView.apply {
            // Height is the item width times 1.5385, where the width is the screen width less 32
            // dp in pixels. For a width of 984 px the height is 1513 px, since toInt drops the
            // fraction. Only the height is set.
            val itemWidth = this@AbsPollViewHolder.context.run { ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(this, 32f) }
            val aspectRatio = 1.5385f
            layoutParams.height = (itemWidth * aspectRatio).toInt()
        }
    }

    lateinit var poll: Poll

    fun preBind(glide: () -> ImageRequestManager, poll: Poll, position: Int) {
        this.poll = poll
        this.glide = glide

        // The same drawable serves as placeholder and error image. An ImageView receives the image
        // directly; any other view gets it through DrawableImageTarget.
        glide.invoke().load(poll.bgImgUrl)
            .placeholder(R.drawable.polling_game_upcoming_bg)
            .error(R.drawable.polling_game_upcoming_bg).run {
                if (shareView is ImageView) into(shareView)
                else into(DrawableImageTarget(shareView!!))
            }

        // MARKETING cards skip all state, onboarding and share setup. They only get the
        // background, onBind and the view event.
        if (poll.layout?.type != PollType.MARKETING) {
            when (poll.state) {
                State.ACTIVE -> {
                    bottomTextView!!.visibility = View.VISIBLE
                    upcomingView!!.visibility = View.GONE
                    shareResultButton!!.apply {
                        visibility = View.VISIBLE
                        setText(R.string.poll_share_question)
                    }
                    bottomTextView.run {
                        val timeLeftString = poll.expiryText
                        val timeLeftText = this@AbsPollViewHolder.context.getString(R.string.polling_game_time_left_text, timeLeftString)
                        // The bold range is found by searching the formatted text for expiryText,
                        // so the string resource must contain it verbatim, and the first match is
                        // used. For example, an expiryText of 2h at the end of a 10-character text
                        // gives the range 8 to 10.
                        val timeLeftIndex = timeLeftText.indexOf(timeLeftString)
                        val spannableString = SpannableString(timeLeftText).apply {
                            setSpan(StyleSpan(Typeface.BOLD), timeLeftIndex, timeLeftIndex + timeLeftString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        text = spannableString
                    }
                }
                State.UPCOMING -> {
                    // INVISIBLE keeps the bottom text's space in the layout, while the share
                    // button is removed from the layout entirely.
                    bottomTextView!!.visibility = View.INVISIBLE
                    upcomingView!!.visibility = View.VISIBLE
                    shareResultButton!!.visibility = View.GONE
                    upcomingSubtitle!!.text = context.getString(R.string.polling_game_upcoming_time_left_text, poll.startTimeText)
                }
                else -> {
                    bottomTextView!!.visibility = View.INVISIBLE
                    upcomingView!!.visibility = View.GONE
                    shareResultButton!!.apply {
                        visibility = View.VISIBLE
                        setText(R.string.poll_share_results)
                    }
                }
            }
            participantsView!!.text = poll.participants.toString()
            submitterName?.text = poll.suggesterName
            titleView?.text = poll.question
            // Hidden on every bind so that a recycled holder does not keep a previous poll's voted
            // state. GridPollViewHolder's choice adapter shows it again.
            votedGroup!!.visibility = View.GONE
            // The hint shows only on the card at adapter position 0. It also needs the stored vote
            // count to be 0 or absent, and the visibility flag to be true or absent. Tapping its
            // button hides it and stores false, so later binds hide it.
            if (prefs != null && prefs.preferences.getLong("polling_game_vote_count", 0) == 0L
                && adapterPosition == 0
                && prefs.preferences.getBoolean("is_onboarding_polling_game_visible", true)
            ) {
                val onboardingShown = { true }
                onboardingView!!.visibility = View.VISIBLE
                onboardingButton!!.setOnClickListener {
                    onboardingView.visibility = View.GONE
                    val onboardingHidden = { false }
                    prefs.putBoolean("is_onboarding_polling_game_visible", false)
                }
            } else onboardingView!!.visibility = View.GONE

            // The listener is replaced on each bind. It sends this bind's poll and the item view's
            // drawing cache under the keys poll and bitmap.
            shareResultButton!!.setOnClickListener {
                widgetHost.onAction(
                    Action(
                        ActionType.SHARE_POLL,
                        mapOf("poll" to poll, "bitmap" to itemView.drawingCache)
                    )
                )
            }
        } else {
            // no op
        }
        onBind(position)

        // Runs for every poll type after onBind, with a one-based position and an empty question
        // when none is set.
        instrumentation.trackPollViewed(poll.id, poll.question.orEmpty(), adapterPosition + 1, poll.participants)
    }

    /**
     * Receives the adapter's selectedPosition, not the row position. poll and glide are already
     * set when it runs.
     */
    abstract fun onBind(position: Int)

    /** The fragment showing the polls: the widget host, which is its own lifecycle owner. */
    val fragment: Fragment get() = widgetHost.getLifecycle2() as Fragment

    /** Told when a whole poll card is tapped (polls without inline content); null tells no one. */
    var callback: PollClickCallback? = null

    interface PollClickCallback {
        fun onPollClicked(poll: Poll)

        /** A choice of a two-choice poll was tapped: dope is the first choice, else the second. */
        fun onPollOptionSelected(position: Int, poll: Poll, dope: Boolean)
    }
}
