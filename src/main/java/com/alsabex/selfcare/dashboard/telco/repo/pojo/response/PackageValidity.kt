/*
 * Models the package-validity JSON response that Gson fills through the @SerializedName keys.
 * PackageValidity wraps a Summary, which branches into validity info, a header and purchase info,
 * and these reach shared leaf types such as Meta and Data. Every parameter has a default, so
 * Kotlin also emits a no-argument constructor. Gson uses that constructor, so an absent key keeps
 * its default, while an explicit JSON null still sets null. Every nested type is Serializable, so
 * the whole tree can be serialized together.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PackageValidity(
	@SerializedName("summary")
	val summary: Summary? = null
) : Serializable {
	data class Summary(
		@SerializedName("validity_info")
		val validityInfo: ValidityInfo? = null,

		@SerializedName("header")
		val header: Header? = null,

		@SerializedName("purchase_info")
		val purchaseInfo: PurchaseInfo? = null
	) : Serializable

	data class ValidityInfo(
		@SerializedName("valid_till")
		val validTill: String? = "(Invalid)",

		@SerializedName("help_button")
		val helpButton: HelpButton? = null,

		@SerializedName("validity_icon")
		val validityIcon: String? = null,

		@SerializedName("title")
		val title: String? = "PACKAGE VALIDITY",

		@SerializedName("status")
		val status: Status? = null
	) : Serializable

	data class Header(
		@SerializedName("meta")
		val meta: Meta? = null,

		@SerializedName("value")
		val value: String? = "VALIDITY"
	): Serializable

	data class HelpButton(
		@SerializedName("data")
		val data: Data? = null,

		@SerializedName("type")
		val type: String? = null
	) : Serializable

	data class Status(
		@SerializedName("meta")
		val meta: Meta? = null,

		@SerializedName("value")
		val value: String? = null
	) : Serializable

	data class Meta(
		@SerializedName("color")
		val color: String? = null
	) : Serializable

	/**
	 * Both HelpButton and Action use this type, so one payload shape carries either a web view or
	 * an info overlay, and either may be null.
	 */
	data class Data(
		@SerializedName("web_view")
		val webView: WebView? = null,

		@SerializedName("info_overlay")
		val infoOverlay: InfoOverlay? = null
	): Serializable

	data class WebView(
		@SerializedName("link")
		val link: String? = null,

		@SerializedName("needs_xauth")
		val needsXauth: Boolean? = null,

		@SerializedName("title")
		val title: String? = null
	): Serializable

	data class InfoOverlay(
		@SerializedName("description")
		val description: String? = ""
	): Serializable

	data class PurchaseInfo(
		@SerializedName("subtitle")
		val subtitle: String? = "",

		@SerializedName("action")
		val action: Action? = null,

		@SerializedName("title")
		val title: String? = "BUY PACKAGE"
	): Serializable

	data class Action(
		@SerializedName("data")
		val data: Data? = null,

		@SerializedName("redirects")
		val redirects: Redirects? = null,

		@SerializedName("type")
		val type: String? = null
	): Serializable

	data class Redirects(
		@SerializedName("success")
		val success: String? = null,

		@SerializedName("failure")
		val failure: String? = null
	): Serializable
}
