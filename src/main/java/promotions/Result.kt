/*
 * Gson model of a promotion's result: an optional list of rewards, plus title and header text.
 */
package promotions

import com.google.gson.annotations.SerializedName

data class Result (

	@SerializedName("rewards") val rewards : List<RewardsItem>? = null,
	@SerializedName("title") val title : String? = null,
	@SerializedName("header") val header : String? = null
)
