/*
 * Gson model with four optional texts (title, header, description and details) and a code that is
 * -1 unless given.
 */
package promotions

import com.google.gson.annotations.SerializedName

data class Churn (

	@SerializedName("title") val title : String? = null,
	@SerializedName("header") val header : String? = null,
	@SerializedName("description") val description : String? = null,
	@SerializedName("details") val details : String? = null,

	@SerializedName("code") val code : Int = -1
)
