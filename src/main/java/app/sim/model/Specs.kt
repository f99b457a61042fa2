/*
 * Describes one entry of a JSON payload as Gson reads it. Each property is tied to its exact JSON
 * key, including the mixed-case ones, so renaming a Kotlin property keeps the mapping but editing
 * a key string breaks it. Amounts and counts are plain Int fields and flags are Boolean. Grouped
 * data such as Actions, AddonInformation, Benefits and Validation is read into its own nested
 * type.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor on the JVM, and Gson
 * uses it. As a result, keys absent from the JSON keep these defaults: 0, false, an empty string
 * or list, or a fresh nested object. A key that is present with an explicit null still sets the
 * property to null, so callers must null-check every field. A number with a fractional part in an
 * Int field makes parsing fail. additionalProducts and defaultProducts have untyped elements, so
 * Gson fills them with its generic maps, lists, strings and doubles.
 */
data class Specs(

	@field:SerializedName("action")
	val action: Int? = 0,

	@field:SerializedName("actions")
	val actions: Actions? = Actions(),

	@field:SerializedName("additional_products")
	val additionalProducts: List<Any?>? = emptyList(),

	@field:SerializedName("addon_information")
	val addonInformation: AddonInformation? = AddonInformation(),

	@field:SerializedName("advanced_payment")
	val advancedPayment: Int? = 0,

	@field:SerializedName("allowed_products")
	val allowedProducts: List<String>? = emptyList(),

	@field:SerializedName("app")
	val app: String? = "",

	@field:SerializedName("assets")
	val assets: List<String>? = emptyList(),

	@field:SerializedName("auto_boost")
	val autoBoost: Boolean? = false,

	@field:SerializedName("base_id")
	val baseId: String? = "",

	@field:SerializedName("benefits")
	val benefits: Benefits? = Benefits(),

	@field:SerializedName("beta")
	val beta: Int? = 0,

	@field:SerializedName("beta_group")
	val betaGroup: String? = "",

	@field:SerializedName("default_products")
	val defaultProducts: List<Any>? = emptyList(),

	@field:SerializedName("description_full")
	val descriptionFull: String? = "",

	@field:SerializedName("discount_Delivery_Charge")
	val discountDeliveryCharge: Int? = 0,

	@field:SerializedName("discount_price")
	val discountPrice: Int? = 0,

	@field:SerializedName("discount_Registration_Fee")
	val discountRegistrationFee: Int? = 0,

	@field:SerializedName("discount_Sim_Charge")
	val discountSimCharge: Int? = 0,

	@field:SerializedName("free_package")
	val freePackage: String? = "",

	@field:SerializedName("global_per_sms")
	val globalPerSms: Int? = 0,

	@field:SerializedName("id")
	val id: String? = "",

	@field:SerializedName("kb")
	val kb: Int? = 0,

	@field:SerializedName("local_per_min")
	val localPerMin: Int? = 0,

	@field:SerializedName("local_per_sms")
	val localPerSms: Int? = 0,

	@field:SerializedName("mins")
	val mins: Int? = 0,

	@field:SerializedName("multi_sim_price")
	val multiSimPrice: Int? = 0,

	@field:SerializedName("name")
	val name: String? = "",

	@field:SerializedName("onetime_Delivery_Charge")
	val onetimeDeliveryCharge: Int? = 0,

	@field:SerializedName("onetime_NumberSelection_Charge_G")
	val onetimeNumberSelectionChargeG: Int? = 0,

	@field:SerializedName("onetime_NumberSelection_Charge_H")
	val onetimeNumberSelectionChargeH: Int? = 0,

	@field:SerializedName("onetime_NumberSelection_Charge_N")
	val onetimeNumberSelectionChargeN: Int? = 0,

	@field:SerializedName("onetime_NumberSelection_Charge_P")
	val onetimeNumberSelectionChargeP: Int? = 0,

	@field:SerializedName("onetime_NumberSelection_Charge_S")
	val onetimeNumberSelectionChargeS: Int? = 0,

	@field:SerializedName("onetime_Registration_Fees")
	val onetimeRegistrationFees: Int? = 0,

	@field:SerializedName("onetime_Sim_Charge")
	val onetimeSimCharge: Int? = 0,

	@field:SerializedName("order_id")
	val orderId: Int? = 0,

	@field:SerializedName("payg")
	val payg: Boolean? = false,

	@field:SerializedName("price")
	val price: Int? = 0,

	@field:SerializedName("recurrent")
	val recurrent: Boolean? = false,

	@field:SerializedName("roaming")
	val roaming: Boolean? = false,

	@field:SerializedName("sms")
	val sms: Int? = 0,

	@field:SerializedName("sub_effect")
	val subEffect: Int? = 0,

	@field:SerializedName("sub_type")
	val subType: String? = "",

	@field:SerializedName("type")
	val type: String? = "",

	@field:SerializedName("unsub_effect")
	val unsubEffect: Int? = 0,

	@field:SerializedName("validation")
	val validation: Validation? = Validation(),

	@field:SerializedName("visible")
	val visible: Boolean? = false
)
