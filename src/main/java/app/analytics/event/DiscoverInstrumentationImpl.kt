/*
 * Reports Discover screen interactions, mainly through ClickStreamTracker.trackResource with a
 * string resource id, identifier type, user action and optional continuations and extras. Most
 * methods also send a matching ClevertapUtils item click, item view or pushed event under
 * Owner.Ecosystem. The class keeps no state besides the two injected instrumentation objects,
 * which the getters return so callers can reach movie and daily-pack tracking through this one
 * object. Each call stands alone, so calls can come in any order.
 */
package app.analytics.event

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Event
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Keys
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import app.instrumentation.ClickStreamTracker

class DiscoverInstrumentationImpl(
	private val movies: MoviesInstrumentation,
	private val melviMex: MelviMexInstrumentation
) : DiscoverInstrumentation {

	/**
	 * Position 0 sends no continuations, and any other position becomes the single continuation,
	 * so position 2 gives listOf(2). The title extra is built with a string template, so a null
	 * what is sent as "explore-null".
	 */
	override fun trackTabSelected(position: Int, what: String?) {
		ClickStreamTracker.trackResource(
			R.string.click_explore,
			ViewIdentifierType.uuid,
			UserAction.click,
			continuations = if (position == 0) null else listOf(position),
			extras = mapOf("title" to "explore-$what")
		)
		ClevertapUtils.trackItemClick(Item.DiscoverExplore, Owner.Ecosystem, mapOf("Event Name" to what))
	}

	/**
	 * identifierType is force-unwrapped, so a null value throws NullPointerException before
	 * anything is sent. It uses the same position rule as trackTabSelected, and id may be null
	 * inside extras.
	 */
	override fun trackViewClick(position: Int, id: String?, identifierType: ViewIdentifierType?) {
		ClickStreamTracker.trackResource(
			R.string.click_hero,
			identifierType!!,
			UserAction.click,
			continuations = if (position == 0) null else listOf(position),
			extras = mapOf("source" to "play_button", "id" to id)
		)
	}

	/**
	 * Records an article view, not a click. The clickstream event uses viewLoaded with the event
	 * id and the identifier type name event, and Clevertap then logs a DiscoverArticle view with
	 * name and category.
	 */
	override fun trackPurchase(eventId: String?, articleName: String?, articleCategory: String?) {
		ClickStreamTracker.trackResource(
			R.string.view_event_article,
			ViewIdentifierType.uuid,
			UserAction.viewLoaded,
			extras = mapOf(
				"identifierId" to eventId,
				"identifierType" to ViewIdentifierType.event.name
			)
		)
		val options = mutableMapOf(
			"Article Name" to articleName,
			"Article Category" to articleCategory
		)
		ClevertapUtils.trackItemView(Item.DiscoverArticle, Owner.Ecosystem, options)
	}

	/**
	 * Sends a search click on the Discover home with the discover-events view resource id as its
	 * one continuation, followed by a Clevertap item click with no properties.
	 */
	override fun refresh() {
		ClickStreamTracker.trackResource(
			R.string.click_discover_home_search,
			ViewIdentifierType.uuid,
			UserAction.click,
			continuations = listOf(R.string.view_discover_events)
		)
		ClevertapUtils.trackItemClick(Item.DiscoverSearchHome, Owner.Ecosystem, null)
	}

	/**
	 * A null title is sent as an empty string, not as null. No Clevertap event follows.
	 */
	override fun trackItemAction(position: Int, title: String?) {
		ClickStreamTracker.trackResource(
			R.string.click_see_all,
			ViewIdentifierType.uuid,
			UserAction.click,
			continuations = if (position == 0) null else listOf(position),
			extras = mapOf("title" to (title ?: ""))
		)
	}

	/**
	 * Only a Clevertap checkout event is pushed, keyed by the resource id; nothing goes to the
	 * clickstream.
	 */
	override fun trackClick(eventId: String?, eventTitle: String?) {
		ClevertapUtils.pushEvent(
			R.string.ct_events_checkout,
			mapOf(
				"EVENT_TITLE" to eventTitle,
				"EVENT_ID" to eventId
			)
		)
	}

	/**
	 * tags go to the clickstream unchanged as extras. The Clevertap scroll event combines a
	 * localized section-name key with the owner's own key-value pair, and both are resolved
	 * against ClevertapUtils.context.
	 */
	override fun trackEvent(sectionName: String?, tags: Map<String?, String?>?) {
		ClickStreamTracker.trackResource(
			R.string.scroll_discover_events,
			ViewIdentifierType.uuid,
			UserAction.scroll,
			continuations = listOf(R.string.view_discover_events),
			extras = tags
		)
		val owner = Owner.Ecosystem
		ClevertapUtils.trackEvent(
			Event.Scroll,
			mutableMapOf(
				Keys.SectionName.getLocalizedName(ClevertapUtils.context) to sectionName,
				owner.getKeyValuePair(ClevertapUtils.context)
			)
		)
	}

	/**
	 * Records an article click with the dashboard view as parent, plus a DiscoverArticleClick item
	 * that carries name and category.
	 */
	override fun trackScreen(articleName: String?, articleCategory: String?) {
		ClickStreamTracker.trackResource(
			R.string.click_event_article,
			ViewIdentifierType.uuid,
			UserAction.click,
			continuations = listOf(R.string.view_dashboard_ncl)
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverArticleClick,
			Owner.Ecosystem,
			mapOf(
				"Article Name" to articleName,
				"Article Category" to articleCategory
			)
		)
	}

	/**
	 * action is force-unwrapped at its first use, so a null action throws before either event is
	 * sent. After that, its uuid picks the clickstream resource and its event picks the Clevertap
	 * item.
	 */
	override fun trackArticleAction(
		action: DiscoverInstrumentation.ArticleAction?,
		eventId: String?,
		articleName: String?,
		articleCategory: String?,
		source: String?
	) {
		ClickStreamTracker.trackResource(
			action!!.uuid,
			ViewIdentifierType.uuid,
			UserAction.click,
			continuations = listOf(R.string.view_event_article),
			extras = mapOf(
				"identifierId" to eventId,
				"identifierType" to ViewIdentifierType.event.name,
				"source" to source
			)
		)
		ClevertapUtils.trackItemClick(
			action.event,
			Owner.Ecosystem,
			mapOf(
				"Article Name" to articleName,
				"Article Category" to articleCategory
			)
		)
	}

	/**
	 * The same event_like resource is sent for liking and unliking. The extras use eventId itself
	 * as the key, so eventId "e1" with liked true gives "e1" to like.name, and a null eventId
	 * gives a null key.
	 */
	override fun trackArticleInteraction(
		eventId: String?,
		title: String?,
		articleCategory: String?,
		liked: Boolean,
		source: String?
	) {
		ClickStreamTracker.trackResource(
			R.string.event_like,
			ViewIdentifierType.uuid,
			UserAction.click,
			continuations = listOf(R.string.view_event_article),
			extras = mapOf(
				eventId to if (liked) ViewIdentifierType.like.name else ViewIdentifierType.unlike.name,
				"source" to source
			)
		)
		ClevertapUtils.trackItemClick(
			Item.DiscoverArticleLike,
			Owner.Ecosystem,
			mapOf(
				"Article Name" to title,
				"Article Category" to articleCategory
			)
		)
	}

	/**
	 * Records that the saved-events view loaded, in both sinks, with no extras.
	 */
	override fun trackScreenView() {
		ClickStreamTracker.trackResource(
			R.string.view_discover_events_saved,
			ViewIdentifierType.uuid,
			UserAction.viewLoaded
		)
		ClevertapUtils.trackItemView(Item.DiscoverEventsSaved, Owner.Ecosystem, null)
	}

	/**
	 * These getters return the instances passed to the constructor, so every caller shares them
	 * instead of getting new ones.
	 */
	override fun getArticlesAdapter(): MoviesInstrumentation = movies
	override fun getDiscoverViewModel(): MelviMexInstrumentation = melviMex

}
