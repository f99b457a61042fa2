/*
 * Runs a multi-step card ordering flow inside R.id.container, swapping child fragments as each
 * step finishes. Results handled in onResultReceived, after the Init action sent from initViews,
 * open the email verification, card order or order loading screen. Each child reports back through
 * onActivityResult with a request code matched against a hashCode() value, and the match picks the
 * next screen. Most steps clear the child back stack and replace the container, so only the
 * current step remains; only email confirmation is pushed onto the back stack. The progress view
 * moves forward as steps change, and the final success hands any tutorial cards to the target
 * fragment and leaves the flow.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderConfirmationFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderLoadingFragment
import com.alsabex.selfcare.v2.sphere.widget.SphereSectionProgressView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.listeners.ProgressSetRunnable
import sphereekyc.SphereEkycBackStackListener
import sphereekyc.SphereEkycViewModel
import sphereekyc.SphereEkycViewModel.Action
import sphereekyc.SphereEkycViewModel.Result
import app.viewmodel.UiStateViewModel

class SphereEkycFragment : MVVMBaseFragmentV2() {

    override val viewModel: SphereEkycViewModel by viewModel()
    override fun getContentLayoutId(): Int = R.layout.fragment_sphere_ekyc_container
    /**
     * Null until initViews looks it up; every update goes through ?.let, so a missing view is
     * skipped.
     */
    private var progressView: SphereSectionProgressView? = null
    /**
     * Created in initViews, registered when email verification is added, and removed by every step
     * that clears the child back stack; reading it before initViews throws because it is lateinit.
     */
    private lateinit var backStackListener: FragmentManager.OnBackStackChangedListener

    override fun getScreenName(): String = SphereEkycFragment::class.java.simpleName

    override fun getStartupMessage(): String = ""
    override fun getToolbarTitle(): String = getString(R.string.sphere_generic_title)
    /**
     * On the last step the card confirmation child decides how to finish; on any other step back
     * leaves the whole flow by popping the activity's back stack, not the child one.
     */
    override fun navigateBack() {
        val fragmentByTag: Fragment? =
            childFragmentManager.findFragmentByTag(SphereCardConfirmationFragment::class.java.simpleName)
        if (fragmentByTag != null) {
            (fragmentByTag as SphereCardConfirmationFragment).finishConfirmation()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        progressView = view.findViewById(R.id.section_view)
        // Posting defers the call until the view is attached; 5 is also the highest section number
        // this fragment sets later.
        progressView?.post(ProgressSetRunnable(progressView!!, 5))

        backStackListener = SphereEkycBackStackListener(this)
        setSwipeRefreshEnabled(false)
        // The results handled in onResultReceived decide which screen opens first.
        viewModel.load(false, Action.Init)
    }

    override fun <T : Any?> onResultReceived(result: T) {
        if (result is Result.ShowCardOrder) {
            showCardOrder(arguments)
        } else if (result is Result.ShowOrderLoading) {
            progressView?.let {
                it.setCurrentSection(4)
            }
            showOrderLoading()
        } else if (result is Result.EmailVerification) {
            // The verification screen gets only the two product ids from this fragment's arguments
            // plus the email from the result, under verified_mail.
            val bundle = Bundle()
            val args = arguments
            bundle.putString("sphere_product_id", args?.getString("sphere_product_id"))
            bundle.putString("passport_product_id", args?.getString("passport_product_id"))
            bundle.putString("verified_mail", result.email)

            val fragment = SphereEmailVerificationFragment()
            fragment.arguments = bundle
            childFragmentManager.let { fm ->
                val ftx = fm.beginTransaction()
                // Added without addToBackStack, so it stays beneath email confirmation and shows
                // again when that entry is popped.
                ftx.add(R.id.container, fragment, SphereEmailVerificationFragment::class.java.simpleName)
                ftx.commit()
                // The listener stays active while the email verification and confirmation screens
                // are shown.
                fm.addOnBackStackChangedListener(backStackListener)
            }

            progressView?.let {
                it.setCurrentSection(1)
            }
        }
    }

    /**
     * Takes the bundle as a parameter because callers differ: the view-model path passes this
     * fragment's own arguments, the email confirmation path passes that screen's result extras.
     */
    fun showCardOrder(args: Bundle?) {
        val fragment = SphereCardOrderFragmentV2()
        fragment.arguments = args
        childFragmentManager.let { fm ->
            fm.removeOnBackStackChangedListener(backStackListener)
            progressView?.let {
                it.setCurrentSection(3)
            }
            // Clears every child back-stack entry, including email confirmation, so back cannot
            // return to the email steps; the pop is queued before the replace commit and runs
            // first.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val ftx = fm.beginTransaction()
            ftx.replace(R.id.container, fragment, fragment::class.java.simpleName)
            ftx.commit()
        }
    }

    /**
     * Does not move the progress view: the view-model path sets section 4 before calling it, and
     * the order confirmation path has already set 4.
     */
    fun showOrderLoading() {
        val fragment = SphereOrderLoadingFragment()
        fragment.arguments = null
        childFragmentManager.let { fm ->
            fm.removeOnBackStackChangedListener(backStackListener)
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val ftx = fm.beginTransaction()
            ftx.replace(R.id.container, fragment, fragment::class.java.simpleName)
            ftx.commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Null when the child returned no Intent; the next screen then gets null arguments.
        val resultBundle = data?.let {
            it.extras
        }

        // Request codes are hashCode() values: for most steps the hash of the object the class
        // name refers to, for card order the hash of its REQUEST_KEY.
        if (requestCode == SphereEmailVerificationFragment.hashCode()) {
            val emailConfirmation: Fragment? =
                childFragmentManager.findFragmentByTag(SphereEmailConfirmationFragment::class.java.simpleName)
            // The tag check stops a repeated OK result from stacking a second confirmation screen;
            // the verification result's extras become its arguments.
            if (resultCode == Activity.RESULT_OK && emailConfirmation == null) {
                val fragment = SphereEmailConfirmationFragment()
                fragment.arguments = resultBundle
                childFragmentManager.let { fm ->
                    val ftx = fm.beginTransaction()
                        ftx.add(R.id.container, fragment, SphereEmailConfirmationFragment::class.java.simpleName)
                    ftx.addToBackStack(SphereEmailConfirmationFragment::class.java.simpleName)
                    ftx.commit()
                }
            }

        } else if (requestCode == SphereEmailConfirmationFragment.hashCode()) {
            if (resultCode == Activity.RESULT_OK) {
                showCardOrder(resultBundle)
            } else {
                // A non-OK result pops the only back-stack entry, showing the email verification
                // screen again.
                childFragmentManager.popBackStack()
            }

        } else if (requestCode == SphereCardOrderFragmentV2.REQUEST_KEY.hashCode()) {
            // This and the following steps handle only RESULT_OK; any other code throws.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val fragment = SphereOrderConfirmationFragment()
                    fragment.arguments = null
                    childFragmentManager.let { fm ->
                        fm.removeOnBackStackChangedListener(backStackListener)
                        progressView?.let {
                            it.setCurrentSection(4)
                        }
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        val ftx = fm.beginTransaction()
                        ftx.replace(R.id.container, fragment, fragment::class.java.simpleName)
                        ftx.commit()
                    }
                }

                else -> {
                    throw RuntimeException("Unhandled")
                }
            }

        } else if (requestCode == SphereOrderConfirmationFragment.hashCode()) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Tutorial cards from order confirmation are stored in this fragment's
                    // arguments, where the card confirmation branch reads them back; with no
                    // arguments they are dropped.
                    data?.let { result ->
                        result.getParcelableArrayListExtra<Parcelable>("tutorial_cards")?.let {
                            arguments?.putParcelableArrayList(
                                "tutorial_cards",
                                it
                            )
                        }
                    }
                    showOrderLoading()
                }

                else -> {
                    throw RuntimeException("Unhandled")
                }
            }

        } else if (requestCode == SphereOrderLoadingFragment.hashCode()) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val fragment = SphereCardConfirmationFragment()
                    childFragmentManager.let { fm ->
                        fm.removeOnBackStackChangedListener(backStackListener)
                        progressView?.let {
                            it.setCurrentSection(5)
                        }

                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        val ftx = fm.beginTransaction()
                        ftx.replace(R.id.container, fragment, fragment::class.java.simpleName)
                        ftx.commit()
                    }
                }

                else -> {
                    throw RuntimeException("Unhandled")
                }
            }

        } else if (requestCode == SphereCardConfirmationFragment.hashCode()) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Shadows the data parameter; the new Intent carries only the stored tutorial
                    // cards, if any.
                    val data = Intent()
                    arguments?.let { result ->
                        result.getParcelableArrayList<Parcelable>("tutorial_cards")?.let {
                            data.putExtra("tutorial_cards", it)
                        }
                    }

                    // Reports success to the target fragment with request code 200, skipped when
                    // there is none, then leaves the flow via the activity's back stack.
                    targetFragment?.onActivityResult(
                        200,
                        Activity.RESULT_OK,
                        data
                    )
                    activity?.supportFragmentManager?.popBackStack()
                }

                else -> {
                    throw RuntimeException("Unhandled")
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * This bundle is later read for the product ids, passed as card order arguments and used
         * to store tutorial cards.
         */
        fun newInstance(args: Bundle?): SphereEkycFragment {
            val fragment = SphereEkycFragment()
            fragment.arguments = args
            return fragment
        }

        const val DEFAULT_CODE2 = 0
    }
}
