/*
 * Gson fills these three nullable strings from the title, message and action_button_text keys.
 */
package subscription

import com.google.gson.annotations.SerializedName

data class BillSubscriptionResponse(

	@SerializedName("action_button_text")
	var actionButtonText: String?,

	@SerializedName("message")
	var message: String?,

	@SerializedName("title")
	var title: String?
)
