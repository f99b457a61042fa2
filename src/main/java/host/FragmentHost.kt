package host

import com.alsabex.selfcare.ui.fragment.BaseFragment

/** The activity that shows the app's screens, each picked by its screen type. */
interface FragmentHost {
    /** Shows the screen; overwriteExisting replaces one already on the stack. Null when none was shown. */
    fun showScreen(screenType: Int, overwriteExisting: Boolean): BaseFragment?

    /** Shows the screen on top of the current one. */
    fun goToScreen(screenType: Int)

    /** Shows an error dialog with the given title and message. */
    fun showErrorDialog(errorTitle: String, errorMessage: String)
}
