package sphereekyc

import androidx.fragment.app.FragmentManager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEkycFragment
import com.alsabex.selfcare.v2.sphere.widget.SphereSectionProgressView

/**
 * Follows the e-mail steps of the card order flow: the progress bar shows the e-mail confirmation
 * section (2) while a step is stacked over the e-mail verification, and section 1 once it is popped.
 */
class SphereEkycBackStackListener(private val fragment: SphereEkycFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val section = if (fragment.childFragmentManager.backStackEntryCount > 0) 2 else 1
        fragment.view?.findViewById<SphereSectionProgressView>(R.id.section_view)?.setCurrentSection(section)
    }
}
