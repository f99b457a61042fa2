/*
 * Gson-mapped model of a campaign payload: an id plus an optional list of widgets, each with a
 * type string, an optional header title and optional components. Each component carries display
 * data, an Action and its own type.
 */
package app.campaign

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class CampaignResponse(

	@field:SerializedName("_id")
	var id: String,

	@field:SerializedName("widgets")
	var widgets: List<WidgetsItem>?
) {

	data class ComponentsItem(

		@field:SerializedName("data")
		val data: Data? = null,

		@field:SerializedName("action")
		val action: Action? = null,

		@field:SerializedName("type")
		val type: String? = null
	)

	data class Data(

		@field:SerializedName("title")
		val title: String? = null,

		@field:SerializedName("image_url")
		val image: String? = null,

		@field:SerializedName("description")
		val description: String? = null
	)

	data class Header(

		@field:SerializedName("title")
		val title: String? = null
	)

	data class WidgetsItem(

		@field:SerializedName("components")
		var components: List<ComponentsItem>?,

		@field:SerializedName("type")
		var type: String,

		@field:SerializedName("header")
		var header: Header?
	)
}
