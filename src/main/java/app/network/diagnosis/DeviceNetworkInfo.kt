/*
 * Collects diagnostic snapshots from the Android telephony service, connectivity helpers and Build
 * constants, packing each into a RalreTorResults record. One TelephonyManager, fetched at
 * construction, serves the SIM and cell readers; the methods are otherwise independent. Cell and
 * signal data come only from the first LTE entry, and a missing service, list or permission gives
 * empty default records.
 */
package app.network.diagnosis

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoLte
import android.telephony.TelephonyManager
import app.http.request.NetworkUtils
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults

class DeviceNetworkInfo(private val context: Context) : RalreTorSource {

  /**
   * Null when the cast fails; the SIM fields then come back null and the cell readers return
   * defaults.
   */
  private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

  override fun getSimOperator(): RalreTorResults.NetworkStats {
    val countryCode = telephonyManager?.simCountryIso
    // The operator string splits after its third character: five characters give three for
    // mobileCountryCode and two for mobileNetworkCode, and three or fewer leave the network code
    // empty.
    val mnc = telephonyManager?.networkOperator?.take(3)
    val mcc = telephonyManager?.networkOperator
      ?.let { if (it.length > 3) it.substring(3) else "" }

    return RalreTorResults.NetworkStats(
      simIsoCountryCode = countryCode,
      mobileCountryCode = mnc,
      mobileNetworkCode = mcc
    )
  }

  @SuppressLint("MissingPermission")
  override fun getCellInfo(): RalreTorResults.CellStats {
    return try {
      // Non-local return from forEach: the first LTE cell ends the method, and with no list or no
      // LTE cell the default below is returned.
      telephonyManager
        ?.allCellInfo
        ?.forEach { cellInfo ->
          (cellInfo as? CellInfoLte)?.let { lte ->
            return RalreTorResults.CellStats(
              cellSignal = cellInfo.cellSignalStrength.dbm.toString(),
              cellId = cellInfo.cellIdentity.ci.toString(),
              cellPci = lte.cellIdentity.pci.toString(),
              cellTac = lte.cellIdentity.tac.toString(),
            )
          }
        }
      RalreTorResults.CellStats()
    } catch (e: SecurityException) {
      RalreTorResults.CellStats()
    }
  }

  override fun isConnected(): Boolean {
    return NetworkUtils.isConnected(context)
  }

  override fun getDeviceInfo(): RalreTorResults.DeviceStats {
    return RalreTorResults.DeviceStats(
      deviceName = Build.MANUFACTURER + " : " + Build.MODEL,
      osVersion = StringBuilder().append("Android ")
        .append(Build.VERSION.RELEASE)
        .append(" (SDK ")
        .append(Build.VERSION.SDK_INT)
        .append(")")
        .toString(),
      appVersion = "Acme Mobile v6.72.0-ID"
    )
  }

  @SuppressLint("MissingPermission")
  override fun getRadioSignal(): RalreTorResults.SignalStats {
    // Below API 26 no signal fields are read and an empty record is returned.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return RalreTorResults.SignalStats()
    }
    return try {
      val networkType = if (NetworkUtils.isWifi(context)) {
        "WiFi"
      } else {
        "Mobile Data"
      }
      // As in getCellInfo, only the first LTE cell is reported; level is written out of four, so
      // level 3 becomes "3/4", and any field equal to CellInfo.UNAVAILABLE becomes "Unavailable".
      telephonyManager
        ?.allCellInfo
        ?.forEach { cellInfo ->
          (cellInfo as? CellInfoLte)?.let { lte ->
            return RalreTorResults.SignalStats(
              networkType = networkType,
              signalStrength = lte.cellSignalStrength.level.toString() + "/4",
              rsrp = lte.cellSignalStrength.rsrp.toString() + " dBm",
              rsrq = if (lte.cellSignalStrength.rsrq == CellInfo.UNAVAILABLE) {
                "Unavailable"
              } else lte.cellSignalStrength.rsrq.toString(),
              cqi = if (lte.cellSignalStrength.cqi == CellInfo.UNAVAILABLE) {
                "Unavailable"
              } else lte.cellSignalStrength.cqi.toString(),
              rssnr = if (lte.cellSignalStrength.rssnr == CellInfo.UNAVAILABLE) {
                "Unavailable"
              } else lte.cellSignalStrength.rssnr.toString()
            )
          }
        }
      RalreTorResults.SignalStats()
    } catch (e: SecurityException) {
      RalreTorResults.SignalStats()
    }
  }

}
