/*
 * Gson model for a response whose product details sit under specs. productDetails reads through it
 * and gives null when specs is absent.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

data class ImsResponse(
        @field:SerializedName("specs") private var specs: Specs? = null
) {
    val productDetails: EntertainerResponse.Result?
        get() = specs?.productDetails

    data class Specs(
            @field:SerializedName("product_details") var productDetails: EntertainerResponse.Result? = null
    )
}
