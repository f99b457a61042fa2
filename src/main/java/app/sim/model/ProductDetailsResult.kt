package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so an instance can be built with no arguments. externalRules is typed
 * Any and defaults to a plain Any() object. price always defaults to a Price() instance and cannot
 * be null, while specs can be null.
 */
data class ProductDetailsResult(
    @b_2("attachments")
    var attachments: String? = "",
    @b_2("available_quantity")
    var availableQuantity: Int? = 0,
    @b_2("code")
    var code: String? = "",
    @b_2("deleted_at")
    var deletedAt: String? = "",
    @b_2("description")
    var description: String? = "",
    @b_2("disclaimer")
    var disclaimer: String? = "",
    @b_2("external_rules")
    var externalRules: Any? = Any(),
    @b_2("id")
    var id: String? = "",
    @b_2("images")
    var images: String? = "",
    @b_2("parent_product")
    var parentProduct: String? = "",
    @b_2("plan_addon_mappings")
    var planAddonMappings: String? = "",
    @b_2("price")
    var price: Price = Price(),
    @b_2("priority")
    var priority: String? = "",
    @b_2("product_code")
    var productCode: String? = "",
    @b_2("product_name")
    var productName: String? = "",
    @b_2("sku")
    var sku: String? = "",
    @b_2("specs")
    var specs: Specs? = Specs(),
    @b_2("sub_title")
    var subTitle: String? = "",
    @b_2("tags")
    var tags: String? = "",
    @b_2("tenants")
    var tenants: String? = "",
    @b_2("term")
    var term: String? = "",
    @b_2("title")
    var title: String? = "",
    @b_2("visible")
    var visible: Boolean? = false
)
