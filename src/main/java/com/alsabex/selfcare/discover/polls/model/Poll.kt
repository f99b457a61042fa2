/*
 * A Gson model of a poll, with its choices, per-choice results and grid layout. It adds derived
 * values: text for the time left until expiry, text for the start time, and closed or voted flags
 * taken from State. All times arrive as epoch seconds and are multiplied by 1000 before use.
 */
package com.alsabex.selfcare.discover.polls.model

import com.alsabex.selfcare.ui.bonus.quanovex.PollType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Poll(
    @SerializedName("id") val id: String,
    @SerializedName("question") val question: String?,
    @SerializedName("background_image") val bgImgUrl: String,
    @SerializedName("video") val pollVideo: Video?,
    @SerializedName("customer_suggested") val isCustomerSuggested: Boolean,
    @SerializedName("suggester_name") val suggesterName: String,
    @JsonAdapter(State.Adapter::class, nullSafe = false)
    @SerializedName("state") val state: State,
    @SerializedName("participants") val participants: Int,
    @SerializedName("choices") val choices: List<Choice>?,
    @SerializedName("choices_layout") val layout: Layout?,
    @SerializedName("start_time") private val startTime: Long,
    @SerializedName("end_time") private val expiry: Long,
    @SerializedName("visible_until") private val visibleUntil: Long,
    @SerializedName("deeplink") val deepLink: String?
) {
    val expiryText: String
        get() {
            val dateFormat = SimpleDateFormat("H'h', mm 'min'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // The remaining milliseconds are treated as an instant after the epoch and formatted
            // in UTC, so the pattern reads as a duration. For example, 3 h 5 min left is
            // 11,100,000 ms, which formats as "3h, 05 min". H is the hour within a day, so whole
            // days are not shown.
            val date = Date(expiry * 1000 - System.currentTimeMillis())
            return dateFormat.format(date)
        }

    val startTimeText: String
        get() {
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val startDate = dateFormat.format(Date(startTime * 1000))
            val todayDate = dateFormat.format(Date(System.currentTimeMillis()))
            // Both dates are formatted as yyyyMMdd in UTC, so "same day" means the same UTC
            // calendar day. When the days differ, the fixed text "tomorrow" is returned.
            return if (todayDate == startDate) {
                // Clock time of the start shown in the device's local time.
                val simpleDateFormat = SimpleDateFormat("H'h', mm 'min'", Locale.getDefault())
                    .apply {
                        timeZone = TimeZone.getDefault()
                    }
                "at ${simpleDateFormat.format(Date(startTime * 1000))}"
            } else
                "tomorrow"
        }

    val isClosed: Boolean
        get() {
            return state == State.CLOSED
        }

    val isVotedOrClosed: Boolean
        get() {
            // ACTIVE, UPCOMING and UNKNOWN all give false.
            return state == State.VOTED || state == State.CLOSED
        }

    data class Video(
        @SerializedName("type") val type: String?,
        @SerializedName("button_title") private val title: String?,
        @SerializedName("button_icon") private val icon: String?,
        @SerializedName("url") val url: String?
    )

    data class Choice(
        @SerializedName("id") val id: String,
        @SerializedName("text") private val text: String,
        @SerializedName("image") private val image: String,
        @SerializedName("color") private val color: String?,
        @SerializedName("result") private val result: Result?
    ) {
        /**
         * These read-only accessors expose the private constructor fields text, image, color and
         * result under different names.
         */
        val label: String
            get() = text

        val imageUrl: String
            get() = image

        val colorValue: String?
            get() = color

        val resultValue: Result?
            get() = result

        data class Result(
            @SerializedName("percentage_vote") val votePct: String?,
            @SerializedName("voted") val isVoted: Boolean?,
            @SerializedName("winner") val isWinner: Boolean
        )
    }

    data class Layout(
        @SerializedName("rows") val row: Int,
        @SerializedName("columns") val column: Int,
        @JsonAdapter(PollType.Adapter::class)
        @SerializedName("type") val type: PollType
    )

    /**
     * Equality uses only id, and hashCode below returns the hash of id alone, so equal polls
     * hash equally in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        /**
         * For null or a non-Poll argument the safe cast yields null, so equals returns false.
         */
        val poll = other as? Poll
        return if (poll == null) {
            false
        } else {
            this.id == poll.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Lists every constructor property in declaration order, including the private time
        // fields.
        return "Poll(id=$id, question=$question, bgImgUrl=$bgImgUrl, " +
                "pollVideo=$pollVideo, isCustomerSuggested=$isCustomerSuggested, " +
                "suggesterName=$suggesterName, state=$state, participants=$participants, " +
                "choices=$choices, layout=$layout, startTime=$startTime, expiry=$expiry, " +
                "visibleUntil=$visibleUntil, deepLink=$deepLink)"
    }
}
