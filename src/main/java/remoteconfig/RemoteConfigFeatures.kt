package remoteconfig

import app.payloads.IndoLaunchPayload
import meta.UserCheck

/**
 * Remote settings of the pre-registration (launch) screen.
 */
interface RemoteConfigFeatures {
    /** The launch screen's banner images and SIM order link; null when the key is unset. */
    @UserCheck(key = "indo_launch_payload")
    fun getLaunchPayload(): IndoLaunchPayload?
}
