package com.alsabex.api.model.account

import java.io.Serializable

/**
 * The plan upgrade offer: banner, texts, the messages shown when no card is on file, the button
 * title and the upgraded plan's details (null when the response has none).
 */
data class PlanUpgradeModel(
    val bannerImageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val noCardErrorHeader: String?,
    val noCardErrorMessage: String?,
    val buttonTitle: String?,
    val planDetails: UpgradePlanDetailsModel?
) : Serializable
