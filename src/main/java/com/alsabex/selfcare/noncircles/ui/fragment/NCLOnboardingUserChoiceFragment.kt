/*
 * Shows one onboarding choice screen in one of two forms, chosen by the "IS_TELCOPLANS_CHOICE"
 * argument. onViewCreated first looks up the views and reads that flag into isTelcoPlansChoice. It
 * then fills the title, image and description for the chosen form, wires the two click handlers
 * and logs a view-loaded event. The event's id comes from getTrackingId, which depends on the same
 * flag, so the flag must be set before tracking.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import images.ImageLoader
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.article.ScreenClickListener
import app.instrumentation.ClickStreamTracker
import app.ui.observers.ClickHandler
import com.bumptech.glide.request.RequestOptions
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import remoteconfig.FeatureFlags
import remoteconfig.remoteConfig

class NCLOnboardingUserChoiceFragment : BaseFragment() {

    private lateinit var textViewTitle: TextView
    private lateinit var imageViewChoiceImage: ImageView
    private lateinit var textViewDescription: TextView
    private lateinit var textViewMoreDetail: TextView
    private lateinit var buttonContinue: Button

    /**
     * Starts true and is overwritten in onViewCreated, so before the view exists getTrackingId
     * returns the telco id.
     */
    var isTelcoPlansChoice: Boolean


    init {
        isTelcoPlansChoice = true
    }
    /**
     * Feature flags resolved on first use; only the non-telco form reads its image URL from them.
     */
    private val remoteConfig: Lazy<FeatureFlags> = remoteConfig()

    companion object {
        val TAG: String = NCLOnboardingUserChoiceFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_user_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewTitle = view.findViewById(R.id.tvTitle)
        imageViewChoiceImage = view.findViewById(R.id.ivChoiceImage)
        textViewDescription = view.findViewById(R.id.tvDescription)
        textViewMoreDetail = view.findViewById(R.id.tvMoreDetail)
        buttonContinue = view.findViewById(R.id.btnContinue)

        // Missing arguments or a missing key both give false, so the default form is the non-telco
        // one.
        isTelcoPlansChoice = arguments?.getBoolean("IS_TELCOPLANS_CHOICE") ?: false

        //assign the views
        if (isTelcoPlansChoice) {
            textViewTitle.text = resources.getString(R.string.onboarding_user_choice1_screen_title)


            imageViewChoiceImage.setImageResource(R.drawable.ic_onboarding_telco_sim)

            textViewDescription.text = resources.getString(R.string.onboarding_user_choice1_screen_desc)
            // Only the telco form shows the more-detail link; the link gets its click handler in
            // both forms but stays hidden in the other one.
            textViewMoreDetail.visibility = View.VISIBLE

        } else {
            textViewTitle.text = resources.getString(R.string.onboarding_user_choice2_screen_title)


            // The placeholder shows while the remote image loads.
            val options = RequestOptions()
                .placeholder(R.drawable.ic_event_placeholder)

            val imageRequests = ImageLoader.with(imageViewChoiceImage)
            imageRequests.replaceOptions(options)
            imageRequests.loadUri(Uri.parse(remoteConfig.value.getChoiceImageUrl()))
                .into(imageViewChoiceImage)


            textViewDescription.text = resources.getString(R.string.onboarding_user_choice2_screen_desc)
            textViewMoreDetail.visibility = View.GONE
        }

        textViewMoreDetail.setOnClickListener(ScreenClickListener(this, 4))

        buttonContinue.setOnClickListener(ClickHandler(this, 2))


        ClickStreamTracker.track(getTrackingId(), ViewIdentifierType.uuid, null, UserAction.viewLoaded, null)
    }


    override fun getScreenName(): String {
        return TAG
    }


    override fun getStartupMessage(): String {
        return "Non Circles - Onboarding User choice"
    }

    /**
     * Picks one of two fixed ids from isTelcoPlansChoice; call it after onViewCreated so the id
     * matches the form on screen.
     */
    fun getTrackingId() : String {

        val trackingId = if (isTelcoPlansChoice)
            "7a97f59e-e5e6-476a-a936-e7b6cbca37b0"
        else
            "345a296c-a9ff-4119-9618-ae4be784f126"
        return trackingId
    }
}
