/*
 * Lets the user type a physical card activation code and submit it through PhysicalCardViewModel.
 * onInitView copies each edit into the view model's code. The button and the keyboard action both
 * call submitCode, which starts loadData only when the field holds exactly 14 characters.
 * CardCodeInputFilter groups the typing into three blocks of four separated by spaces, which is
 * why 14 is the full length. Each activationResult emission triggers performUpdate.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.activate

import activation.PhysicalCardViewModel
import app.analytics.sphere.SphereActivationTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import animation.attach
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import databinding.ActivePhysicalCardBinding
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SphereActivatePhysicalCardFragment : SphereArcedMVVMFragment() {
    private lateinit var binding : ActivePhysicalCardBinding
    @JvmField var navigator: FragmentNavigator? = null

    private val physicalCardViewModel: PhysicalCardViewModel by viewModel()
    private val tracker: SphereActivationTracker by inject()

    override fun getScreenName() = "SphereActivatePhysicalCardFragment"

    override fun getLayoutId() = R.layout.fragment_sphere_activate_physical_card

    override fun getSubtitle() = ""

    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        setArcColor(SphereArcedMVVMFragment.ArcColor.BLUE)

        tracker.trackActivatePhysicalViewed()

        setCustomToolbarTitle(R.string.sphere_activate_physical_card_title)
        binding = ActivePhysicalCardBinding.bind(child)
        physicalCardViewModel.hasContent.value = true
        binding.submitButton.setOnClickListener {
            submitCode()
        }

        // The 24-character cap is looser than the 14 that submitCode accepts, and
        // CardCodeInputFilter is what stops insertions at 14.
        binding.activePhysicalCardInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(24), CardCodeInputFilter())

        // Keeps the view model's code matching the field, so it holds the current text when
        // loadData is called.
        binding.activePhysicalCardInput.attach {
            sequence, _, _, _ ->
            physicalCardViewModel.code = sequence.toString()
        }

        binding.activePhysicalCardInput.setOnEditorActionListener { _, _, _ ->
            submitCode()
            true
        }

        physicalCardViewModel.activationResult.observe(this, Observer {

            physicalCardViewModel.performUpdate()

        })


        initialized = true
    }

    override fun getViewModel() = physicalCardViewModel

    fun submitCode() {
        tracker.trackActivateClicked()
        val inputText = binding.activePhysicalCardInput.text
        // Fourteen is twelve code characters plus the two inserted spaces, e.g. "ABCD EFGH IJKL".
        // Null text or any other length shows a toast instead.
        if (inputText != null && inputText.length == 14) {
            physicalCardViewModel.loadData()
        } else {
            activity?.let {
                Toast.makeText(it, "activation code is to short ", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request code 100 with RESULT_OK leaves this screen via back. Any other result goes
        // to the superclass.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            activity?.onBackPressed()
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // as? leaves navigator null when the host context is not a FragmentNavigator.
        navigator = context as? FragmentNavigator
    }

    companion object {
        const val INITIAL_VALUE = 0

        fun newInstance(bundle: Bundle?): SphereActivatePhysicalCardFragment {
            val fragment = SphereActivatePhysicalCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    class CardCodeInputFilter : InputFilter {
        /**
         * Once the existing text, trimmed, is longer than 13 characters, every edit is replaced
         * with nothing. Otherwise a single character typed at offset 4 or 9 gets a leading space,
         * so typing E at dstart 4 into "ABCD" gives "ABCD E". Pasted runs of several characters
         * pass through with no spaces added.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {

            // insert spaces
            if (dest != null && dest.toString().trim().length > 13) {
                return ""
            } else if (source != null && source.length == 1 && ( dstart == 4 || dstart == 9 )) {
                return " $source"
            }

            return source.toString()
        }
    }
}
