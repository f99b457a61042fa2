/*
 * Builds a dashboard card that shows polls in a horizontally paging RecyclerView, with a progress
 * header, two buttons and inline video playback. The inner PollWidget card passes its inflated
 * view to findAndInitViews, which finds the child views and wires decorations, listeners, the
 * video helper and the adapter. It then observes the view model's polls and vote results on the
 * host's lifecycle. Binding data calls refresh to load polls, and a chosen answer returns through
 * votePoll, which tracks it and sends it to the service. findAndInitViews must run before
 * scrollToPositionDelayed, since the lateinit views are only assigned there.
 */
package com.alsabex.selfcare.v2.ecosystem.pg.view

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.analytics.event.QuanoVexInstrumentation
import app.api.providers.ApiProvider
import app.callbacks3.ErrorLogger
import images.ImageLoader
import app.indicator.DotIndicatorDecoration
import app.notifications.ui.LogMessageConsumer
import app.observers.WidgetHost
import app.quanovex.HeaderClickListener
import app.quanovex.ScrollRunnable
import app.popups.ActionResultConsumer
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.animation.SingleObserveOnRetryTransformer
import app.settings.FeatureFlags
import app.ui.observers.HorizontalSpacingDecoration
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.view.PollProgressHeader
import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexRecyclerViewVideoHelper
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import poll.grid.PollChoiceAdapter
import app.dashboard.observers.DispatchingObserver
import app.dashboard.observers.FragmentObserver
import app.help.ClickHandler
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter
import discover2.DiscoverPollsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PGView(private val context: Context, component: ComponentCallbacks,
             @JvmField val widgetHost: WidgetHost) {

        lateinit var ppvHeader: PollProgressHeader
        lateinit var rvPolls: RecyclerView
        lateinit var btnSuggestQuestion: Button
        lateinit var btnPastPollResults: Button
        val service: UserPreferences by component.inject()
        fun getPreferenceHelper(): UserPreferences = service
        private val config: AppConfig by component.inject()
        private val analytics: ApiProvider by component.inject()
        /**
         * Resolved lazily on first use from the fragment returned by getLifecycle2(); the cast
         * throws ClassCastException if that lifecycle owner is not a Fragment.
         */
        private val viewModel: DiscoverPollsViewModel by (widgetHost.getLifecycle2() as androidx.fragment.app.Fragment).viewModel()
        val repository: QuanoVexInstrumentation by component.inject()
        val layoutId = R.layout.poll_card_recycler_view
        /**
         * One pool per PGView, handed to the adapter each time findAndInitViews builds one.
         */
        private val recycledViewPool = RecyclerView.RecycledViewPool()
        lateinit var pollAdapter: QuanoVexRecyclerViewAdapter
        lateinit var pgVideoHelper: QuanoVexRecyclerViewVideoHelper


        /**
         * The subscription joins the view model's composite; on success the loaded list replaces
         * polls.value and reaches the observer registered in findAndInitViews, while an error is
         * only logged and the previous list stays.
         */
        fun refresh() {
            viewModel.run {
                composite.add(discoverService.getPolls().compose(SingleObserveOnRetryTransformer(0L))
                        .subscribe({ polls.value = it }, ErrorLogger.LOG_MESSAGE_FALLBACK))
            }
        }

        fun scrollToPositionDelayed(position: Int, delay: Long) {
            // Position 0 or below is skipped because the list already starts at the first item;
            // for example, position 3 with delay 300 posts a ScrollRunnable that scrolls there 300
            // ms later.
            if (position > 0) {
                val manager = rvPolls.layoutManager!!
                rvPolls.postDelayed(ScrollRunnable(manager, position), delay)
            }
        }

        inner class PollWidget : BaseCardView(this@PGView.context) {

            /**
             * The header is hidden exactly when the config reports the port-in banner as
             * available.
             */
            override fun hasHiddenHeader(): Boolean {
                return this@PGView.config.isPortinBannerAvailable
            }

            override fun getTitle(): String? {
                return null
            }

            override fun hasAction(): Boolean {
                return false
            }

            override fun getViewType(): Int {
                // The layout resource id doubles as this card's view type.
                return layoutId
            }

            override fun addContentView(view: View) {
                findAndInitViews(view)
            }

            override fun bindData(model: BaseDataModel?) {
                refresh()
            }
    }

    fun findAndInitViews(view: View) {

        val pollTitle: TextView = view.findViewById(R.id.tv_poll_title)

        ppvHeader = view.findViewById<View>(R.id.ppvHeader) as PollProgressHeader
        rvPolls = view.findViewById<View>(R.id.poll_card_recycler_view_id) as RecyclerView
        btnSuggestQuestion = view.findViewById<View>(R.id.btn_suggest_poll) as Button
        btnPastPollResults = view.findViewById<View>(R.id.btn_poll_results) as Button
        val dotIndicatorDecoration = DotIndicatorDecoration(context)
        val itemSpacingDecoration = HorizontalSpacingDecoration(context.resources.getDimensionPixelOffset(R.dimen.mp_standard))
        rvPolls.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,
                    false)
            isNestedScrollingEnabled = false
        }
        // Makes each fling settle on a single poll; attaching a second snap helper to the same
        // RecyclerView throws, so each call needs a freshly inflated view.
        PagerSnapHelper().attachToRecyclerView(rvPolls)
        rvPolls.addItemDecoration(dotIndicatorDecoration)
        rvPolls.addItemDecoration(itemSpacingDecoration)
        // The past-results button only shows when the results feature flag is on.
        btnPastPollResults.visibility = if (FeatureFlags.FeatureFlagsFactory.createFlags().isQuanoVexResultEnabled().not()) View.GONE else View.VISIBLE
        ppvHeader.setOnClickListener(HeaderClickListener.INSTANCE)
        btnSuggestQuestion.setOnClickListener(ClickHandler(this, 7))
        btnPastPollResults.setOnClickListener(MovieDialogClickListener(this, 5))

        // Pause playback while the host is hidden or the help screen is on top
        pgVideoHelper = QuanoVexRecyclerViewVideoHelper(rvPolls, {
            if (!widgetHost.isVisibleToUser()) it.pause()
            else {
                // This branch pauses through pgVideoHelper rather than it; that field is only set
                // after the constructor returns, so the callback must not run during construction.
                val activity = widgetHost as? FragmentActivity
                activity?.takeIf {
                    activity.supportFragmentManager.findFragmentById(R.id.help_root_container) != null
                }?.apply { pgVideoHelper.pause() }
            }
        })

        pgVideoHelper.initialize()
        // Registering the helper lets it follow the host's lifecycle events after it has been
        // initialized.
        widgetHost.getLifecycle2().lifecycle.addObserver(pgVideoHelper)
        // votePoll is the vote callback; the image loader is created on demand by casting context
        // to Activity, which throws if context is another kind of Context.
        pollAdapter = QuanoVexRecyclerViewAdapter(recycledViewPool, widgetHost, service, this::votePoll, repository) { ImageLoader.with(context as Activity) }

        rvPolls.adapter = pollAdapter
        viewModel.run {
            // Both observers are bound to the host lifecycle, so LiveData stops delivering updates
            // once that owner is destroyed.
            polls.observe(widgetHost.getLifecycle2(), DispatchingObserver(this@PGView, 6))
            voteResult.observe(widgetHost.getLifecycle2(), FragmentObserver(this@PGView, 6))
        }

    }

    private fun votePoll(vote: PollChoiceAdapter.Vote) {
        repository.apply { vote.poll.run {
            // A missing question is tracked as an empty string and a missing choice id as "0".
            trackPollAnswered(question ?: "", id, participants, vote.choice.id ?: "0", vote.pollPosition, vote.choicePosition)
        }
        }
        viewModel.run {
            // The request body maps choice_id to the choice id as an integer, so id "12" sends 12;
            // the result goes to ActionResultConsumer with the view model and the vote, and errors
            // are only logged.
            composite.add(discoverService.updatePoll(vote.poll.id, mapOf("choice_id" to vote.choice.id.toInt())).compose(SingleObserveOnRetryTransformer(0L))
                    .subscribe(ActionResultConsumer(this@PGView.viewModel, vote, 2), LogMessageConsumer.MESSAGE_LOGGER_ALT))
        }

    }

    }
