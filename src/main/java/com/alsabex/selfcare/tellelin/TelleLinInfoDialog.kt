/*
 * A dialog with two variants. One shows an about text with a close button. The other, built as the
 * rating pop-up, shows a rate text whose button opens the app's store listing before dismissing.
 * Both variants take their title from the arguments set by newInstance. The companion also builds
 * an intent that shares the plan's name to an Instagram story, and returns it only when some
 * installed activity can handle it.
 */
package com.alsabex.selfcare.tellelin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.SafeDialogFragment
import com.alsabex.selfcare.id.R

/**
 * The dream plan's pop-up: what the plan is, or, as the rating pop-up, an invitation to rate the
 * app in the store.
 */
class TelleLinInfoDialog : SafeDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_dream_plan_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument counts as false, which gives the about variant.
        val ratePopup = arguments?.getBoolean(ARG_RATE_POPUP) == true
        view.findViewById<TextView>(R.id.dialog_discover_title).text = arguments?.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.description)
            .setText(if (ratePopup) R.string.tellelin_rate_message else R.string.tellelin_about_message)
        val button = view.findViewById<TextView>(R.id.action_positive)
        button.setText(if (ratePopup) R.string.rate_popup else R.string.close)
        button.setOnClickListener {
            if (ratePopup) openStoreListing(it.context)
            dismiss()
        }
    }

    private fun openStoreListing(context: Context) {
        try {
            // The store app's scheme is tried first. If no app handles it, the store's web page
            // for the same package is opened instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        }
    }

    /** An intent that shares to Instagram's stories. */
    class InstagramShareIntent(val intent: Intent)

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_RATE_POPUP = "rate_popup"
        private const val INSTAGRAM_PACKAGE = "com.instagram.android"

        fun newInstance(title: String, ratePopup: Boolean = false): TelleLinInfoDialog =
            TelleLinInfoDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_RATE_POPUP, ratePopup)
                }
            }

        /** Shares the dream plan to an Instagram story; null when Instagram is not installed. */
        fun getShareOnInstagramIntent(context: Context): InstagramShareIntent? {
            // The intent is tied to the Instagram package and carries the dream plan name as plain
            // text.
            val intent = Intent("com.instagram.share.ADD_TO_STORY")
                .setPackage(INSTAGRAM_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.dream_plan))
            // resolveActivity returns null when no installed activity accepts the intent, so
            // callers get null rather than an intent that cannot start.
            return if (context.packageManager.resolveActivity(intent, 0) != null) InstagramShareIntent(intent) else null
        }
    }
}
