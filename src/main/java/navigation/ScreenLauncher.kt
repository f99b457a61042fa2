package navigation

import android.os.Bundle
import android.view.View
import com.alsabex.selfcare.ui.fragment.BaseFragment

/** Opens a dashboard screen with shared-element transitions from the screen tagged replaceFragmentTag. */
interface ScreenLauncher {
    fun openScreenWithTransition(
        screenType: Int,
        overwriteExisting: Boolean,
        bundle: Bundle?,
        sharedTransitionElements: Map<String, View>?,
        replaceFragmentTag: String?
    ): BaseFragment?
}
