package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The result list defaults to empty rather than null, so it can be iterated without a null check.
 */
data class ProductDetailsResponse(
    @b_2("code")
    var code: Int? = 0,
    @b_2("result")
    var result: List<ProductDetailsResult> = listOf()
)
