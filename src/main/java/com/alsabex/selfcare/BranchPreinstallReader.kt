package com.alsabex.selfcare

import android.content.Context
import io.branch.referral.Branch
import java.io.File
import org.json.JSONObject
import timber.log.Timber

/**
 * Reads the preinstall campaign file that a device maker may place for the app and hands this
 * app's entries to Branch as request metadata.
 */
class BranchPreinstallReader(
    private val path: String,
    private val branch: Branch,
    private val context: Context
) : Runnable {

    override fun run() {
        try {
            val apps = JSONObject(File(path).readText())
            val campaign = apps.optJSONObject(context.packageName) ?: return
            for (key in campaign.keys()) {
                branch.setRequestMetadata(key, campaign.optString(key))
            }
        } catch (e: Exception) {
            Timber.w(e, "Preinstall data not readable: %s", path)
        }
    }
}
