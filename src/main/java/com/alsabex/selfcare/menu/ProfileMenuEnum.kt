/*
 * Lists the profile menu entries, each tied at construction to the layout resource that renders
 * it.
 */
package com.alsabex.selfcare.menu

import androidx.annotation.LayoutRes
import com.alsabex.selfcare.id.R

/**
 * layoutId is private and this enum gives it no getter, so outside code sees only each constant's
 * name and ordinal.
 */
enum class ProfileMenuEnum(@LayoutRes private val layoutId: Int) {
    PROFILE_INFO(R.layout.layout_profile_item),
    BILLING_INFO(R.layout.layout_profile_billing_item),
    PAYMENT_INFO(R.layout.layout_profile_payment_item),
    SETTINGS_ITEM(R.layout.layout_profile_settings),
    DIRECTORY_LISTING_ITEM(R.layout.layout_profile_directory_item),
    INSURANCE_ITEM(R.layout.layout_profile_insurance),
    PURCHASE_ITEM(R.layout.layout_purchase_device)
}
