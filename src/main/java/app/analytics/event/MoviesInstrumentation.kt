/*
 * Declares movie-detail tracking hooks: one view event and clicks within it.
 */
package app.analytics.event

interface MoviesInstrumentation {
	fun trackMovieDetailsClick(uuid: String, tags: Any?)
	fun trackMovieDetailsViewed(id: String, type: String?, name: String, tags: Map<String, String>?)
}
