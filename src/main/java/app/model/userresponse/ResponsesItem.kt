/*
 * Gson model of one response: an id and its list of values, both nullable.
 */
package app.model.userresponse

import com.google.gson.annotations.SerializedName

data class ResponsesItem(

	@field:SerializedName("values")
	val values: List<ValuesItem>?,

	@field:SerializedName("id")
	val id: String?
)
