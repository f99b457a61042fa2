/*
 * Handles a choice in the movie discover filter row, running inside the fragment so unqualified
 * names resolve to the fragment's members. A "nearby" entry needs location services on and
 * location permission. If services are off, another page is opened. If permission is missing, the
 * section path is stored and permission is requested; otherwise nearby movies are fetched at once.
 * Any other entry is read as a URL whose cinema query parameter and path segment drive a new
 * search, and the choice is tracked. In both cases the row then scrolls to the chosen position.
 */
package app.ui.observers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import cinema.ModelMovieDiscover
import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap

class CinemaFilterListener(
        val fragment: MoviesDiscoverFragment, val section: ModelMovieDiscover.Component):
        FilterRadioGroup.FilterSelectListener  {

    override fun onFilterSelected(pos: Int, filter: String) = fragment.run {
        // The match ignores case, so "Nearby" also counts; a null list, entry or value compares as
        // not true and takes the else branch.
        if (movies?.get(pos)?.value?.equals("nearby",ignoreCase = true) == true) {
            val sectionPath = movies?.get(pos)?.url
            context?.let { context ->
                // Check if location is enabled
                val isLocationEnabled = try {
                    // Either the network or the GPS provider being enabled is enough, and any
                    // exception while checking counts as location being off.
                    val locationManager = fragment.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    locationManager != null &&
                    (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                } catch (e: Exception) {
                    false
                }
                
                
                // return@let leaves only the let block, so the scroll at the end still runs when
                // the page is opened.
                if (!isLocationEnabled) {
                    // Location is not enabled
                    activityListener?.createPageFragment(
                        10041,
                        false
                    )
                    return@let
                }
                
                // Check if location permission is granted
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Store the path while the permission is requested
                    pendingSectionPath = sectionPath
                    // Request permission
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        1002
                    )
                } else {
                    // Permission already granted
                    fetchNearbyMovies(sectionPath)
                }
            }
        } else {
            val selectedCinema = movies?.get(pos)?.url
            val data = Uri.parse(selectedCinema)
            val cinemaID = data?.getQueryParameter("cinema")
            // Splitting a path that starts with "/" yields an empty first element, so index 3 is
            // the third named segment: "/discover/movies/now" gives ["", "discover", "movies",
            // "now"] and the search path "/now".
            val sectionName = data?.path?.split("/")?.get(3)
            setRefreshing(true)
            viewModel.searchDiscoverMovies("/$sectionName", cinemaID)

            val sectionNameMap = LinkedTreeMap<String, JsonElement>()

            sectionNameMap["sectionName"] = section.title?.let { JsonPrimitive(it) }
                    ?: JsonNull.INSTANCE

            val selectedCinemaMap = LinkedTreeMap<String, JsonElement>()
            selectedCinemaMap["cinemaId"] = this.movies?.get(pos)?.value?.let { JsonPrimitive(it) }
                    ?: JsonNull.INSTANCE

            // Title and cinema value are sent as they are, including null when either is missing.
            trackEvent(
                    "192d6b0d-da56-4a30-8c08-e79615d3df92",

                    mapOf<String,Any?>(
                            "sectionName" to section.title,
                            "cinemaId" to this.movies?.get(pos)?.value
                   )
            )
        }
        // Runs for both kinds of entry, including after the location-off early return.
        cinemaFilter.smoothScrollToPosition(pos)
    }
}
