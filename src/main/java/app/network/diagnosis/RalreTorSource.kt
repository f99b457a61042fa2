/*
 * Contract for supplying network and device snapshots as RalreTorResults records;
 * DeviceNetworkInfo implements it from the telephony service.
 */
package app.network.diagnosis

import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults

interface RalreTorSource {

  fun getCellInfo(): RalreTorResults.CellStats

  fun isConnected(): Boolean

  fun getDeviceInfo(): RalreTorResults.DeviceStats

  fun getRadioSignal(): RalreTorResults.SignalStats

  fun getSimOperator(): RalreTorResults.NetworkStats

}
