/*
 * Gson root payload: the user's uuid plus an optional list of ResponsesItem entries.
 */
package app.model.userresponse

import com.google.gson.annotations.SerializedName

data class UserResponseData(

	@field:SerializedName("responses")
	val responses: List<ResponsesItem>?,

	@field:SerializedName("uuid")
	val uuid: String
)
