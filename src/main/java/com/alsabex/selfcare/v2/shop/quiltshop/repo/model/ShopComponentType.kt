/*
 * Lists three tile component kinds plus an UNKNOWN value.
 */
package com.alsabex.selfcare.v2.shop.quiltshop.repo.model

enum class ShopComponentType {
    TILE_TEXT,
    TILE_IMAGE,
    TILE_FOOTER,
    UNKNOWN
}
