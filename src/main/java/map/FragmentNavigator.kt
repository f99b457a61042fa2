package map

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.events2.EventHandler
import com.alsabex.selfcare.ui.fragment.BaseFragment

/**
 * Builds fragments by page id; the create methods may return null when no fragment is made.
 */
interface FragmentNavigator : EventHandler {
    /**
     * Shared views are keyed by name for transitions toward target.
     */
    fun createFragment(pageId: Int, isEventPost: Boolean, args: Bundle?): BaseFragment?
    fun createFragmentWithViews(pageId: Int, isEventPost: Boolean, args: Bundle?, sharedViews: Map<String, View>?, target: String?): BaseFragment?
    fun createPageFragment(tag: Int, isEventPost: Boolean): BaseFragment?
    fun openActivity(intent: Intent)

    /** Opens the third-party software licences page, page id 3022. */
    fun gotoThirdParty() {
        createPageFragment(3022, false)
    }

    /** Opens the help centre's contact-us page, page id 20001. */
    fun openContactUs() {
        createPageFragment(20001, false)
    }

    /** Opens the help centre's article search, page id 2053. */
    fun openSearch() {
        createPageFragment(2053, false)
    }

    /** Opens a dashboard page (1001 is the main dashboard); clearStack drops the screens above it. */
    fun gotoDashboard(pageId: Int, clearStack: Boolean) {
        createPageFragment(pageId, clearStack)
    }
}
