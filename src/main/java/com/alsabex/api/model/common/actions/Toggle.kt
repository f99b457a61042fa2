/*
 * Gson reads a toggle command from the toggle_action key into one of six enum constants that
 * enable or disable auto boost, roaming IDD or voicemail. The setter is private, so the value
 * comes only from deserialization. Equality and hash depend on toggleAction alone.
 */
package com.alsabex.api.model.common.actions

import model.ActionStatusBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Toggle : ActionStatusBase(), Serializable {

    @SerializedName("toggle_action")
    var toggleAction: Actions? = null
        private set

    enum class Actions {

        @SerializedName("enable_auto_boost_action_control")
        AUTO_BOOST_ENABLE,

        @SerializedName("disable_auto_boost_action_control")
        AUTO_BOOST_DISABLE,

        @SerializedName("enable_roaming_idd_control")
        ROAMING_IDD_ENABLE,

        @SerializedName("disable_roaming_idd_control")
        ROAMING_IDD_DISABLE,

        @SerializedName("enable_voicemail")
        VOICEMAIL_ENABLE,

        @SerializedName("disable_voicemail")
        VOICEMAIL_DISABLE,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Toggle) return false

        if (toggleAction != other.toggleAction) return false

        return true
    }

    override fun hashCode(): Int {
        return toggleAction?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Toggle(" +
                "toggleAction=" + toggleAction +
                ')'
    }
}
