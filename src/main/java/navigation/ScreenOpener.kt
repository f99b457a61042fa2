package navigation

import android.os.Bundle
import com.alsabex.selfcare.ui.fragment.BaseFragment

/** Opens a dashboard screen by its type; null when nothing was opened. */
interface ScreenOpener {
    fun openScreen(screenType: Int, overwriteExisting: Boolean, bundle: Bundle?): BaseFragment?
}
