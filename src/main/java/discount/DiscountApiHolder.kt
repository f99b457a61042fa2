package discount

import api.service.AccountService
import com.alsabex.api.model.shop.DiscountAddon
import io.reactivex.Maybe

/**
 * Groups the discount add-on API with the v4 account service.
 */
class DiscountApiHolder(val discountAddonApi: DiscountAddonApi, val accountApiV4: AccountService) {

    /** The promotion's discount addon for requestMeta; completes empty when the result has none. */
    fun fetchDiscountAddon(requestMeta: String): Maybe<DiscountAddon> =
        discountAddonApi.fetchPromotionDetails(requestMeta)
            .flatMapMaybe { response -> response.discountAddon?.let { Maybe.just(it) } ?: Maybe.empty() }
}
