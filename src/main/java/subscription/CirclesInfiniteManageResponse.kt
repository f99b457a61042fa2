/*
 * Models a JSON reply that Gson parses into nested data classes: a header image, a titled list of
 * benefits, activation and deactivation buttons and an external link. Each property is nullable
 * with a null default, so a key missing from the JSON leaves its property null and every reader
 * must check it. Popup details hang off the buttons and benefits: ActivationButton and
 * BenefitsItem carry a PopupInfo, DeactivationButton carries a SubscriptionPopup, and both popup
 * types share PopupButton for their button label.
 */
package subscription

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class CirclesInfiniteManageResponse(

	@SerializedName("header_image_url")
	val headerImage: String? = null,

	@SerializedName("list_title")
	val listTitle: String? = null,

	@SerializedName("benefits")
	val benefits: List<BenefitsItem>? = null,

	@SerializedName("deactivation_button")
	val deactivationButton: DeactivationButton? = null,

	@SerializedName("activation_button")
	val activationButton: ActivationButton? = null,

	@SerializedName("external_link_details")
	val externalLinkDetails: ExternalLinkDetails? = null
) {

	/**
	 * Popup reached from the deactivation button; enabled is a nullable Boolean, so a missing key
	 * gives null rather than false.
	 */
	data class SubscriptionPopup(

		@SerializedName("popup_footer")
		val popupFooter: String? = null,

		@SerializedName("addon_type")
		val addonType: String? = null,

		@SerializedName("popup_description")
		val popupDescription: String? = null,

		@SerializedName("popup_button")
		val popupButton: PopupButton? = null,

		@SerializedName("id")
		val id: String? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("enabled")
		val enabled: Boolean? = null,

		@SerializedName("popup_title")
		val popupTitle: String? = null
	)

	/**
	 * Popup for activation and for each benefit; popup_title/title and popup_footer/footer are
	 * separate keys held in separate fields, so each JSON form fills only its own property.
	 */
	data class PopupInfo(

		@SerializedName("popup_footer")
		val popupFooter: String? = null,

		@SerializedName("price")
		val price: String? = null,

		@SerializedName("addon_type")
		val addonType: String? = null,

		@SerializedName("popup_subtitle")
		val popupSubtitle: String? = null,

		@SerializedName("popup_description")
		val popupDescription: String? = null,

		@SerializedName("popup_button")
		val popupButton: PopupButton? = null,

		@SerializedName("id")
		val id: String? = null,

		@SerializedName("enabled")
		val enabled: Boolean? = null,

		@SerializedName("popup_title")
		val popupTitle: String? = null,

		@SerializedName("footer")
		val footer: String? = null,

		@SerializedName("action")
		val action: Action? = null,

		@SerializedName("button_title")
		val buttonTitle: String? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("desc")
		val desc: String? = null
	)

	/**
	 * Holds only the label shared by both popup types.
	 */
	data class PopupButton(

		@SerializedName("title")
		val title: String? = null
	)

	data class ExternalLinkDetails(

		@SerializedName("action")
		val action: Action? = null,

		@SerializedName("title")
		val title: String? = null
	)

	data class DeactivationButton(

		@SerializedName("subscription_popup")
		val subscriptionPopup: SubscriptionPopup? = null,

		@SerializedName("action")
		val action: Action? = null,

		@SerializedName("title")
		val title: String? = null
	)

	/**
	 * One row in the benefits list; state, type and status_text arrive as free strings, with no
	 * fixed set of values checked here.
	 */
	data class BenefitsItem(

		@SerializedName("image_url")
		val imageUrl: String? = null,

		@SerializedName("subtitle")
		val subtitle: String? = null,

		@SerializedName("action")
		val action: Action? = null,

		@SerializedName("state")
		val state: String? = null,

		@SerializedName("type")
		val type: String? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("detail_button_image")
		val detailButtonImage: String? = null,

		@SerializedName("popup_info")
		val popupInfo: PopupInfo? = null,

		@SerializedName("status_text")
		val statusText: String? = null

	)

	data class ActivationButton(

		@SerializedName("popup_info")
		val popupInfo: PopupInfo? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("disclaimer")
		val disclaimer: String? = null
	)
}
