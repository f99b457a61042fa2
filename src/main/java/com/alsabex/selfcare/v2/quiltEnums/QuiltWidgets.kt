package com.alsabex.selfcare.v2.quiltEnums

/**
 * @useageWhereUsed - To Define Quilt Widgets ID
 * */
enum class QuiltWidgets(val widgets: String) {
    /**
     * Each string is the ID a quilt widget is matched by, so renaming one breaks the match.
     */
    PAGE_TOOL_BAR("page-navigation-bar"),
    LIST("list"),
    BOTTOM_STICKY("bottom-sticky")
}
