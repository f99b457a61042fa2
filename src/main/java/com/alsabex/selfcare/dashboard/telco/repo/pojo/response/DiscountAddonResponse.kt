/*
 * Wraps a discount addon result together with the response's numeric status; the JSON key "code"
 * is read into id.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.shop.DiscountAddon
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscountAddonResponse (
        @SerializedName("code")
        var id : Int? = null,
        @SerializedName("result")
        var discountAddon: DiscountAddon? = null
    ) : Serializable
