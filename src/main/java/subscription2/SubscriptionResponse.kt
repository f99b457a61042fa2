/*
 * A Gson-mapped response with an integer code and a result that may carry an action; the
 * SerializedName keys fix the JSON names regardless of the property names.
 */
package subscription2

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("result") val result: Result
) {

    data class Result(
        @SerializedName("action") val action: Action?
    )
}
