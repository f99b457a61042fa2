package app.actions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.v2.main.ActionTypeControllerDelegate
import java.util.WeakHashMap

/**
 * The action dispatcher that a screen's action handlers are registered with: one per activity,
 * made on first use and shared by every fragment of that activity.
 */
object ActionDispatchers {
    private val byActivity = WeakHashMap<Activity, ActionDispatcher>()

    /** The dispatcher of [fragment]'s activity. */
    @JvmStatic
    fun from(fragment: Fragment): ActionDispatcher = from(fragment.requireActivity())

    /** The dispatcher of [activity], whose action handling asks it for a screen's handlers first. */
    @JvmStatic
    fun from(activity: Activity): ActionDispatcher =
        byActivity.getOrPut(activity) { ActionTypeControllerDelegate() }
}
