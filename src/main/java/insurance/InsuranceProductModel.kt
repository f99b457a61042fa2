/*
 * Gson models for an insurance product response: a code plus a data object holding a product list.
 * Every field is nullable, so absent JSON keys leave nulls instead of failing. Country, zone and
 * zone_id are typed Any, so Gson keeps whatever JSON shape arrives for them.
 */
package insurance

import com.google.gson.annotations.SerializedName

data class InsuranceProductModel(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val `data`: Data?
) {
    /**
     * The products list and each of its elements may be null, so callers must check both.
     */
    data class Data(
        @SerializedName("products")
        val products: List<Product?>?
    ) {
        /**
         * created_at and updated_at stay as raw strings with no date parsing here. The JSON key
         * "substitle" is matched exactly as spelled.
         */
        data class Product(
            @SerializedName("brand")
            val brand: String?,
            @SerializedName("code")
            val code: String?,
            @SerializedName("country")
            val country: Any?,
            @SerializedName("created_at")
            val createdAt: String?,
            @SerializedName("disclaimer")
            val disclaimer: String?,
            @SerializedName("duration")
            val duration: String?,
            @SerializedName("enable")
            val enable: Boolean?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("model")
            val model: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("policy_id")
            val policyId: Int?,
            @SerializedName("policy_product_type_id")
            val policyProductTypeId: Int?,
            @SerializedName("price")
            val price: Int?,
            @SerializedName("price_postfix")
            val pricePostfix: String?,
            @SerializedName("price_prefix")
            val pricePrefix: String?,
            @SerializedName("substitle")
            val substitle: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("updated_at")
            val updatedAt: String?,
            @SerializedName("zone")
            val zone: Any?,
            @SerializedName("zone_id")
            val zoneId: Any?
        )
    }
}
