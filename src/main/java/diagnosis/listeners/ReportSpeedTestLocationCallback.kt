package diagnosis.listeners

import android.location.Geocoder
import app.ralretor.RalreTorViewModel
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment
import java.io.IOException

/**
 * Same flow as the network diagnosis callback; it geocodes only while the fragment is still
 * attached.
 */
class ReportSpeedTestLocationCallback(val fragment: ReportDiagnosisFragment, val viewModel: RalreTorViewModel) : AsyncLocationManager.AddressListener {
    override fun onAddressFound(locationAddress: AsyncLocationManager.LocationAddress?) {
        // Both paths need requireContext(), which throws once the fragment is detached, so a late
        // callback is dropped.
        if (!this.fragment.isAdded) {
            return
        }
        // A null address clears the stored location and shows "not available" in the label.
        if (locationAddress == null) {
            val onboardingBinding = this.fragment.speedTestViewBinding
            onboardingBinding.priceText.setText(this.fragment.requireContext().getString(R.string.not_available))
            this.viewModel.updateLocation(null)
            return
        }
        val latLng = locationAddress.latLng
        val reportDiagnosisFragment = this.fragment
        val ralreTorViewModel = this.viewModel
        // Reverse-geocode the position; fall back to "not available" when no address can be resolved.
        val string: String = try {
            // An IOException from the geocoder, or a missing address line, still yields a location
            // entry with the fallback text and the raw coordinates.
            val fromLocation = Geocoder(reportDiagnosisFragment.requireContext()).getFromLocation(latLng.latitude, latLng.longitude, 1)
            val address = if (fromLocation == null) null else fromLocation.firstOrNull()
            val addressLine = address?.getAddressLine(0)
            addressLine ?: reportDiagnosisFragment.requireContext().getString(R.string.not_available)
        } catch (e: IOException) {
            reportDiagnosisFragment.requireContext().getString(R.string.not_available)
        }
        val latLng2 = locationAddress.latLng
        ralreTorViewModel.updateLocation(RalreTorResults.SpeedTestLocation(string, latLng2.latitude, latLng2.longitude, locationAddress.accuracy))
    }
}
