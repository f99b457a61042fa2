/*
 * Gson-mapped opt-in payload whose only content is an optional floating button that carries a
 * BaseAction.
 */
package app.promo3

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.google.gson.annotations.SerializedName

data class OptInTreasure(
    @SerializedName("floating_button")
    val floatingButton: FloatingButton? = null
) {
    data class FloatingButton(
        @SerializedName("action")
        var action: BaseAction
    )
}
