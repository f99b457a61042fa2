/*
 * Gson model of a promotion reply: its result, and a code that is -1 unless given.
 */
package promotions

import com.google.gson.annotations.SerializedName

data class CalvafenPromotion (
		@SerializedName("result") val result : Result? = null,
		@SerializedName("code") val code : Int = -1
)
