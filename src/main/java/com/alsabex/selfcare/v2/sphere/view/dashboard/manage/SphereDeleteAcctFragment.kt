/*
 * Shows a screen built on SphereArcedMVVMFragment, set up in onInitView. There it binds the
 * layout, sets the header title and violet arc, and gives the submit button a click listener with
 * a fixed code. It also forwards radio-group selection changes to the view model and observes the
 * view model's result with the view lifecycle. When an activity result arrives with request code
 * 1000 and RESULT_OK, an instrumentation call is sent if the host activity is a FragmentNavigator,
 * and the back stack is popped. Any other request code is handed to the superclass.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.binding.RadioGroupBinding
import callbacks.ActionClickListener
import app.ui.observers.ViewStateObserver
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import sphere.viewmodel.BooleanViewModel
import viewmodel.OptionCheckedListener

class SphereDeleteAcctFragment : SphereArcedMVVMFragment() {

    lateinit var binding: RadioGroupBinding

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        binding = RadioGroupBinding.bind(view)
        binding.apply { lifecycleOwner = this@SphereDeleteAcctFragment }

        setHeaderTitle(getString(R.string.sphere_del_acct_reason_title))
        setArcColor(
            SphereArcedMVVMFragment.ArcColor.VIOLET)
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener(ActionClickListener(this, 8))

        binding.optionGroup.setOnCheckedChangeListener(OptionCheckedListener(getViewModel()))

        getViewModel().result.observe(viewLifecycleOwner, ViewStateObserver(this, 11))

    }

    override fun getLayoutId(): Int =
        R.layout.fragment_sphere_delete_account_confirm

    override fun getViewModel(): BooleanViewModel {
        return lazyVm.value
    }

    /**
     * Held as a Koin Lazy, so the view model is only resolved when getViewModel first reads value,
     * which happens in onInitView. Every later call returns the same instance.
     */
    private val lazyVm = viewModel<BooleanViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DEFAULT_REQUEST_CODE + 1000) {
            if (resultCode == Activity.RESULT_OK) {
                (activity as? FragmentNavigator)?.let { app.util.AppUtils.sendInstrumentationWithDefaults(it, null, null, null, 7) }
                fragmentManager?.popBackStack()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getScreenName(): String? =
        "SphereDeleteAcctFragment"

    override fun getSubtitle(): String {
        return ""
    }

    companion object {
        private const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun newInstance(extras: Bundle?): SphereDeleteAcctFragment {
            val fragment =
                SphereDeleteAcctFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
