/*
 * Names the two card kinds, each carrying a lowercase string key.
 */
package com.alsabex.selfcare.v2.sphere.instrumentation

enum class CardType(val key: String) {
    PHYSICAL("physical"),
    VIRTUAL("virtual")
}
