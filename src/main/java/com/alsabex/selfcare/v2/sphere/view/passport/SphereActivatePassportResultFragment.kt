/*
 * Shows the outcome of a passport activation, choosing between an error panel and a success panel
 * from the is_error argument. The error branch shows error_msg, or a default label, and offers a
 * retry. The success branch requires a PassportActivateResponse under success_msg and fills the
 * header, image and description from it. Both branches set the injected view model's flags to show
 * content and use a blue arc, and each reports which outcome was viewed to the tracker.
 */
package com.alsabex.selfcare.v2.sphere.view.passport

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.sphere.PassportActivationTracker
import app.glide.ImageRequestManager
import app.passport.PassportActivateResponse
import app.state.ByteStateViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import com.bumptech.glide.Glide

class SphereActivatePassportResultFragment : SphereArcedMVVMFragment(){


    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle?) = SphereActivatePassportResultFragment().apply {
            this.arguments = bundle
        }
    }

    /**
     * Null when the activity does not implement FragmentNavigator; the retry and passport buttons
     * then do nothing.
     */
    private var host: FragmentNavigator? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? FragmentNavigator
    }

    /**
     * Comes from Koin injection rather than being scoped to this fragment; only its content flags
     * are set here.
     */
    val viewModel: ByteStateViewModel by inject()

    private val tracker by inject<PassportActivationTracker>()

    override fun getLayoutId() = R.layout.sphere_activate_passport_result_layout

    override fun getScreenName(): String? {
        return "SphereActivatePassportResultFragment"
    }

    override fun getStartupMessage(): String? {
        return "SphereActivatePassportResultFragment"
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        viewModel.hasContent.value = true
        viewModel.showPlaceholder.value = false
        setArcColor(SphereArcedMVVMFragment.ArcColor.BLUE)
        // Missing arguments or a missing is_error key count as success.
        val isError = arguments?.getBoolean("is_error") ?: false
        if (isError) {
            setHeaderTitle(getString(R.string.sphere_loader_error_title))
            with(view) {
                findViewById<LinearLayout>(R.id.lPassportError).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lPassportSuccess).visibility = View.GONE
                findViewById<TextView>(R.id.subtitle_text).text =
                    arguments?.getString("error_msg")
                        ?: getString(R.string.sphere_success_activation_error_label)
                findViewById<View>(R.id.btnTryAgain).setOnClickListener {
                    // Retry uses the same navigation action as the success panel's passport
                    // button.
                    host?.navigate(R.id.action_sphere_activate_passport)
                }
            }
            tracker.trackActivationFailureViewed()

        } else {
            setSuccessState(true)
            // A missing response throws, so a caller must pass either is_error true or a
            // success_msg parcelable.
            val activatePassportResponse = arguments?.getParcelable<PassportActivateResponse>("success_msg")
                    ?: throw NullPointerException("Passport Activate Response missing")
            setHeaderTitle(activatePassportResponse.title)
            with(view) {
                findViewById<LinearLayout>(R.id.lPassportError).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lPassportSuccess).visibility = View.VISIBLE
                // The placeholder drawable shows while the image loads; Glide ties the request to
                // the lifecycle that owns this view.
                Glide.with(view).load(
                    activatePassportResponse.image?.url
                ).placeholder(R.drawable.image_placeholder)
                    .into(findViewById<ImageView>(R.id.iVSuccess))
                findViewById<TextView>(R.id.tVSuccessLabel).text =
                    activatePassportResponse.description

                findViewById<Button>(R.id.btnGoPassport).setOnClickListener {
                    host?.navigate(R.id.action_sphere_activate_passport)
                }
                // tvLater is looked up as a Button here; tapping it leaves by finishing the
                // hosting activity.
                findViewById<Button>(R.id.tvLater).setOnClickListener {
                    requireActivity().finish()
                }
            }
            tracker.trackActivationSuccessViewed()
        }
    }
}
