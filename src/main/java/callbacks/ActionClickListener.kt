package callbacks

import android.view.View
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDelAcctDialogFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDeleteAcctFragment

/**
 * Click listener shared by screens: caseId picks the branch, and target must be the type that
 * branch casts to.
 */
class ActionClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            // Submitting the delete reason asks for confirmation; the dialog answers the fragment
            // through onActivityResult under request code 1000.
            8 -> (target as SphereDeleteAcctFragment).run {
                val dialog = SphereDelAcctDialogFragment()
                dialog.setTargetFragment(this, 1000)
                fragmentManager?.let { dialog.show(it, "SphereDelAcctDialogFragment") }
            }
        }
    }
}
