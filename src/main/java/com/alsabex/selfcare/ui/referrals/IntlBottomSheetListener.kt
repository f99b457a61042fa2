/*
 * Handles a pick in the social share sheet. It records the referral for the chosen contact through
 * the referral API, checks that the target app is installed, builds and starts a share for the
 * chosen channel, then shows a delight dialog. Text shares carry callback.imageUrl as their body,
 * while Instagram loads callback.shareCode as a bitmap into an InstagramShareTarget. Every step
 * after the API call reads the activity from the ReferralSource callback and stops if it is gone.
 * Both services come lazily from Koin through the delegated ComponentCallbacks.
 */
package com.alsabex.selfcare.ui.referrals

import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import android.text.TextUtils
import util.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import app.animation.DialogHelper
import app.contact.model.ContactViewable
import com.bumptech.glide.Glide
import app.prefs.UserPreferences
import app.refer.ReferMarker
import io.reactivex.schedulers.Schedulers
import referral3.InstagramShareTarget
import referral3.ReferralSource
import referral3.SocialShareSheet
import app.sharing.ShareHelper
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.delight.DelightDialogHelper
import io.reactivex.internal.operators.single.SingleObserveOn
import org.koin.android.ext.android.inject
import referral.api.ReferralApi

/**
 * Delegating ComponentCallbacks to injector lets Koin's inject() extension resolve the two lazy
 * fields below.
 */
class IntlBottomSheetListener(injector: ComponentCallbacks, private val callback: ReferralSource) :
        SocialShareSheet.SocialSheetListener, ComponentCallbacks by injector {

    /**
     * Resolved on the first .value access, which happens when the delight dialog is built at the
     * end of onItemSelected.
     */
    private val dialogService: Lazy<UserPreferences> = inject()

    /**
     * Resolved on the first selection whose contact id is not empty.
     */
    private val shareService: Lazy<ReferralApi> = inject()

    /**
     * The order of steps matters. The referral is sent first, even when the activity is null or
     * the app later turns out to be missing. The activity check, the install check and the
     * per-channel share run next, and the dialog follows only if no early return was taken.
     */
    override fun onItemSelected(item: SocialItem, contact: ContactViewable) {
        var accountId = contact.id
        // The channel name is the item's localized label, so its text follows the device locale.
        // With no activity it becomes an empty string, and the referral is still sent.
        val shareChannel = callback.activity?.getString(item.nameResId) ?: ""
        // A null or empty contact id skips only the API call; the share itself still goes ahead.
        if (!TextUtils.isEmpty(accountId)) {
            // refer is subscribed on the io scheduler and observed on the main thread. This method
            // does not wait for it and carries on at once.
            SingleObserveOn(
                shareService.value.refer(ReferMarker(accountId, shareChannel))
                    .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
            ).subscribe()
        }

        if (callback.activity == null) return

        // SMS and OTHER have an empty packageName, so they skip this check and rely on intent
        // resolution or the share helper.
        if (!TextUtils.isEmpty(item.packageName)) {
            // getPackageInfo throws NameNotFoundException for a missing package. A null
            // packageManager also counts as not installed through the ?: false.
            val installed = callback.activity?.packageManager?.let {
                try {
                    it.getPackageInfo(item.packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            } ?: false
            // When the app is missing, the user sees the not-installed dialog and the method
            // returns, so neither the share nor the delight dialog follows.
            if (!installed) {
                DialogHelper.buildDialogFromResources(
                    callback.activity, R.string.referal_code_platform_not_installed,
                    R.string.referal_code_platform_not_installed_txt
                ).show()
                return
            }
        }

        when (item) {
            SocialItem.SMS -> {
                callback.activity?.apply {
                    // Spaces and plus signs are stripped, so "+1 555 0100" becomes "15550100".
                    val msg = contact.phoneNumber
                        .replace(" ", "")
                        .replace("+", "")

                    val body = callback.imageUrl

                    val smsIntent = Intent(Intent.ACTION_SEND)
                    smsIntent.type = "text/plain"
                    smsIntent.putExtra(Intent.EXTRA_TEXT, body)
                    // The "address" extra carries the cleaned recipient number to the messaging
                    // app.
                    smsIntent.putExtra("address", msg)

                    val context = applicationContext
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // the Sony E6683 is sent to the Sony messaging app instead of the default SMS app
                    val isSonyXperiaAndLollipop = (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("Sony") &&
                            !TextUtils.isEmpty(model) && model.equals(
                        "E6683",
                        ignoreCase = true
                    ))
                    // On any other device the package comes from
                    // Telephony.Sms.getDefaultSmsPackage, which can be null when no default SMS
                    // app is set.
                    val defSmsApp =
                        if (isSonyXperiaAndLollipop) "com.sonyericsson.conversations" else Telephony.Sms.getDefaultSmsPackage(
                            context
                        )
                    // Pinning the package limits handling to that one app; a null value leaves the
                    // intent unpinned.
                    smsIntent.`package` = defSmsApp

                    // resolveActivity is checked before starting, so a missing handler shows a
                    // message instead of throwing ActivityNotFoundException.
                    if (packageManager != null && smsIntent.resolveActivity(packageManager) != null) {
                        startActivity(smsIntent)
                    } else {
                        ImageLoader.showMessage(this, R.string.referal_code_platform_not_installed)
                    }
                }
            }
            SocialItem.LINE -> {
                callback.activity?.apply {
                    val body = callback.imageUrl

                    // LINE and WhatsApp catch ActivityNotFoundException and show a toast. The
                    // delight dialog at the end is still shown after that toast.
                    try {
                        // The final action is ACTION_SEND, because apply replaces the ACTION_MAIN
                        // given to the constructor.
                        val shareIntent = Intent(Intent.ACTION_MAIN)
                            .apply {
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, body)
                                `package` = "jp.naver.line.android"
                            }

                        startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        ImageLoader.showToast(
                            this,
                            R.string.referal_code_platform_not_installed
                        )
                    }
                }
            }
            SocialItem.IG -> {
                // shareUrl, scalePercent, shareCode and title are copied into locals, so each is
                // read from the callback once.
                callback.apply {
                    val shareUrl = shareUrl
                    val scalePercent = scalePercent
                    val shareCode = shareCode
                    val title = title
                    activity?.let {
                        // Glide requests the trimmed shareCode at a fixed 1080x1900 size. The
                        // share happens in InstagramShareTarget once the bitmap is delivered, not
                        // in this method. A null shareUrl is replaced by a fixed default string,
                        // and a null title by an empty one.
                        Glide.with(it)
                            .asBitmap()
                            .load(shareCode?.trim())
                            .override(1080, 1900)
                            .into(
                                InstagramShareTarget(
                                    scalePercent,
                                    shareUrl ?: "FFFFFF",
                                    title.orEmpty(),
                                    it
                                )
                            )
                    }
                }
            }
            SocialItem.WHATS_APP -> {
                callback.activity?.apply {
                    val msg = contact.phoneNumber
                        .replace(" ", "")
                        .replace("+", "")
                    val body = callback.imageUrl

                    try {
                        val numberUri =
                            "$msg@s.whatsapp.net" // phone number without "+" prefix

                        val shareIntent = Intent(Intent.ACTION_MAIN)
                            .apply {
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, body)
                                putExtra("jid", numberUri)
                                `package` = "com.whatsapp"
                            }

                        startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        ImageLoader.showToast(
                            this,
                            R.string.referal_code_platform_not_installed
                        )
                    }
                }
            }
            SocialItem.TELEGRAM -> {
                callback.activity?.apply {
                    val body = callback.imageUrl

                    // Telegram, Facebook and Twitter each wrap a package-pinned text intent in a
                    // chooser titled with the "send to" string.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .apply {
                            type = "text/plain"
                            `package` = "org.telegram.messenger"
                            putExtra(Intent.EXTRA_TEXT, body)
                        }
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.referal_code_send_to)
                        )
                    )
                }
            }
            SocialItem.FACEBOOK -> {
                callback.activity?.apply {
                    val body = callback.imageUrl
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .apply {
                            type = "text/plain"
                            `package` = "com.facebook.katana"
                            putExtra(Intent.EXTRA_TEXT, body)
                        }
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.referal_code_send_to)
                        )
                    )
                }
            }
            SocialItem.TWITTER -> {
                callback.activity?.apply {
                    val body = callback.imageUrl
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .apply {
                            type = "text/plain"
                            `package` = "com.twitter.android"
                            putExtra(Intent.EXTRA_TEXT, body)
                        }
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.referal_code_send_to)
                        )
                    )
                }
            }
            // OTHER pins no package and hands the text to ShareHelper.shareText, which chooses the
            // target.
            SocialItem.OTHER -> {
                val body = callback.imageUrl
                ShareHelper
                    .shareText(callback.activity, body, null)
            }
        }
        // Runs after every channel that did not return early, including ones whose share ended in
        // a toast. A null imageUrl becomes "", and both flags are passed as false.
        callback.activity?.supportFragmentManager?.let {
            DelightDialogHelper(dialogService.value)
                .showDialog(it, callback.imageUrl.orEmpty(), false, false)
        }
    }
}
