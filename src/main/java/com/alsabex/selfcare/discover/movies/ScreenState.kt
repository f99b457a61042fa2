package com.alsabex.selfcare.discover.movies

/**
 * What a movies screen shows: a loader, an error, or its data.
 */
enum class ScreenState {
    LOADING,
    ERROR,
    SHOWDATA
}
