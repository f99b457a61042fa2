package activation

import android.app.Activity
import android.content.Intent
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.activity.SimActivationActivity
import config.RemoteConfig

/** Starts SIM activation in the app's own activation web view. */
class SimActivationHelper {

    /**
     * Opens the activation page the remote config names (the default activation URL when it names
     * none) in SimActivationActivity.
     */
    fun start(activity: Activity, remoteConfig: RemoteConfig) {
        val url = remoteConfig.activateSimConfig.activateSimUrl?.takeIf { it.isNotEmpty() }
            ?: activity.getString(R.string.circles_activate_sim_url)
        activity.startActivity(Intent(activity, SimActivationActivity::class.java).putExtra("x-url", url))
    }
}
