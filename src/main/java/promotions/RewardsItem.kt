/*
 * One entry of Result.rewards as Gson reads it. Every field is nullable, start_ts and end_ts stay
 * raw strings, and benefits is untyped.
 */
package promotions

import com.google.gson.annotations.SerializedName

data class RewardsItem (

	@SerializedName("start_ts") val startTs : String? = null,
	@SerializedName("benefits") val benefits : List<Any>? = null,
	@SerializedName("end_ts") val endTs : String? = null,
	@SerializedName("icon") val icon : String? = null,
	@SerializedName("id") val id : String? = null,
	@SerializedName("title") val title : String? = null
)
