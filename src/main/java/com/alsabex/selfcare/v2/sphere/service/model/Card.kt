package com.alsabex.selfcare.v2.sphere.service.model

import android.os.Parcelable
import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import model.ImageItem

/**
 * A sphere card as the server sends it. The PIN block is set on the card before it is sent with
 * a PIN request; the CVV is fetched apart and shown for a limited time.
 */
@Parcelize
data class Card(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("expiry") val expiry: String?,
    @SerializedName("image") val image: ImageItem?,
    @SerializedName("type") val type: Type,
    @SerializedName("status") val status: Status,
    @SerializedName("pin") @JvmField var pin: String? = null
) : Parcelable {

    /** CVV fetched for this card, shown while it is valid. */
    @IgnoredOnParcel
    var cvvDetails: Cvv? = null

    /** Countdown of the CVV on screen; null while the CVV is hidden. */
    @IgnoredOnParcel
    @JvmField
    var cvvInfo: CvvInfo? = null

    /** The same card in another status, keeping what was fetched for it. */
    fun withState(state: Status): Card = copy(status = state).also {
        it.cvvDetails = cvvDetails
        it.cvvInfo = cvvInfo
    }

    enum class Type(val key: String) {
        PHYSICAL("physical"),
        VIRTUAL("virtual")
    }

    enum class Status(val key: String) {
        ACTIVE("active"),
        LOCKED("locked"),
        DELETED("deleted")
    }

    data class Cvv(
        @SerializedName("cvv") val cvv: String,
        @SerializedName("validity_seconds") val validitySeconds: Int
    )

    /** Time left for a CVV shown until [expiresAt] (elapsed real time, in ms). */
    class CvvInfo(val expiresAt: Long) {
        val remainingMillis: Long
            get() = maxOf(0L, expiresAt - SystemClock.elapsedRealtime())
    }

    data class PinRequest(@SerializedName("pin") val pin: String)

    data class ActivateRequest(
        @SerializedName("card_number") val cardNumber: String,
        @SerializedName("pin") val pin: String?
    )

    /** One page of cards. */
    data class Page(
        @SerializedName("cards") val cards: List<Card>,
        @SerializedName("next") val next: String?
    )
}
