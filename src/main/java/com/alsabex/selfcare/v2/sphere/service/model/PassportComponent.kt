package com.alsabex.selfcare.v2.sphere.service.model

import com.google.gson.annotations.SerializedName

/**
 * One benefit of a passport, drawn by the row of its [type].
 */
abstract class PassportComponent(
    @Transient val type: ComponentType,
    @SerializedName("enabled") val enabled: Boolean
) {
    enum class ComponentType {
        INSURANCE, ROAMING, ATM
    }
}
