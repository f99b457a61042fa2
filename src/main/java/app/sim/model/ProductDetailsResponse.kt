/*
 * Gson envelope holding a nullable integer code and a list of ProductDetailsResult, empty by
 * default.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class ProductDetailsResponse(
    @SerializedName("code")
    var code: Int? = 0,
    @SerializedName("result")
    var result: List<ProductDetailsResult> = listOf()
)
