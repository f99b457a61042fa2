/*
 * Names the kinds of settings rows as bare constants carrying no data.
 */
package com.alsabex.selfcare.menu

enum class SettingsEnum {
    HEADER_ITEM, ROAMING_INFO, ROAMING_DISPLAY, ROAMING_RATES, MARKETING, ABOUT_INFO,
    PARENTAL_CONTROL_ITEM, SECURITY_ITEM, ANALYTICS_ITEM, BOOST_ITEM, RESET_ITEM, DEBUG_ITEM
}
