/*
 * Hosts the card-order flow as child fragments added to one container: the order form first, then
 * a loading screen, then the redelivery success screen. It moves to the next step when
 * onActivityResult gets RESULT_OK with a request code matching the current step's REQUEST_KEY
 * hash. The extras from that result become the next child's arguments.
 */
package app.render

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderLoadingFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereRedeliverySuccessFragment
import app.adapters.Dismissible

class SphereEkycContainerFragment : BaseFragment(), Dismissible {

    override fun getScreenName(): String = "SphereEkycFragment"

    override fun getToolbarTitle(): String = getString(R.string.sphere_generic_title)

    /**
     * Each call sends RESULT_OK to the target fragment every time, and it always
     * returns false.
     */
    override fun isDismissable(): Boolean {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            return false
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sphere_redelivery_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show first fragment
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            // The form receives the same arguments bundle that was given to newInstance.
            showChildFragment(SphereCardOrderFragmentV2().apply { arguments = this@SphereEkycContainerFragment.arguments })
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val args = data?.extras

        when {
            // Request codes are compared as REQUEST_KEY.hashCode() values; any result code other
            // than RESULT_OK throws.
            requestCode == SphereCardOrderFragmentV2.REQUEST_KEY.hashCode() -> {
                when (resultCode) {
                    Activity.RESULT_OK -> showChildFragment(SphereOrderLoadingFragment().apply { arguments = args })
                    else -> throw RuntimeException("Unhandled")
                }
            }
            requestCode == SphereOrderLoadingFragment.REQUEST_KEY.hashCode() -> {
                when (resultCode) {
                    Activity.RESULT_OK -> showChildFragment(SphereRedeliverySuccessFragment().apply { arguments = args })
                    else -> throw RuntimeException("Unhandled")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getStartupMessage() = ""

    /**
     * Uses add, not replace, so earlier children stay in the container beneath the new one; the
     * child's screen name is used as its tag.
     */
    fun showChildFragment(fragment: com.alsabex.selfcare.ui.fragment.BaseFragment) {
        val childFm = childFragmentManager
        childFm.commit {
            add(R.id.container, fragment, fragment.screenName)
        }
    }

    companion object {
        /**
         * The bundle may be null; it is forwarded unchanged to the first child fragment.
         */
        fun newInstance(bundle: Bundle?): SphereEkycContainerFragment {
            return SphereEkycContainerFragment().apply { arguments = bundle }
        }
    }

}
