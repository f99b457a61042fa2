/*
 * Handles the user's pick in a share dialog and then records a share event. The pick can copy the
 * message to the clipboard, send the image to Instagram, or launch the chosen app with a
 * plain-text send intent. When the app's SocialPackage allows images and an imagePath was given,
 * the image is loaded, mapped and written on an IO thread. The results then reach the consumers on
 * the main thread.
 */
package app.animation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.article.ArticleConsumer
import handlers.ResultMapper
import util.ImageLoader
import tracking.EventTracker
import app.popups.ActionResultConsumer
import app.profile.MappingFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import app.social.ShareTarget
import app.social.SocialPackage
import com.alsabex.selfcare.id.R
import java.io.File

class ShareTargetHandler(
    val activity: Activity,
    val imageUri: Uri?,
    val packageList: List<SocialPackage>,
    val imagePath: String?,
    val articleTitle: String,
    val message: String
) : DialogHelper.ItemChoiceListener {
    override fun onChoice(choice: Any?) {
        // A null choice does nothing at all, and no tracking event is sent.
        choice?.let {
            // Any non-null choice is cast here, so a value that is not a ShareTarget throws
            // ClassCastException.
            val target = choice as ShareTarget
            val packageName = target.packageName
            val platformLabel = target.label
            when (packageName) {
                "copy.text" -> {
                    val clipboard: ClipboardManager =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(
                        activity.getString(R.string.ncl_event_article_invite),
                        message
                    )
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        activity, activity.getString(R.string.text_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                "com.instagram.android" -> imageUri?.let {
                    ImageLoader.shareToInstagram(activity, it)
                }
                else -> {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    // Setting the class makes the intent explicit, so it goes straight to the
                    // chosen app's activity.
                    sendIntent.setClassName(target.packageName, target.activityName)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message)

                    // first throws NoSuchElementException when packageList has no entry with this
                    // package name. Every target reaching this branch therefore needs a matching
                    // SocialPackage.
                    val sp = packageList.first {
                        it.name == packageName
                    }
                    if (sp.allowsImage && imagePath != null) {
                        val directory =
                            File(activity.filesDir, "/Brightline/Images/.temp")
                        // The nested temp folder is created on first use, and later shares reuse
                        // the same file path inside it.
                        if (!directory.exists()) {
                            directory.mkdirs()
                        }
                        val fileToSend = File(directory, "image_sharing_to_chat.jpg")

                        // The steps run on Schedulers.io until observeOn moves delivery to the
                        // main thread. There ArticleConsumer receives the result and
                        // ActionResultConsumer receives any error.
                        Observable.just(imagePath)
                            .subscribeOn(Schedulers.io())
                            .map(BitmapLoadFunction(activity, imagePath))
                            .map(ResultMapper(fileToSend, 1))
                            .map(MappingFunction(activity, 1))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ArticleConsumer(sendIntent, activity, 1), ActionResultConsumer(activity, sendIntent,
                                    1
                                )
                            )
                    } else {
                        activity.startActivity(sendIntent)
                    }
                }
            }

            // Runs for every non-null choice, labelled with the platform label and article title.
            // On the image path it runs while the image work is still in progress.
            EventTracker.track(
                "eventShared", "Discover",
                platformLabel, articleTitle, 0
            )
        }
    }
}
