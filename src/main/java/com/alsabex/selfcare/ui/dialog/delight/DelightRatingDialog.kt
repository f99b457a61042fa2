/*
 * Shows the star-rating dialog configured by the FireBaseResponse that DelightDialogHelper places
 * in its arguments. Moving the rating bar switches buttons, hints and the comment box around the
 * response's cutoffStar, which counts as 2 when absent. The close, feedback and store buttons each
 * dismiss the dialog. They report a JSON body of rating, trigger, enabled flag, comments and phone
 * number with the action's uuid through ClevertapTracker. Lifecycle callbacks write the last shown
 * time and last termination action to preferences, which DelightDialogHelper.shouldShowDialog
 * reads to schedule the next showing, and notify any parent fragment through onActivityResult.
 */
package com.alsabex.selfcare.ui.dialog.delight

import app.prefs.AppConfig
import app.prefs.UserPreferences
import instrumentation.clevertap.ClevertapTracker
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.rating.FireBaseResponse
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.id.R
import com.google.gson.Gson
import com.newrelic.agent.android.NewRelic
import java.time.Instant
import java.util.HashMap
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import analytics.AnalyticsTracker
import app.click.SafeDialogFragment

@Suppress("DEPRECATION")
class DelightRatingDialog : SafeDialogFragment() {
    /** Dismisses at once: the removal is run now, not left pending (DialogFragment 1.3 has no dismissNow). */
    fun dismissNow() {
        dismiss()
        parentFragmentManager.executePendingTransactions()
    }

    companion object {
        const val TAG = "DelightRatingDialog"
        const val DEFAULT_RATING = 0
    }

    /**
     * Each action carries a fixed id that submitFeedback sends as the uuid to trackUuidClick.
     */
    enum class Action(private val uuid: String) {
        CLOSE("83c0a712-b0be-489c-9d3b-f5634288a90d"),
        SUBMIT_APP_RATING("2fd55ec6-7612-4082-901d-dccc8479bcad"),
        FEEDBACK("e70d90cb-a961-46e4-9c8c-c7a4e69cfd38");

        fun getUuid() = uuid
    }

    private lateinit var actionType: String
    private var enabled = false
    /**
     * Stays null until onCreate reads the arguments; every rating rule takes cutoffStar and button
     * texts from it.
     */
    var feedbackData: FireBaseResponse? = null

    private val userPrefs: UserPreferences by inject()

    private val credPrefs: AppConfig by inject()

    private val feedbackTracker: ClevertapTracker by inject()

    lateinit var rateOnMarketBtn: TextView
    lateinit var feedbackBtn: TextView
    private lateinit var feedbackText: EditText

    lateinit var submitText: String
    lateinit var lowStarText: String
    lateinit var badText: String
    lateinit var afterRateAwesomeText: TextView
    lateinit var ratingBar: RatingBar
    lateinit var afterRateBadText: TextView

    /**
     * Written to preferences by saveDismissState; onResume sets it before any onPause can read it,
     * and onCloseClicked changes it to "cross".
     */
    lateinit var userDismissAction: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written by DelightDialogHelper.showDialog; a missing action becomes
        // "none" and missing data an empty FireBaseResponse.
        arguments?.also {
            actionType = it.getString("action") ?: "none"
            enabled = it.getBoolean("enabled")
            feedbackData = it.getParcelable("data") ?: FireBaseResponse()
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
        // Back presses and outside taps do not close the dialog, so it closes only through its
        // buttons or from code.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_delight_rate, container, false)
    }

    /**
     * Returns null for a null or empty URL, when the fragment has no context, or when no installed
     * activity handles the intent; otherwise an ACTION_VIEW intent for the URL.
     */
    fun buildPlayStoreIntent(storeUrl: String?): Intent? {
        storeUrl?.takeUnless(String::isEmpty) ?: return null
        return Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)).let { intent ->
            intent.takeIf { null != context?.packageManager?.let(intent::resolveActivity) }
        }
    }

    /**
     * Any parent fragment hears of the dismissal through onActivityResult with fixed codes;
     * onPause sends the same request code with a different result code.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment)?.onActivityResult(100000001,
            100100001,
            null)
    }

    override fun onPause() {
        // Every pause stores the current termination action and stamps the shown date before
        // notifying any parent fragment.
        saveDismissState()
        (parentFragment)?.onActivityResult(100000001,
            100100002,
            null)
        super.onPause()
    }

    override fun onResume() {
        // Each resume counts as a fresh showing: the action resets to "none" and the shown date
        // becomes now, which shouldShowDialog later matches against an item of type "none".
        userDismissAction = "none"
        saveDismissState()
        super.onResume()
    }


    private fun saveDismissState() {
        userPrefs.putString("delight_dialog_last_termination_action", userDismissAction, false)
        userPrefs.putLong2("delight_dialog_last_shown_date", Instant.now().toEpochMilli())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val close = view.findViewById<View>(R.id.close)
        val closeErrorButton = view.findViewById<View>(R.id.close_button_error)
        val root = view.findViewById<ConstraintLayout>(R.id.root)
        val header = view.findViewById<TextView>(R.id.header)
        val rateText = view.findViewById<TextView>(R.id.rate_text)
        feedbackText = view.findViewById(R.id.comments)
        ratingBar = view.findViewById(R.id.rating_bar)

        feedbackBtn = view.findViewById(R.id.rate_button_feedback)
        rateOnMarketBtn = view.findViewById(R.id.rate_button_playstore)
        afterRateAwesomeText = view.findViewById(R.id.after_rate_awesome_text)
        afterRateBadText = view.findViewById(R.id.after_rate_bad_text)


        submitText = getString(R.string.delight_dialog_submit_feedback)
        getString(R.string.delight_dialog_declare_love)
        lowStarText = getString(R.string.delight_dialog_low_star_text)
        badText = getString(R.string.delight_dialog_bad_text)
        getString(R.string.delight_dialog_awesome_text)


        // This button and saveFeedback both go through feedbackWithTracker, so both report the
        // FEEDBACK action.
        feedbackBtn.setOnClickListener {
            feedbackWithTracker(Item.AppRatingGiveFeedback)
        }
        close.setOnClickListener {
            onCloseClicked()
        }
        closeErrorButton.setOnClickListener {
            onCloseClicked()
        }
        // The store button only schedules the delayed rating check in sendRatingToTracker; an
        // exception from scheduling is caught here.
        rateOnMarketBtn.setOnClickListener {
            try {
                sendRatingToTracker()
            } catch (e: Exception) {

            }
        }

        // The comment box is cleared on every change. Example with cutoffStar absent, so 2: 3
        // stars shows both buttons with positive texts and the box. 1 star shows the store button,
        // labels the feedback button with submitText and puts lowStarText in the hidden
        // afterRateBadText. 1.5 stars uses badText instead. 0 stars hides both buttons, the box
        // and both texts.
        ratingBar.setOnRatingBarChangeListener { _, _, _ ->

            val rating = ratingBar.rating


            // SET COMMENT BOX TEXT CONTENT ON DIFFERENT RATING CHANGES
            feedbackText.text.clear()
            when {
                // The elvis applies before the comparison, so a null response or null cutoffStar
                // compares against 2.
                rating >= feedbackData?.cutoffStar ?: 2 -> {
                    rateOnMarketBtn.visibility = View.VISIBLE
                    feedbackBtn.visibility = View.VISIBLE
                    rateOnMarketBtn.text = feedbackData?.positiveStar.orEmpty()
                    feedbackBtn.text = feedbackData?.feedbackTextPositive.orEmpty()
                    feedbackText.hint = feedbackData?.feedbackHintPositive.orEmpty()
                }
                rating < feedbackData?.cutoffStar ?: 2 && rating != 0f -> {
                    rateOnMarketBtn.visibility = View.VISIBLE
                    rateOnMarketBtn.text = feedbackData?.positiveStar.orEmpty()
                    feedbackText.hint = feedbackData?.feedbackHintNegative.orEmpty()
                    feedbackText.hint = getString(R.string.delight_dialog_feedback_hint_negative)
                    feedbackBtn.text = submitText
                }
                else -> {
                    feedbackText.hint = getString(R.string.delight_dialog_feedback_hint)
                    feedbackBtn.text = feedbackData?.feedbackText.orEmpty()
                    rateOnMarketBtn.visibility = View.GONE
                    feedbackBtn.visibility = View.GONE
                }
            }
            if (rating >= feedbackData?.cutoffStar ?: 2) {
                TransitionManager.beginDelayedTransition(root)
                afterRateAwesomeText.visibility = View.GONE
                afterRateBadText.visibility = View.GONE
                feedbackText.visibility = View.VISIBLE
            } else if (rating < feedbackData?.cutoffStar ?: 2 && rating != 0f) {
                TransitionManager.beginDelayedTransition(root)
                feedbackText.visibility = View.VISIBLE
                afterRateAwesomeText.visibility = View.GONE
                afterRateBadText.visibility = View.GONE
                with(feedbackText.text) {
                    rating.let {
                        when {
                            it == 1f -> {
                                afterRateBadText.text = lowStarText
                            }
                            it > 1f -> {
                                afterRateBadText.text = badText
                            }
                        }
                    }
                }

            } else {
                with(feedbackText.text) {
                    rating.let {
                        when (it) {
                            0f -> {
                                afterRateAwesomeText.visibility = View.GONE
                                afterRateBadText.visibility = View.GONE
                                feedbackText.visibility = View.GONE
                            }
                        }

                    }
                }
            }
        }

        // Server header and title win; the string resources cover only null values, so an empty
        // server string shows as empty.
        val headerText = feedbackData?.header ?: getString(R.string.delight_dialog_header)
        header.text = headerText

        val rateActionText = feedbackData?.title ?: getString(R.string.delight_dialog_rate)
        rateText.text = rateActionText

        // Reports a NewRelic custom event when the rate text has zero width at this point.
        if (rateText.width == 0) {
            NewRelic.recordCustomEvent("DelightDialogRateTextEmptyContent", emptyMap<String,Any>())
        }

        AnalyticsTracker.DEFAULT.track("delightDialogShown", "Delight Dialog",
            "Delight Dialog Shown", "", 0)
        feedbackTracker.trackAppRating()
    }

    private fun sendRatingToTracker() {
        // Waits one second on the main thread before acting; the guard skips the work if the
        // fragment was removed or its dialog is gone by then.
        val trackingHandler = Handler(Looper.getMainLooper())
        trackingHandler.postDelayed(
            {
                if (!isAdded || dialog == null) return@postDelayed
                // At or above the cutoff the dialog is cancelled and SUBMIT_APP_RATING is sent.
                // Below it, feedback is sent only if comments were typed; otherwise the dialog
                // stays open.
                if (ratingBar.rating >= feedbackData?.cutoffStar ?: 2) {
                    requireDialog().cancel()
                    onActionSelected(Action.SUBMIT_APP_RATING)
                } else {
                    saveFeedback()
                }
            }, 1000)
    }

    private fun saveFeedback() {
        val feedbackComments = feedbackText.text?.toString()
        if (!feedbackComments.isNullOrEmpty()) {
            feedbackWithTracker(Item.AppRatingGiveFeedback)
        }
    }

    private fun feedbackWithTracker(item: Item) {
        onActionSelected(Action.FEEDBACK)
        sendFeedback(item)
    }

    /**
     * Dismisses first, then builds the report from ratingBar and feedbackText, which stay readable
     * through their fields after dismissal. Exceptions from either step are printed and go no
     * further.
     */
    fun onActionSelected(action: Action) {
        try {
            dialog?.dismiss()
            submitFeedback(action.getUuid())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTracker() = feedbackTracker

    fun onCloseClicked() {
        // onActionSelected runs before userDismissAction becomes "cross"; the new value reaches
        // preferences on the next saveDismissState, from onPause.
        onActionSelected(Action.CLOSE)
        userDismissAction = "cross"
        AnalyticsTracker.DEFAULT.track("delightDialogClosed", "Delight Dialog",
            "Delight Dialog Closed", "", 0)
        getTracker().trackButtonClick(Item.AppRatingDismiss.getLocalizedName(requireContext()),
            Item.AppRatingPopup.getLocalizedName(requireContext()))
    }

    private fun sendFeedback(feedbackItem: Item) {
        feedbackTracker.trackButtonClick(feedbackItem.getLocalizedName(requireContext()),
            Item.AppRatingPopup.getLocalizedName(requireContext()))
    }

    private fun submitFeedback(uuid: String) {
        // A failure while building the map leaves body null.
        var body: HashMap<String, Any>? = null
        val gson = Gson()
        try {
            val comments = feedbackText.text?.toString() ?: ""
            // roundToInt rounds halves up: 3.5 stars is sent as 4, 0.4 as 0.
            val rating = ratingBar.rating.roundToInt()
            body = HashMap()
            body["rating"] = rating
            body["trigger"] = actionType
            body["enabled"] = enabled
            body["comments"] = comments
            body["unique_key"] = credPrefs.phoneNumber
            body["version"] = "6.72.0-ID"
        } catch (e: Exception) {
            e.printStackTrace()
            body = null
        }
        // Gson turns a null body into JsonNull, which passes this check; the safe cast then gives
        // trackUuidClick a null object.
        val json = gson.toJsonTree(body)
        if (json != null) {
            getTracker().trackUuidClick(uuid, json as? com.google.gson.JsonObject)
            // The analytics event is skipped when the rounded rating is 0, for example a close
            // with no stars set.
            if (ratingBar.rating.roundToInt() > 0) {
                AnalyticsTracker.DEFAULT.track("delightDialogSubmitted", "Delight Dialog",
                    "Delight Dialog Submitted", "${ratingBar.rating.roundToInt()} stars", 0)
            }
        }
    }
}
