/*
 * Receives an address lookup result and, only when both the address and its coordinates are
 * non-null, stores a SpeedTestLocation holding just latitude and longitude on the fragment's view
 * model; otherwise the previous value is left as it was.
 */
package app.speedtest.ui

import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment

class SpeedTestLocationListener(private val fragment: SpeedTestFragment) : AsyncLocationManager.AddressListener {

    override fun onAddressFound(address: AsyncLocationManager.LocationAddress?) {
        if (address != null) {
            val latLng = address.latLng
            if(latLng != null){
                fragment.viewModel.speedTestLocation =
                    RalreTorResults.SpeedTestLocation(
                        null, latLng.latitude, latLng.longitude, null
                    )
            }
        }
    }

}
