/*
 * Declares polling-game tracking hooks for viewing, voting, sharing, suggestions, past results,
 * marketing clicks and video clicks.
 */
package app.analytics.event

interface QuanoVexInstrumentation {
	fun trackPollSuggestion()
	fun trackPastResults()
	fun trackPollShare(id: String, title: String?, state: String, tags: Map<String, String>)
	fun trackPollMarketingClick(id: String, position: Int)
	fun trackPollAnswered(
		title: String?,
		pollId: String,
		votes: Int,
		answerId: String?,
		position: Int,
		index: Int
	)

	fun trackPollViewed(id: String, title: String?, position: Int, votes: Int)
	fun trackPollVideoClick(id: String, videoId: String?)
}
