/*
 * Declares the map operations a screen drives. As a LifecycleObserver, it has onResumeMapView and
 * onPauseMapView called on the owner's ON_RESUME and ON_PAUSE once it is added to a Lifecycle.
 */
package map

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface MapView : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeMapView()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseMapView()

    fun setBundle(bundle: Bundle?)

    fun zoomToFit()

    fun addMarker(name: String, lat: Double, long: Double)

    fun moveCamera(lat: Double, long: Double)

    fun setMapVisibility(visibility: Int)

    fun clearMap()

    fun hideProgress()
}
