package subscription2

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName as b_2

/**
 * Reply to a subscription request; the result carries an optional Action.
 */
data class SubscriptionResponse(
    @b_2("code") val code: Int,
    @b_2("result") val result: Result
) {

    data class Result(
        @b_2("action") val action: Action?
    )
}
