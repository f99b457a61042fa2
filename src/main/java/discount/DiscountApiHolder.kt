package discount

import api.service.AccountService

/**
 * Groups the discount add-on API with the v4 account service.
 */
class DiscountApiHolder(val discountAddonApi: DiscountAddonApi, val accountApiV4: AccountService)
