package support

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.support4.NotificationHelper
import app.support5.CodeFormatter
import app.animation.AppUtils

/**
 * Opens the FAQ: the category named by "category_id", else the section named by "sectionId", else
 * the category list.
 */
fun FragmentActivity.openFaq(bundle: Bundle?) {
    val category = bundle?.getLong("category_id", -1L) ?: -1L
    val section = bundle?.getLong("sectionId", -1L) ?: -1L
    CodeFormatter.openFaq(
        this,
        if (category >= 0L) category.toString() else null,
        if (section >= 0L) section.toString() else null
    )
}

/**
 * Feedback goes to the support address by email.
 */
fun Context.openFeedback() {
    AppUtils.sendEmail(this, AppUtils.getSupportEmail(), AppUtils.getEmailSubject())
}

/**
 * Shows a help-centre article; nothing happens while the support client is not set up.
 */
fun Context.openHelpArticle(articleId: Long) {
    NotificationHelper.supportManager?.openArticle(this, articleId)
}
