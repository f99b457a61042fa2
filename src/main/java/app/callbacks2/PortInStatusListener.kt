package app.callbacks2

import com.alsabex.selfcare.data.model.PortInStatusModel

/**
 * Host of the early upgrade screen: told when a submitted early upgrade is confirmed, with the
 * port-in status model the request was made for.
 */
interface PortInStatusListener {
    fun onStatusLoaded(model: PortInStatusModel)
}
