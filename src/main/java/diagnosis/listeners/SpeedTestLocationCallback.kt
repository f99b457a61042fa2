/*
 * Receives the address lookup result for the speed test screen and turns it into the location
 * stored in the view model. A null result writes the not-available text into the price field and
 * clears the location. A position is reverse-geocoded to its first address line. Both paths act
 * only while the fragment is attached; otherwise the view model is left unchanged.
 */
package diagnosis.listeners

import android.location.Geocoder
import app.ralretor.RalreTorViewModel
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import java.io.IOException

class SpeedTestLocationCallback(val fragment: RalreTorFragment, val viewModel: RalreTorViewModel) : AsyncLocationManager.AddressListener {
    override fun onAddressFound(locationAddress: AsyncLocationManager.LocationAddress?) {
        if (locationAddress == null) {
            // requireContext() throws once the fragment is detached, so a late null is dropped too.
            if (!this.fragment.isAdded) return
            val onboardingBinding = this.fragment.speedTestViewBinding
            onboardingBinding.priceText.setText(this.fragment.requireContext().getString(R.string.not_available))
            this.viewModel.updateLocation(null)
            return
        }
        val latLng = locationAddress.latLng
        val ralreTorFragment = this.fragment
        val ralreTorViewModel = this.viewModel
        // When the fragment is detached, a non-null result is dropped without any update, since
        // the geocoder and strings need its context.
        if (ralreTorFragment.isAdded) {
            // Reverse-geocode the position; fall back to "not available" when no address can be resolved.
            val string: String = try {
                val fromLocation = Geocoder(ralreTorFragment.requireContext()).getFromLocation(latLng.latitude, latLng.longitude, 1)
                // Only one result is asked for, so a null or empty list or a missing first line
                // falls back to the not-available text.
                val address = if (fromLocation == null) null else fromLocation.firstOrNull()
                val addressLine = address?.getAddressLine(0)
                addressLine ?: ralreTorFragment.requireContext().getString(R.string.not_available)
            } catch (e: IOException) {
                ralreTorFragment.requireContext().getString(R.string.not_available)
            }
            val latLng2 = locationAddress.latLng
            ralreTorViewModel.updateLocation(RalreTorResults.SpeedTestLocation(string, latLng2.latitude, latLng2.longitude, locationAddress.accuracy))
        }
    }
}
