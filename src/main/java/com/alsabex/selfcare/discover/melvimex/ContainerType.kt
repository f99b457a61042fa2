package com.alsabex.selfcare.discover.melvimex

/**
 * Row style of a weekly pack container, named by the upper-cased "style" of the response.
 */
enum class ContainerType {
    BIG,
    SMALL,
    UNKNOWN
}
