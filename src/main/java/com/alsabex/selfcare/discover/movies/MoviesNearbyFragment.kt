/*
 * Runs the screen that explains that nearby movies need location, and routes the user back to the
 * discover dashboard's movies sub-page once the location permission question is settled. The host
 * activity is captured in onAttach as a FragmentNavigator, and every navigation goes through it,
 * so a host that does not implement it turns navigation into no-ops. onViewCreated logs a
 * view-load event and wires the close and "got it" views to click listeners. The permission result
 * under request code 1001 either checks the location providers or falls back to a toast or a
 * rationale dialog.
 */
package com.alsabex.selfcare.discover.movies

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.click.ViewClickListener
import app.instrumentation.ClickStreamTracker
import app.measurement.AppUtils
import app.prefs.AppConfig
import app.ui.listeners.ActionClickListener
import app.ui.observers.DismissClickListener
import app.ui.observers.LocationPermissionClickListener
import app.ui.observers.LocationSettingsDialogListener
import app.ui.observers.NearbyDialogListener
import util.ImageLoader
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverDashboardFragment
import com.alsabex.selfcare.ui.fragment.BaseFragment
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import androidx.appcompat.app.AlertDialog.Builder

class MoviesNearbyFragment: BaseFragment() {
    /**
     * Both views are assigned in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvClose: TextView
    private lateinit var btnGotIt: Button

    private var navigationListener: FragmentNavigator? = null

    /**
     * Resolved lazily by Koin on first access, which happens in returnToMoviesSubPage.
     */
    private val locationProvider: AppConfig by inject()

    /**
     * Both branches open page 10004 with sub_page set to the movies type and reload_sub_page set
     * to true; they differ only in the boolean argument and in the back press.
     */
    fun returnToMoviesSubPage() {
        if(locationProvider.isLocationEnabled()) {
            navigationListener?.createFragment(
                10004,
                true,
                Bundle().apply {
                    putString(
                        "sub_page",
                        DiscoverDashboardFragment.SubPage.MOVIES.type
                    )
                    putBoolean(
                        "reload_sub_page",
                        true
                    )
                }
            )
        } else {
            // In this branch the current screen is popped first, then the sub-page is requested
            // with false instead of true.
            activity?.onBackPressed()
            navigationListener?.createFragment(
                10004,
                false,
                Bundle().apply {
                    putString(
                        "sub_page",
                        DiscoverDashboardFragment.SubPage.MOVIES.type
                    )
                    putBoolean(
                        "reload_sub_page",
                        true
                    )
                }
            )
        }
    }

    /**
     * Fixed strings that BaseFragment reads through these overrides.
     */
    override fun getStartupMessage(): String {
        return "Movie Nearby"
    }

    override fun getScreenName(): String {
        return "MoviesNearbyFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that is not a FragmentNavigator leaves this null rather than
        // crashing.
        navigationListener = (context as? FragmentNavigator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_nearby_movie,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track View Load
        ClickStreamTracker.track(
            "62020443-4e68-4044-963a-94daa612ae7a",
            ViewIdentifierType.movies,
            null,
            UserAction.viewLoaded,
            null
        )

        tvClose = view.findViewById(R.id.tvClose)
        btnGotIt = view.findViewById(R.id.btnGotIt)


        // Both views get a listener built from this fragment and the same argument 2.
        tvClose.setOnClickListener(ViewClickListener(
            this,
            2
        ))

        btnGotIt.setOnClickListener(ActionClickListener(
            this,
            2
        ))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked; an empty array gives null and falls through to
        // the rationale checks, as does any request code other than 1001.
        if (requestCode == 1001 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            // The network or the GPS provider must be on; a missing LocationManager or any
            // exception thrown while querying is treated as location being off.
            val isLocationEnabled = try {
                val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                locationManager?.run {
                    isProviderEnabled(LocationManager.NETWORK_PROVIDER) || isProviderEnabled(LocationManager.GPS_PROVIDER)
                } ?: false
            } catch (exception: Exception) {
                false
            }
            // Permission alone is not enough: with both providers off, the user is offered the
            // settings dialog instead of being navigated.
            if (!isLocationEnabled) {
                showLocationOffDialog()

            } else {
                returnToMoviesSubPage()
            }
        }  else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // A detached fragment skips the toast, but navigation still runs.
            context?.let {
                ImageLoader.showToast(it, R.string.gps_movies_rationale_body)
            }
            returnToMoviesSubPage()
        } else {
            // Otherwise the rationale dialog explains the request, with OK handled by
            // LocationPermissionClickListener and cancel handled by NearbyDialogListener.
            context?.let {
                Builder(it, 0).apply {
                    setTitle(R.string.gps_dashboard_rationale_title)
                    setMessage(R.string.gps_movies_rationale_body)
                    setPositiveButton(
                        android.R.string.ok,
                        LocationPermissionClickListener(this@MoviesNearbyFragment)
                    )
                    setNegativeButton(
                        android.R.string.cancel,
                        NearbyDialogListener(this@MoviesNearbyFragment)
                    )
                    show()
                }
            }
        }
    }

    /**
     * Shown from the permission result when both providers are off; nothing is shown if the
     * fragment has no context.
     */
    fun showLocationOffDialog() {
        context?.let {
            Builder(it, 0).apply {
                setMessage(R.string.location_off_desc_movies)
                setPositiveButton(
                    R.string.btn_goto_settings,
                    LocationSettingsDialogListener(
                        it,
                        this@MoviesNearbyFragment
                    )
                )
                // Cancel uses the shared DismissClickListener.INSTANCE.
                setNegativeButton(
                    android.R.string.cancel,
                    DismissClickListener.INSTANCE
                )
                show()
            }
        }
    }

    /**
     * Sends a click event under the given key, tagged with the same identifier string that
     * onViewCreated uses for the view-load event.
     */
    fun trackMoviesClick(key: String, value: Array<Any>) {
        ClickStreamTracker.send(
            key,
            ViewIdentifierType.movies,
            null,
            UserAction.click,
            arrayListOf(
                "62020443-4e68-4044-963a-94daa612ae7a"
            ),
            null
        )
    }

    companion object {
        const val defaultFlag = 0
    }
}
