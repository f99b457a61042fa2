/*
 * Base activity for screens that place fragments into a container: subclasses supply
 * runWithContainer, and replaceFragment stages a show or add on a transaction the caller owns. On
 * creation the activity attaches itself to the controller returned by TallenexControllerFactory.
 */
package app.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alsabex.selfcare.ui.activity.BaseFragmentActivity
import tallenex.TallenexController.TallenexControllerFactory

abstract class FragmentSwitchActivity : BaseFragmentActivity() {

    abstract fun runWithContainer(containerId: Int, runnable: Runnable)

    /**
     * Only stages operations, so the caller must commit the transaction. A fragment that is
     * already added is just shown, with no new back stack entry. A new fragment is added under tag
     * and pushed to the back stack with that same tag.
     */
    fun replaceFragment(containerId: Int, fragment: Fragment, transaction: FragmentTransaction, tag: String) {
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment, tag)
            transaction.addToBackStack(tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TallenexControllerFactory.getController(this).attachActivity(this)
    }
}
