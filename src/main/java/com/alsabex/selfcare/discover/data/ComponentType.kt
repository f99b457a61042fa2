package com.alsabex.selfcare.discover.data

/**
 * Kind of a discover feed component, matched by name against the upper-cased "type" of the feed
 * response; anything unknown is NONE.
 */
enum class ComponentType {
    NONE,
    FEATURED,
    BASIC,
    CURATED,
    FILTERED,
    LIKE,
    SISTIC,
    LOAD_MORE
}
