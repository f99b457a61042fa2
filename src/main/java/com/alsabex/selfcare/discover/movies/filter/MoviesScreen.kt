package com.alsabex.selfcare.discover.movies.filter

/**
 * Which screen a filter row sits on; the two screens style their filter chips differently.
 */
enum class MoviesScreen {
    DISCOVER,
    TAGS_FILTER
}
