package base

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.api.providers.AppControllers
import com.alsabex.selfcare.ui.activity.BaseFragmentActivity

/**
 * Base of the home activities: the subclass lays out the dashboard, and pages are added over it on
 * the back stack.
 */
abstract class BaseDashboardActivity : BaseFragmentActivity() {

    /**
     * Lays out the home screen; called once from onCreate, after the intent is handled.
     */
    abstract fun initDashboard()

    /**
     * The app's controllers and event sources, reached through this activity's ApiProvider.
     */
    fun controllers(): AppControllers = AppControllers(repository, this)

    /**
     * Adds the fragment to the container in the given transaction and puts the transaction on the
     * back stack under the same tag, so back returns to the screen below.
     */
    fun addFragment(@IdRes containerId: Int, fragment: Fragment, transaction: FragmentTransaction, tag: String?) {
        transaction.add(containerId, fragment, tag)
        transaction.addToBackStack(tag)
    }
}
