/*
 * Declares daily-pack tracking hooks, plus GiveawayMeta, which holds one giveaway's details and
 * turns them into event parameters.
 */
package app.analytics.event

interface MelviMexInstrumentation {
	fun trackCloseClick()
	fun trackViewMelviMex()
	fun trackSeeAllEvents(section: String)
	fun trackSeeAllMovies(section: String)
	fun trackEventTileClick(tags: Map<String, Any?>?)
	fun trackGiveawayLinkClick()
	fun trackGiveawayUnlocked(meta: GiveawayMeta)
	fun trackSeeAllEventsClick(legacyTags: Map<String, Any?>)
	fun trackUnlockGiveawayClick(meta: GiveawayMeta)

	data class GiveawayMeta(
		val id: String?,
		val name: String,
		val sectionName: String?,
		val position: Int,
		val category: String,
		val date: String
	) {
		// name is not part of this map. position stays an Int, and a null id or sectionName is
		// kept as a null value.
		fun toParams(): Map<String, Any?> = mapOf(
			"giveAwayContentId" to id,
			"sectionName" to sectionName,
			"contentPosition" to position,
			"giveAwayType" to category,
			"giveAwayDate" to date
		)
	}
}
