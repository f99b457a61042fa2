/*
 * Shop response mapped by Gson: an id read from the _id key, plus a nullable list of widgets.
 */
package com.alsabex.api.model.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QShopTelcoResponse(
        @SerializedName("_id")
        val id: String? = null,

        @SerializedName("widgets")
        val widgets: List<WidgetsItem>? = null): Serializable
