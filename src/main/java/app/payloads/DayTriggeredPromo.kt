/*
 * Gson model of a promotion config. It holds an on/off flag, the day it triggers, display texts
 * with opt-in and opt-out labels, a promo id and an optional confirmation popup.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class DayTriggeredPromo {
    @SerializedName("enabled")
    var enabled = false

    @SerializedName("triggered_day")
    var triggeredDay = 0

    @SerializedName("disclaimer")
    var disclaimer: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("opt_in_button")
    var optInButton: String? = null

    @SerializedName("opt_out_button")
    var optOutButton: String? = null

    @SerializedName("promo_id")
    var promoId: String? = null

    @SerializedName("popup")
    var popup: Popup? = null

    /**
     * Every property has a default, so missing keys stay null.
     */
    data class Popup(
        @SerializedName("title")
        var title: String? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("button")
        var button: Button? = null
    ) {
        data class Button(
            @SerializedName("confirm")
            var confirm: String? = null,

            @SerializedName("cancel")
            var cancel: String? = null
        )
    }
}
