/*
 * Records polling-game interactions in up to three sinks:
 * AnalyticsTracker.DEFAULT.trackPollingGame with a fixed event name, ClickStreamTracker with the
 * bonus page as parent, and Clevertap pushes or item events. Most click methods go through
 * trackPollEvent. trackPollAnswered and trackPollViewed call send directly with their own widget,
 * action and tags, and trackPastResults uses track with the uuid identifier type. The Context is
 * used only to resolve string resources.
 */
package app.analytics.event

import analytics.AnalyticsTracker
import android.content.Context
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker

class QuanoVexInstrumentationImpl(
	private val context: Context
) : QuanoVexInstrumentation {

	override fun trackPollShare(
		id: String,
		title: String?,
		state: String,
		tags: Map<String, String>
	) {
		AnalyticsTracker.DEFAULT.trackPollingGame("pollingGameShareClicked", id)
		// Caller tags are copied in after gameId and state, so a tag with either of those keys
		// overwrites it.
		val params = mutableMapOf("gameId" to id, "state" to state)
		for ((key, value) in tags) {
			params[key] = value
		}
		trackPollEvent(
			uuid = R.string.poll_game_share,
			tags = params
		)

		val options = mapOf(
			"Game Id" to id,
			"Game Question" to title
		)
		// The match ignores case: "Active" or "ACTIVE" picks the question-share item, and any
		// other state picks the results-share item.
		val item = if ("active".equals(state, true))
			Item.PollingGameShareQues else Item.PollingGameShareRes
		ClevertapUtils.trackItemClick(item, Owner.Ecosystem, options)
	}

	override fun trackPollAnswered(
		title: String?,
		pollId: String,
		votes: Int,
		answerId: String?,
		position: Int,
		index: Int
	) {
		AnalyticsTracker.DEFAULT.trackPollingGame("pollingGameUserVoted", pollId)
		// pollPosition is sent one-based. index maps onto a two-column grid, so index 3 gives row
		// 3/2+1 = 2 and column 3%2+1 = 2, and index 0 gives row 1, column 1.
		ClickStreamTracker.send(
			context.getString(R.string.poll_game_answer),
			ViewIdentifierType.pollingGame,
			null,
			UserAction.click,
			listOf(context.getString(R.string.bonus_page_uuid)),
			mapOf(
				"gameId" to pollId,
				"answerId" to answerId,
				"participantsCount" to votes,
				"pollPosition" to position + 1,
				"positionRow" to index / 2 + 1,
				"positionColumn" to index % 2 + 1,
			)
		)

		// Clevertap gets both a pushed voted event and a PollingGameVote item click, and each
		// carries the one-based position.
		ClevertapUtils.pushEvent(
			R.string.ct_quanovex_voted,
			mapOf(
				"gameId" to pollId,
				"pollPosition" to position + 1,
				"choice" to answerId
			)
		)
		ClevertapUtils.trackItemClick(
			Item.PollingGameVote,
			Owner.Ecosystem,
			mapOf(
				"Poll Position" to position + 1,
				"Game Question" to title
			)
		)
	}

	override fun trackPollSuggestion() {
		// No game id is passed. The contentPosition tag holds the bonus page string, the same
		// value used as parent id.
		AnalyticsTracker.DEFAULT.trackPollingGame("pollingGameSuggestion", null)
		trackPollEvent(
			uuid = R.string.poll_game_suggest,
			tags = mapOf("contentPosition" to context.getString(R.string.bonus_page_uuid))
		)

		ClevertapUtils.pushEvent(R.string.ct_quanovex_suggest)
	}

	override fun trackPollViewed(
		id: String,
		title: String?,
		position: Int,
		votes: Int
	) {
		AnalyticsTracker.DEFAULT.trackPollingGame("pollingGameViewed", id)
		// Here pollPosition is sent as given, while trackPollAnswered adds one. The action is
		// viewLoaded rather than click.
		ClickStreamTracker.send(
			context.getString(R.string.poll_game_base),
			ViewIdentifierType.pollingGame,
			null,
			UserAction.viewLoaded,
			listOf(context.getString(R.string.bonus_page_uuid)),
			mapOf(
				"gameId" to id,
				"pollPosition" to position,
				"participantsCount" to votes
			)
		)

		ClevertapUtils.trackItemView(
			Item.PollingGame,
			Owner.Ecosystem,
			mapOf(
				"Game Id" to id,
				"Game Question" to title
			)
		)
	}

	override fun trackPollMarketingClick(id: String, position: Int) {
		AnalyticsTracker.DEFAULT.trackPollingGame("pollingGameMarketingClicked", id)
		// Uses the same poll_game_base resource as trackPollViewed, but as a click, with pageType
		// "marketing" to tell it apart.
		trackPollEvent(
			uuid = R.string.poll_game_base,
			tags = mapOf(
				"gameId" to id,
				"pollPosition" to position,
				"pageType" to "marketing"
			)
		)
	}

	override fun trackPollVideoClick(id: String, videoId: String?) {
		// The AnalyticsTracker call gets videoId, while the clickstream tags carry only the game
		// id.
		AnalyticsTracker.DEFAULT.trackPollingGame("pollingGameVideoClicked", videoId)
		trackPollEvent(
			uuid = R.string.poll_game_play_video,
			tags = mapOf("gameId" to id)
		)
	}

	/**
	 * No AnalyticsTracker or Clevertap event and no tags; the identifier type is uuid, not
	 * pollingGame.
	 */
	override fun trackPastResults() {
		ClickStreamTracker.track(
			context.getString(R.string.poll_game_past_results),
			ViewIdentifierType.uuid,
			null,
			UserAction.click,
			listOf(context.getString(R.string.bonus_page_uuid))
		)
	}

	/**
	 * uuid is a string resource id resolved through context. The action is always click and the
	 * parent is always the bonus page.
	 */
	private fun trackPollEvent(uuid: Int, tags: Map<String, Any?>?) {
		ClickStreamTracker.send(
			context.getString(uuid),
			ViewIdentifierType.pollingGame,
			null,
			UserAction.click,
			listOf(context.getString(R.string.bonus_page_uuid)),
			tags
		)
	}

}
