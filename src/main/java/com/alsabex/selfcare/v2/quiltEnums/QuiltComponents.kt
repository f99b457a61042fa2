package com.alsabex.selfcare.v2.quiltEnums

/**
 * @useageWhereUsed - To Define Quilt Components ID
 * */
enum class QuiltComponents(val components: String) {
    /**
     * Each string is the ID a quilt component is matched by, so renaming one breaks the match.
     */
    IMAGE("tile-image"),
    DESCRIPTION("tile-description"),
    HTML_TEXT("tile-html-text")
}
