/*
 * Holds one `PromotionApi` instance as a read-only property.
 */
package app.mapping2

import api.service.PromotionApi

class PromotionsApiHolder(
    val promotionsApi: PromotionApi
)
