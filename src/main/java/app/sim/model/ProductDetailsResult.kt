/*
 * Gson model of one product entry in a product details reply, mapping snake_case keys to camelCase
 * properties. Every property has a default, so Kotlin also gives the class a no-argument
 * constructor.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

/**
 * externalRules is typed Any, so Gson builds whatever JSON shape arrives, such as maps, lists,
 * strings or doubles. price is non-null and defaults to a Price with value 0 and empty texts.
 */
data class ProductDetailsResult(
    @SerializedName("attachments")
    var attachments: String? = "",
    @SerializedName("available_quantity")
    var availableQuantity: Int? = 0,
    @SerializedName("code")
    var code: String? = "",
    @SerializedName("deleted_at")
    var deletedAt: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("disclaimer")
    var disclaimer: String? = "",
    @SerializedName("external_rules")
    var externalRules: Any? = Any(),
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("images")
    var images: String? = "",
    @SerializedName("parent_product")
    var parentProduct: String? = "",
    @SerializedName("plan_addon_mappings")
    var planAddonMappings: String? = "",
    @SerializedName("price")
    var price: Price = Price(),
    @SerializedName("priority")
    var priority: String? = "",
    @SerializedName("product_code")
    var productCode: String? = "",
    @SerializedName("product_name")
    var productName: String? = "",
    @SerializedName("sku")
    var sku: String? = "",
    @SerializedName("specs")
    var specs: Specs? = Specs(),
    @SerializedName("sub_title")
    var subTitle: String? = "",
    @SerializedName("tags")
    var tags: String? = "",
    @SerializedName("tenants")
    var tenants: String? = "",
    @SerializedName("term")
    var term: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("visible")
    var visible: Boolean? = false
)
