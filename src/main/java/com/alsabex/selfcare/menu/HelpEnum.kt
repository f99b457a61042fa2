package com.alsabex.selfcare.menu

/**
 * Row types of the help screen; each item reports its ordinal as its view type.
 */
enum class HelpEnum {
    HEADER_ITEM,
    TITLE_ITEM,
    SETTINGS_ITEM,
    FEATURED_ITEM,
    SUPPORT_ITEM,
    SEARCH_ITEM,
    DYNAMIC_FAQS_ITEM,
    CONTACT_US_ITEM,
    PORTIN_STATUS_ITEM
}
