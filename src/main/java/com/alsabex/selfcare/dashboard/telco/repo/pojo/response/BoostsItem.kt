/*
 * Holds one boost entry that Gson reads from JSON, with each property bound to its snake_case key
 * through SerializedName. Every field is nullable and defaults to null, so a key missing from the
 * payload leaves that property null instead of failing the parse.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoostsItem(

	@SerializedName("image_url")
	val imageUrl: String? = null,

	@SerializedName("price")
	val price: String? = null,

	@SerializedName("subtitle")
	val subtitle: String? = null,

	@SerializedName("popup_subtitle")
	val popupSubtitle: String? = null,

	@SerializedName("popup_footer")
	val popupFooter: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("popup_description")
	val popupDescription: String? = null,

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("enabled")
	val isEnabled: Boolean? = null,

	@SerializedName("popup_title")
	val popupTitle: String? = null,

	@SerializedName("order_id")
	val orderId: Int? = null,

	@SerializedName("action")
	val action: Action? = null

) : Serializable {

	override fun toString(): String {
		// Replaces the default data-class text; it leaves out popupFooter and action, and quotes
		// string fields, so a null prints as 'null'.
		return "BoostsItem{imageUrl='$imageUrl', price='$price', subtitle='$subtitle', popupSubtitle='$popupSubtitle', description='$description', popupDescription='$popupDescription', id='$id', title='$title', type='$type', enabled=$isEnabled, popupTitle='$popupTitle', orderId=$orderId}"
	}
}
