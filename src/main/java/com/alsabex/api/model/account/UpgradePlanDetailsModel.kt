package com.alsabex.api.model.account

import java.io.Serializable

/**
 * The plan to upgrade to: its id and amount.
 */
data class UpgradePlanDetailsModel(
    val id: String?,
    val amount: Double
) : Serializable
