/*
 * Shows the reset link sent screen as a child of the PIN reset host. On attach it takes the parent
 * fragment as its NavParent. On view creation it asks the parent to show the sent title, puts the
 * verified email from AppConfig into the title view, and watches the shared view model's loading
 * flag to enable or disable the subtitle link. The view model comes from the parent fragment's
 * store, so loading changes made there reach this screen.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.reset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.GuidelineTextBinding
import app.prefs.AppConfig
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pinreset.NavParent
import pinreset.SpherePinResetViewModel

class SpherePinResetLinkSentFragment : BaseFragment() {

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    private val emailProvider: Lazy<AppConfig> = inject()
    /**
     * The owner is the parent fragment, which matches the host's own scope, so both resolve to one
     * SpherePinResetViewModel.
     */
    private val viewModelLazy: Lazy<SpherePinResetViewModel> = sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })
    override fun getScreenName(): String = "PinResetLinkSentFrag"
    override fun getStartupMessage(): String = "Sphere Pin Reset Sent"
    lateinit var binding: GuidelineTextBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = GuidelineTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navParent.showMessage(R.string.sphere_pin_reset_email_sent_title)
        binding.titleView.text = emailProvider.value.verifiedEmail
        viewModelLazy.value.loading.observe(viewLifecycleOwner) {
            setLoading(it)
        }
        binding.subtitleView.setOnClickListener {
        }
    }

    /** While the view model is loading, the subtitle link can't be tapped. */
    private fun setLoading(loading: Boolean) {
        binding.subtitleView.isEnabled = !loading
    }

    lateinit var navParent: NavParent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the parent fragment is missing or is not a NavParent.
        navParent = parentFragment as NavParent
    }
}
