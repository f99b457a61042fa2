/*
 * Gson model of one id-value pair inside a ResponsesItem; both may be null.
 */
package app.model.userresponse

import com.google.gson.annotations.SerializedName

data class ValuesItem(

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("value")
	val value: String?
)
