/*
 * Holds the results of a network-issue report as seven optional sections and turns them into two
 * outputs: a readable text block from formatReport and a flat map of string parameters from
 * buildParams. Every section, and every field within it, may be null, and both outputs work with
 * whatever is present. The two methods read the same fields independently, so neither needs the
 * other to run first. All nested types implement Serializable, since Java serialization of the
 * report also serializes every non-null section it holds.
 */
package com.alsabex.selfcare.v2.reportnetworkissues.model

import java.io.Serializable

/**
 * The sections are private, so outside code reaches them only through formatReport, buildParams
 * and handle, although equals, hashCode and copy still use all seven.
 */
data class RalreTorResults(
    private val autoDiagnosis: AutoDiagnosis?,
    private val selfDiagnosis: SelfDiagnosis?,
    private val networkStats: NetworkStats?,
    private val speedTestResults: SpeedTestResults?,
    private val deviceStats: DeviceStats?,
    private val cellStats: CellStats?,
    private val signalStats: SignalStats?,
) : Serializable {

    /**
     * on4GSpeeds appears in the text report but is never put into the parameter map.
     */
    data class AutoDiagnosis(
        val planSubscription: String?,
        val on4GSpeeds: String?,
        val remainingData: String?,
        val internetConnection: String?,
    ) : Serializable

    /**
     * The fields are var, so they can change after construction; because this is a data class,
     * such a change also changes the equality and hash of any report holding it.
     */
    data class SelfDiagnosis(
        var location: String?,
        var indoorsOutdoors: String?,
        var floor: String?,
        var otherDetails: String?,
    ) : Serializable

    /**
     * None of these fields are sent by buildParams; they appear only in the text report.
     */
    data class NetworkStats(
        var simIsoCountryCode: String?,
        var mobileCountryCode: String?,
        var mobileNetworkCode: String?,
    ) : Serializable

    /**
     * The latency and download speed are written out by toString in buildParams, so 45L becomes
     * "45" and 12.5f becomes "12.5".
     */
    data class SpeedTestResults(
        val latency: Long?,
        val downloadSpeed: Float?,
        val networkType: String?,
        val speedTestLocation: SpeedTestLocation?,
    ) : Serializable {

        /**
         * True only when a speed exists and networkType has a non-whitespace character; for
         * example, a speed of 12.5f with a networkType of " " gives false.
         */
        val hasNetworkSpeed: Boolean
            get() = downloadSpeed != null && networkType != null && !networkType.isBlank()

        /** Whether the speed test gave a full result; the same as hasNetworkSpeed. */
        val isComplete: Boolean get() = hasNetworkSpeed

        /** The name the speed test reports its server by, held as networkType. */
        val serverName: String? get() = networkType

        /** Where the speed test ran; the same as speedTestLocation. */
        val location: SpeedTestLocation? get() = speedTestLocation

        /** Whether the test left any reading at all: a latency, a speed, a network type or a place. */
        fun isNotEmpty(): Boolean =
            latency != null || downloadSpeed != null || !networkType.isNullOrBlank() || speedTestLocation != null

    }

    /**
     * The device details appear only in the text report; buildParams sends none of them.
     */
    data class DeviceStats(
        val deviceName: String?,
        val osVersion: String?,
        val appVersion: String?,
    ) : Serializable

    /**
     * All fields default to null, so a caller can name only the values it has.
     */
    data class CellStats(
        val cellSignal: String? = null,
        val cellId: String? = null,
        val cellPci: String? = null,
        val cellTac: String? = null,
    ) : Serializable

    /**
     * networkType here is kept apart from the speed test's networkType and is sent under
     * "signalType", so the two never overwrite one map key.
     */
    data class SignalStats(
        val networkType: String? = null,
        val signalStrength: String? = null,
        val rsrp: String? = null,
        val rsrq: String? = null,
        val cqi: String? = null,
        val rssnr: String? = null,
    ) : Serializable

    /**
     * Only the latitude and longitude reach buildParams; the address and accuracy appear only in
     * the text report.
     */
    data class SpeedTestLocation(
        val address: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val accuracy: Float? = null,
    ) : Serializable {
        /** The place shown for the location: its address. */
        val locationName: String? get() = address
    }

    /** Hands the speed-test section to the handler; null when the report holds no speed test. */
    fun handle(handler: (SpeedTestResults?) -> Unit) = handler(speedTestResults)

    /**
     * A missing section or field prints as the word "null", because StringBuilder.append writes
     * "null" for a null value; for example, a report with no auto-diagnosis starts with "Plan
     * subscription: null". A blank line follows each section except the last.
     */
    fun formatReport(): String {
        return buildString {
            append("*** Auto-diagnosis ***\n")
            append("Plan subscription: ").append(autoDiagnosis?.planSubscription).append('\n')
            append("On 4G speeds: ").append(autoDiagnosis?.on4GSpeeds).append('\n')
            append("Remaining data: ").append(autoDiagnosis?.remainingData).append('\n')
            append("Internet connection: ").append(autoDiagnosis?.internetConnection).append("\n\n")

            append("*** Description ***\n")
            append("Location: ").append(selfDiagnosis?.location).append('\n')
            append("Where is the issue happening: ").append(selfDiagnosis?.indoorsOutdoors).append('\n')
            append("Floor: ").append(selfDiagnosis?.floor).append('\n')
            append("Other details: ").append(selfDiagnosis?.otherDetails).append("\n\n")

            append("*** Network ***\n")
            append("ISO Country Code: ").append(networkStats?.simIsoCountryCode).append('\n')
            append("Mobile Country Code: ").append(networkStats?.mobileCountryCode).append('\n')
            append("Mobile Network Code: ").append(networkStats?.mobileNetworkCode).append("\n\n")

            append("*** Speed Test ***\n")
            append("Latency: ").append(speedTestResults?.latency).append('\n')
            append("Download: ").append(speedTestResults?.downloadSpeed).append('\n')
            append("Network Type: ").append(speedTestResults?.networkType).append("\n\n")

            append("*** Speed Test Location ***\n")
            // This is null when either the speed test or its location is absent, so all four lines
            // then print "null".
            val location = speedTestResults?.speedTestLocation
            append("Location: ").append(location?.address).append('\n')
            append("Latitude: ").append(location?.latitude).append('\n')
            append("Longitude: ").append(location?.longitude).append('\n')
            append("Accuracy: ").append(location?.accuracy).append("\n\n")

            append("*** Device ***\n")
            append("Device: ").append(deviceStats?.deviceName).append('\n')
            append("OS Version: ").append(deviceStats?.osVersion).append('\n')
            append("App Version: ").append(deviceStats?.appVersion).append("\n\n")

            append("*** Cell Signal ***\n")
            append("Cell Signal: ").append(cellStats?.cellSignal).append('\n')
            append("Cell ID: ").append(cellStats?.cellId).append('\n')
            append("Cell PCI: ").append(cellStats?.cellPci).append('\n')
            append("Cell TAC: ").append(cellStats?.cellTac).append("\n\n")

            append("*** Signal ***\n")
            append("Network Type: ").append(signalStats?.networkType).append('\n')
            append("Signal Strength: ").append(signalStats?.signalStrength).append('\n')
            append("RSRP: ").append(signalStats?.rsrp).append('\n')
            append("RSRQ: ").append(signalStats?.rsrq).append('\n')
            append("CQI: ").append(signalStats?.cqi).append('\n')
            append("RSSNR: ").append(signalStats?.rssnr).append('\n')
        }
    }

    /**
     * A key is added only when its value is non-null, so absent data is left out instead of being
     * sent as "null", while blank strings are still added. messageText is stored under "number".
     * Each call fills a new HashMap, so the key order is not fixed.
     */
    fun buildParams(messageText: String?): Map<String, String> = HashMap<String, String>().apply {
        messageText?.let { this["number"] = it }

        speedTestResults?.let {
            it.networkType?.let { this["networkType"] = it }
            it.latency?.let { this["latency"] = it.toString() }
            it.downloadSpeed?.let { this["download"] = it.toString() }
        }

        speedTestResults?.speedTestLocation?.let {
            it.latitude?.let { this["latitude"] = it.toString() }
            it.longitude?.let { this["longitude"] = it.toString() }
        }

        // The keys differ from the field names; for example, remainingData goes under "data".
        // on4GSpeeds is not sent.
        autoDiagnosis?.let {
            it.planSubscription?.let { this["plan"] = it }
            it.remainingData?.let { this["data"] = it }
            it.internetConnection?.let { this["internet"] = it }
        }
        // indoorsOutdoors is sent as "ambience", and otherDetails is not sent.
        selfDiagnosis?.let {
            it.location?.let { this["location"] = it }
            it.indoorsOutdoors?.let { this["ambience"] = it }
            it.floor?.let { this["floor"] = it }
        }

        cellStats?.let {
            it.cellSignal?.let { this["cellSignal"] = it }
            it.cellId?.let { this["cellId"] = it }
            it.cellPci?.let { this["cellPci"] = it }
            it.cellTac?.let { this["cellTac"] = it }
        }

        signalStats?.let {
            // Here the signal network type goes under "signalType", which keeps it apart from the
            // speed test's "networkType" key.
            it.networkType?.let { this["signalType"] = it }
            it.signalStrength?.let { this["signalStrength"] = it }
            it.rsrp?.let { this["rsrp"] = it }
            it.rsrq?.let { this["rsrq"] = it }
            it.cqi?.let { this["cqi"] = it }
            it.rssnr?.let { this["rssnr"] = it }
        }
    }
}
