/*
 * Maps each top-level screen to the fragment tag string that identifies it.
 */
package com.alsabex.selfcare.v2.main.navigation.data

enum class Screen(val tag: String) {
    HOME("IntlDashboardFragment"), DISCOVER("DiscoverDashboardFragment"), DISCOVER_GAMES("NCLGamesFragment");
}
