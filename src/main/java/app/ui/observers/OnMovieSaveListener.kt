package app.ui.observers

import cinema.Movie

interface OnMovieSaveListener {

    /**
     * item is the toggled cinema; position identifies the toggled row.
     */
    fun onSaveToggled(item: Movie.DailyCinemasData.Cinema, position: Int, isSelected: Boolean)

}
