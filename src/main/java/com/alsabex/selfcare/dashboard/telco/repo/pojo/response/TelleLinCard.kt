/*
 * Holds a card nested as summary, then header, then an enabled flag, an action and a value. Each
 * of these is nullable with a null default, so missing keys leave null.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TelleLinCard(

        @SerializedName("summary")
        var summary: Summary? = null

) : Serializable {


    data class Summary(

            @SerializedName("header")
            var header: Header? = null

    ) : Serializable

    /**
     * Because enabled is a Boolean?, an absent key gives null rather than false, and readers must
     * decide how to treat null.
     */
    data class Header(


            @SerializedName("enabled")
            var enabled: Boolean? = null
            , @SerializedName("action")
            var action: Action? = null
            , @SerializedName("value")
            var value: String? = null

    ) : Serializable
}
