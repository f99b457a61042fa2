package com.alsabex.selfcare.discover.movies.search

/**
 * State of the movie search screen: nothing searched yet, searching, showing results, or failed.
 */
enum class SearchScreenState {
    INIT,
    LOADING,
    SHOWING,
    ERROR
}
