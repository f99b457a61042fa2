package com.alsabex.selfcare.ui.bonus.quanovex

/**
 * Video kinds a poll card can play in its embedded player.
 */
enum class PollVideoType {
    YOUTUBE
}
