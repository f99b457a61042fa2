package app.analytics.event

/**
 * Tracks content page events: lifecycle, paging, sharing and toggles.
 */
interface ContentInstrumentation {
	fun trackPageLoaded()
	fun trackDismiss()
	fun trackRefresh()
	fun trackShare()
	fun trackNextPage()
	fun trackItemOpened(id: String, title: String)
	fun trackSelection(title: String)
	fun trackToggle(name: String, enabled: Boolean)
	fun trackItemToggled(id: String, title: String, enabled: Boolean)
}
