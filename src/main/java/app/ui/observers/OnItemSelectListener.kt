/*
 * Callback for a chosen show, given its position, child position and the show, which may be null.
 */
package app.ui.observers

import cinema.Movie

interface OnItemSelectListener {
    fun onItemSelected(position: Int, childPos: Int, selectedShow: Movie.DailyCinemasData.Cinema.Show?)
}
