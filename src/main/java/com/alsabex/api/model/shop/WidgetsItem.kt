/*
 * One shop widget mapped by Gson: a type string, an optional header and a list of components, each
 * null when absent.
 */
package com.alsabex.api.model.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WidgetsItem(

        @SerializedName("components")
        val components: List<ComponentsItem>? = null,

        @SerializedName("header")
        val header: Header? = null,

        @SerializedName("type")
        val type: String? = null
) : Serializable
