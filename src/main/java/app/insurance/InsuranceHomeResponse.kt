/*
 * Gson model of the insurance home screen response, with a success flag and a Result that carries
 * the account status, the product price under products, and the page content under data. Every
 * property is nullable and defaults to null, so keys missing from the JSON stay null and callers
 * must null-check at each level. Nested lists also allow null elements, so they need filtering
 * before use.
 */
package app.insurance

import app.model2.Currency
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class InsuranceHomeResponse(
	@SerializedName("result")
	val result: Result? = null,
	@SerializedName("success")
	val success: Boolean? = null
){
	/**
	 * SumInsured, PlanDetails and ManageSection share one shape: a section title plus rows of
	 * DetailsItem.
	 */
	data class SumInsured(
		@SerializedName("details")
		val details: List<DetailsItem?>? = null,

		@SerializedName("title")
		val title: String? = null
	)

	data class Result(
		@SerializedName("data")
		val data: Data? = null,
		@SerializedName("account_status")
		val accountStatus: String? = null,
		@SerializedName("products")
		val products: Products? = null
	)

	data class RenewSubscription(
		@SerializedName("button")
		val button: Action.Button? = null,

		@SerializedName("title")
		val title: String? = null
	)

	data class Products(
		@SerializedName("insurance")
		val insurance: Insurance? = null
	)

	data class ProductFeaturesItem(
		@SerializedName("images")
		val images: List<ImagesItem?>? = null,

		@SerializedName("description")
		val description: String? = null,

		@SerializedName("title")
		val title: String? = null
	)

	/**
	 * Amount, subscription fee and gst arrive as three separate Currency values; nothing here
	 * combines them into a total.
	 */
	data class Price(
		@SerializedName("amount")
		val amount: Currency? = null,

		@SerializedName("subscription_fee")
		val subscriptionFee: Currency? = null,
		@SerializedName("gst")
		val gst: Currency? = null
	)

	data class PlanDetails(
		@SerializedName("details")
		val details: List<DetailsItem?>? = null,

		@SerializedName("title")
		val title: String? = null
	)

	data class PageTexts(
		@SerializedName("faq")
		val faq: String? = null,

		@SerializedName("action")
		val action: String? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("info")
		val info: String? = null,

		@SerializedName("order_confirm")
		val orderConfirm: String? = null,

		@SerializedName("order_success")
		val orderSuccess: String? = null
	)

	data class ManageSection(
		@SerializedName("details")
		val details: List<DetailsItem?>? = null,

		@SerializedName("title")
		val title: String? = null
	)

	/**
	 * Holds the product id and price, which are kept apart from the page content in Data.
	 */
	data class Insurance(
		@SerializedName("price")
		val price: Price? = null,
		@SerializedName("id")
		val id: String? = null
	)

	data class ImagesItem(
		@SerializedName("type")
		val type: String? = null,
		@SerializedName("url")
		val url: String? = null
	)

	/**
	 * Shared row type for the sum insured, plan details and manage sections; enabled is a nullable
	 * Boolean, so true, false and absent are distinct cases.
	 */
	data class DetailsItem(
		@SerializedName("description")
		val description: String? = null,
		@SerializedName("title")
		val title: String? = null,
		@SerializedName("value")
		val value: String? = null,

		@SerializedName("enabled")
		val enabled: Boolean? = null,

		@SerializedName("images")
		val images: List<ImagesItem?>? = null,

		@SerializedName("action")
		val action: com.alsabex.api.model.common.Action? = null,
		@SerializedName("info")
		val info: String? = null
	){
		// Maps the displayed title to its action key, empty when unknown
		fun getTitleKey(): String {
			// Matching is exact and case-sensitive: "Submit Claim" gives "submitClaim", but
			// "submit claim" or a null title gives the else branch.
			return when(title){
				"FAQ" -> "FAQ"
				"Submit Claim" -> "submitClaim"
				"Cancel Subscription" -> "cancelSub"
				else -> ""
			}
		}
	}

	/**
	 * Each section is parsed on its own, so any one can be null while the others are present.
	 */
	data class Data(
		@SerializedName("banner_images")
		val bannerImages: List<BannerImagesItem?>? = null,

		@SerializedName("product_features")
		val productFeatures: List<ProductFeaturesItem?>? = null,

		@SerializedName("manage_section")
		val manageSection: ManageSection? = null,

		@SerializedName("renew_subscription")
		val renewSubscription: RenewSubscription? = null,

		@SerializedName("sum_insured")
		val sumInsured: SumInsured? = null,

		@SerializedName("page_texts")
		val pageTexts: PageTexts? = null,

		@SerializedName("plan_details")
		val planDetails: PlanDetails? = null,

		@SerializedName("page_links")
		val pageLinks: PageLinks? = null
	)

	/**
	 * Both links reuse Action.Button, the same type as the renew subscription button.
	 */
	data class PageLinks(
		@SerializedName("terms_and_conditions")
		val termsAndConditions: Action.Button? = null,
		@SerializedName("axa_terms_statement")
		val axaTermsStatement: Action.Button? = null
	)

	/**
	 * Has the same fields as ImagesItem but is a separate type, so values of the two types can't
	 * be used in place of each other.
	 */
	data class BannerImagesItem(
		@SerializedName("type")
		val type: String? = null,
		@SerializedName("url")
		val url: String? = null
	)
}
