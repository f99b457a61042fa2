package app.ui.observers

import cinema.Movie

interface OnMovieSaveListener {

    /**
     * item may be null; position identifies the toggled row.
     */
    fun onSaveToggled(item: Movie.DailyCinemasData.Cinema?, position: Int, isSelected: Boolean)

}
