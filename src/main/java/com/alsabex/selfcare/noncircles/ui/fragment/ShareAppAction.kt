/*
 * Invoked as a plain function, it builds a share message from the share text and a store link made
 * of a prefix plus the package name. It then opens a share dialog limited to a list of target
 * packages: two fixed apps plus an SMS app. Nothing happens when the fragment has no activity or
 * the activity is finishing.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import android.os.Build
import android.provider.Telephony
import android.text.TextUtils
import app.callbacks.ShareEvent
import com.alsabex.selfcare.id.R
import app.social.ShareTargets

internal class ShareAppAction(val fragment: DiscoverSettingsFragment) : () -> Unit {
    override fun invoke() {
        val shareVta = fragment.resources.getString(R.string.ncl_discover_share_text)
        val shareText = shareVta + " - " + (
            fragment.resources.getString(R.string.play_store_web_prefix) +
                fragment.resources.getString(R.string.app_package_name)
            )
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing) {
            val shareTargets = ShareTargets(activity)
            val targetList = ArrayList<String>()
            targetList.add("com.whatsapp")
            targetList.add("com.twitter.android")
            val context = activity.applicationContext
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // the Sony E6683 shares through its own conversations app instead of the default SMS app
            var sonySmsPackageWorkAround = false
            // The maker check is case-sensitive, but the model check ignores case.
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("Sony")) {
                if (!TextUtils.isEmpty(model) && model.equals("E6683", true)) {
                    sonySmsPackageWorkAround = true
                }
            }
            val smsPackageName: String?
            if (sonySmsPackageWorkAround) {
                smsPackageName = "com.sonyericsson.conversations"
            } else {
                smsPackageName = Telephony.Sms.getDefaultSmsPackage(context)
            }
            // getDefaultSmsPackage returns null when there is no default SMS app; then only the
            // two fixed targets remain.
            if (smsPackageName != null) {
                targetList.add(smsPackageName)
            }
            shareTargets.showShareDialog(targetList, ShareEvent(activity, fragment, shareText), shareTargets.context.getString(R.string.share_chooser_text))
        }
    }
}
