/*
 * Shows the confirmation screen of the pin reset flow. Once its view exists, it asks the parent to
 * show the account-blocked title, and it dismisses through the parent when the confirm button is
 * pressed. Every call goes through a NavParent taken from the parent fragment when the fragment is
 * attached.
 */
package pinreset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment

class PinResetConfirmFragment : BaseFragment() {
    internal lateinit var navParent: NavParent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement NavParent, or this cast throws on attach, before any
        // view is created.
        navParent = parentFragment as NavParent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sphere_pin_reset_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navParent is already set here, because onAttach always runs before onViewCreated.
        navParent.showMessage(R.string.sphere_account_blocked_title)

        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener { navParent.dismiss() }
    }

    override fun getStartupMessage(): String {
        return "Sphere Pin Reset Confirm"
    }

    override fun getScreenName(): String {
        return "PinResetLockFrag"
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
