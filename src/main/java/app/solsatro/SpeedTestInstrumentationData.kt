/*
 * Holds a download value and an optional speed-test location for instrumentation.
 */
package app.solsatro

import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults

data class SpeedTestInstrumentationData(val download: Float, val location: RalreTorResults.SpeedTestLocation?)
