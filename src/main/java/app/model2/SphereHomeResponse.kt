/*
 * Gson target holding an account status, a product id, metadata, a string-keyed ShopProduct map
 * and a Dashboard under the data key. The setters are private, so only reflection fills these
 * fields, and absent keys stay null.
 */
package app.model2

import com.alsabex.selfcare.v2.sphere.service.model.Dashboard
import com.google.gson.annotations.SerializedName

class SphereHomeResponse {

    @SerializedName("account_status")
    var accountStatus: Dashboard.Status? = null
        private set

    @SerializedName("product_id")
    var productId: String? = null
        private set

    @SerializedName("metadata")
    var metadata: Dashboard.Metadata? = null
        private set

    @SerializedName("products")
    var products: Map<String, ShopProduct>? = null
        private set

    @SerializedName("data")
    var data: Dashboard? = null
        private set
}
