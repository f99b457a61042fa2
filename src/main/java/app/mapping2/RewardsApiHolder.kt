package app.mapping2

import api.service.CalvaFenApi

/**
 * Holds the win-back API under the rewards name.
 */
class RewardsApiHolder(
    val rewardsApi: CalvaFenApi
)
