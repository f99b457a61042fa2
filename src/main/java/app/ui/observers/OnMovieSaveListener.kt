package app.ui.observers

import cinema.Movie

interface OnMovieSaveListener {

    /**
     * item may be null; position identifies the toggled row.
     */
    fun onSaveToggled(item: Movie.Schedule.Cinema?, position: Int, isSelected: Boolean)

}
