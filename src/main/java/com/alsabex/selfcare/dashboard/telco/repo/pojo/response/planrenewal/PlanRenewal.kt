/*
 * Models a plan-renewal card parsed by Gson, where a nullable summary groups the product, plan
 * text, a button and a tooltip, each under its own JSON key. Each nested type declared here is
 * Serializable, as Java serialization needs for every object it reaches.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.planrenewal

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlanRenewal(@SerializedName("summary") var summary: Summary?) : Serializable {

    data class Summary(@SerializedName("product") var product: Product?,
                       @SerializedName("plan_details") var planDetails: PlanDetails?,
                       @SerializedName("button") var button: Button?,
                       @SerializedName("tooltip") var toolTip: BaseCardModel.ToolTip?) : Serializable {

        data class Product(@SerializedName("id") var id: String, @SerializedName("name") var name: String) : Serializable

        data class PlanDetails(@SerializedName("title") var title: String, @SerializedName("message") var message: String) : Serializable

        /**
         * JSON key "action" fills actionType, so Kotlin code reads it under that name, not the
         * key.
         */
        data class Button(@SerializedName("title") var title: String, @SerializedName("action") var actionType: Action) : Serializable

    }
}
