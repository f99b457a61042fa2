package config

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote settings of the dashboard's unlimited-data opt-in: whether it is offered, and the texts of
 * its dialog.
 */
interface RemoteOptInConfig {
    /** The opt-in dialog's texts and the day of the month the award is triggered. */
    @get:UserCheck(key = "opt_in_promo")
    val promo: Promo

    /** Whether the opt-in is offered at all. */
    @UserCheck(key = "opt_in_features")
    fun features(): Features

    /** Texts left null or empty keep the dialog layout's own text. */
    class Promo {
        /** The promotion the user opts in to. */
        @SerializedName("promo_id")
        val promoId: String = ""

        @SerializedName("title")
        val title: String? = null

        /** May hold a "<date>" token, replaced by the award date. */
        @SerializedName("subtitle")
        val subtitle: String? = null

        @SerializedName("triggered_day")
        val triggeredDay: Int = 0

        @SerializedName("opt_in_button")
        val optInButton: String? = null

        @SerializedName("opt_out_button")
        val optOutButton: String? = null

        /** The confirmation asked for when the user opts out; none when absent. */
        @SerializedName("popup")
        val popup: app.payloads.DayTriggeredPromo.Popup? = null
    }

    /** Off when the key is absent. */
    class Features {
        @SerializedName("enabled")
        private val enabled: Boolean = false

        fun isEnabled(): Boolean = enabled
    }
}
