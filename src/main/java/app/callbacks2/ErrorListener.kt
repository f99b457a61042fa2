package app.callbacks2

/**
 * Host of the dashboard plan banner: receives the banner's menu setting codes and the upgrade
 * deep link of the Circles Zero banner.
 */
interface ErrorListener {

    fun onUpgradeCirclesZeroClick(deepLink: String)

    fun onCode(code: Int)
}
