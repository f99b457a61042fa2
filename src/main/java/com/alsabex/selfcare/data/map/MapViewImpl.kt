/*
 * A plain Android View that fulfils the MapView interface without drawing a map: visibility
 * requests go through the standard View visibility, while camera, marker, progress, lifecycle and
 * bundle calls return without effect.
 */
package com.alsabex.selfcare.data.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import map.MapView

/**
 * Placeholder map view: only the visibility is applied, all map operations do nothing.
 */
class MapViewImpl constructor(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet), MapView {

    override fun setMapVisibility(visibility: Int) {
        // Delegates to View.setVisibility, so callers pass View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        setVisibility(visibility)
    }

    override fun moveCamera(latitude: Double, longitude: Double) {
    }

    override fun addMarker(title: String, latitude: Double, longitude: Double) {
    }

    override fun zoomToFit() {
    }

    override fun hideProgress() {
    }

    override fun clearMap() {
    }

    override fun onPauseMapView() {
    }

    override fun onResumeMapView() {
    }

    override fun setBundle(bundle: Bundle?) {
    }
}
