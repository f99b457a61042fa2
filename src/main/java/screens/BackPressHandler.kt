package screens

/** A screen that handles the back key itself; true stops the activity's default back behaviour. */
interface BackPressHandler {
    fun onBackPressHandled(): Boolean
}
