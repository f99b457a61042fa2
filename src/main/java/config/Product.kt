package config

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote settings of the Circles Infinite product screens.
 */
interface Product {
    /** The deactivation screen: button texts, description, feedback box and terms; null when unset. */
    @get:UserCheck(key = "circles_infinite_deactivation")
    val deactivation: Deactivation?

    class Deactivation {
        @SerializedName("deactivate_button_text")
        val deactivateButtonText: String? = null

        @SerializedName("downgrade_button_text")
        val downgradeButtonText: String? = null

        @SerializedName("description")
        val description: String? = null

        @SerializedName("feedback")
        val feedback: Feedback? = null

        @SerializedName("terms")
        val terms: List<String>? = null
    }

    class Feedback {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("hint")
        val hint: String? = null
    }
}
