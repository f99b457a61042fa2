package com.alsabex.selfcare.noncircles.ui.velrivel.action

/**
 * Types of actions handled by [ActionHandler].
 */
enum class ActionType {
    /**
     * Share poll action callback
     */
    SHARE_POLL,

    /**
     * Suggest a question action callback
     */
    SUGGEST_QUESTION,

    /**
     * Has no branch in WidgetActionHandler, so it falls through to the unhandled log there.
     */
    UPDATE_WIDGET_DATA,

    /**
     * Do a widget action provided via parameters
     */
    DO_WIDGET_ACTION,

    /**
     * Open a screen by its id, with optional arguments
     */
    OPEN_SCREEN,

    /**
     * Open poll results
     */
    POLL_RESULTS,

    /**
     * Also has no branch in WidgetActionHandler and is only logged as unhandled.
     */
    POLL_SHARE_RATING
}
