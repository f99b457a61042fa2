/*
 * Records daily-pack screen interactions. Most click methods go through trackMelviMexEvent, which
 * resolves the widget string and attaches the daily-pack view as the only parent before calling
 * ClickStreamTracker.send. Several of them then add a Clevertap item click. Only the screen view
 * calls ClickStreamTracker.track directly and logs a Clevertap view. The Context is used only to
 * resolve string resources.
 */
package app.analytics.event

import android.content.Context
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker

class MelviMexTracker(
	private val context: Context
) : MelviMexInstrumentation {

	override fun trackEventTileClick(tags: Map<String, Any?>?) {
		trackMelviMexEvent(
			R.string.daily_pack_event_tile,
			ViewIdentifierType.event,
			tags
		)
	}

	/**
	 * Uses the same see_all_events resource as trackSeeAllEvents, but sends the caller's legacy
	 * tags and a Clevertap click without properties.
	 */
	override fun trackSeeAllEventsClick(legacyTags: Map<String, Any?>) {
		trackMelviMexEvent(
			R.string.daily_pack_see_all_events,
			ViewIdentifierType.event,
			legacyTags
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverMelviMexClick,
			Owner.Ecosystem,
			null
		)
	}

	/**
	 * The view resource here is the one trackMelviMexEvent sends as parent id, so the click events
	 * point back to this view.
	 */
	override fun trackViewMelviMex() {
		ClickStreamTracker.track(
			context.getString(R.string.view_daily_pack),
			ViewIdentifierType.uuid,
			null,
			UserAction.viewLoaded,
			null
		)
		ClevertapUtils.trackItemView(
			Item.DiscoverMelviMex,
			Owner.Ecosystem,
			null
		)
	}

	/**
	 * This method and trackUnlockGiveawayClick both send meta.toParams() to the clickstream and
	 * name and category to Clevertap; only the resource and item differ.
	 */
	override fun trackGiveawayUnlocked(meta: MelviMexInstrumentation.GiveawayMeta) {
		trackMelviMexEvent(
			R.string.daily_pack_unlocked,
			ViewIdentifierType.giveAways,
			meta.toParams()
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverMelviMexOpen,
			Owner.Ecosystem,
			mapOf(
				"Article Name" to meta.name,
				"Article Category" to meta.category
			)
		)
	}

	override fun trackCloseClick() {
		trackMelviMexEvent(
			R.string.daily_pack_close,
			ViewIdentifierType.giveAways,
			null
		)
	}

	override fun trackUnlockGiveawayClick(meta: MelviMexInstrumentation.GiveawayMeta) {
		trackMelviMexEvent(
			R.string.daily_pack_unlock_giveaway,
			ViewIdentifierType.giveAways,
			meta.toParams()
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverMelviMexUnlock,
			Owner.Ecosystem,
			mapOf(
				"Article Name" to meta.name,
				"Article Category" to meta.category
			)
		)
	}

	/**
	 * The section goes under a different key in each sink: sectionName for the clickstream and
	 * "Section Name" for Clevertap.
	 */
	override fun trackSeeAllEvents(section: String) {
		trackMelviMexEvent(
			R.string.daily_pack_see_all_events,
			ViewIdentifierType.event,
			mapOf("sectionName" to section)
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverMelviMexSeeAll,
			Owner.Ecosystem,
			mapOf("Section Name" to section)
		)
	}

	override fun trackGiveawayLinkClick() {
		trackMelviMexEvent(
			R.string.daily_pack_giveaway_link,
			ViewIdentifierType.giveAways,
			null
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverMelviMexGiveaway,
			Owner.Ecosystem,
			null
		)
	}

	/**
	 * Sends a clickstream event only, with no Clevertap event.
	 */
	override fun trackSeeAllMovies(section: String) {
		trackMelviMexEvent(
			R.string.daily_pack_see_all_movies,
			ViewIdentifierType.movies,
			mapOf("sectionName" to section)
		)
	}

	/**
	 * tags is typed Any?, so null or a map of any shape goes to send as it is. The action is
	 * always click.
	 */
	private fun trackMelviMexEvent(
		widgetId: Int,
		type: ViewIdentifierType,
		tags: Any?
	) {
		val widget = context.getString(widgetId)
		val parentIds = listOf(context.getString(R.string.view_daily_pack))
		ClickStreamTracker.send(
			widget,
			type,
			null,
			UserAction.click,
			parentIds,
			tags
		)
	}

}
