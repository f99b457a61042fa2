package navigation

/** The host of the dashboard: opens its navigation when the toolbar's menu button is tapped. */
interface NavigationCallback {
    fun navigate()
}
