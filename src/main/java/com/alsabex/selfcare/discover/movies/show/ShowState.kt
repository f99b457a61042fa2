package com.alsabex.selfcare.discover.movies.show

/**
 * How full a show is, from the share of its seats already booked.
 */
enum class ShowState {
    AVAILABLE,
    FILLING,
    FILLING_FAST,
    FULL
}
