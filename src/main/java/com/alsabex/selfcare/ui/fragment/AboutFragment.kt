package com.alsabex.selfcare.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsabex.selfcare.id.R
import java.time.LocalDateTime
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.prefs.AppConfig

class AboutFragment : BaseFragment() {
    private lateinit var tvVersion: TextView
    private lateinit var thirdPartySoftwareText: TextView
    private lateinit var termsConditionsText: TextView
    private lateinit var privacyPolicyText: TextView
    private lateinit var websiteText: TextView

    @JvmField var host: FragmentNavigator? = null

    private val settings: AppConfig by inject()

    companion object {
        const val defaultCode = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the context is not a
        // FragmentNavigator; host then stays null and third-party taps do nothing.
        host = context as? FragmentNavigator
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about, container, false).apply {
            tvVersion = findViewById(R.id.version_text)
            thirdPartySoftwareText = findViewById(R.id.third_party_software_text)
            termsConditionsText = findViewById(R.id.terms_condition_text)
            privacyPolicyText = findViewById(R.id.privacy_policy_text)
            websiteText = findViewById(R.id.website_text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version shown is this fixed literal formatted into fmt_version_info, not a value
        // read at runtime.
        tvVersion.text = getString(
                R.string.fmt_version_info,
                "6.72.0-ID"
        )
        setMovementMethod()
        setThirdParty()
        setWebsiteText()
    }

    private fun setWebsiteText() {
        val copyRightFmt = getString(R.string.copyright)
        // The year is read from the device clock once per view creation and formatted with the
        // default locale.
        val year = LocalDateTime.now().year.toString()
        val copyRight = String.format(copyRightFmt, year)
        websiteText.text = copyRight
    }

    private fun setThirdParty() {
        thirdPartySoftwareText.setOnClickListener {
            host?.gotoThirdParty()
        }
    }

    private fun setMovementMethod() {
        // Without a movement method, links inside these two texts would display but not respond to
        // taps.
        LinkMovementMethod.getInstance().let {
            termsConditionsText.movementMethod = it
            privacyPolicyText.movementMethod = it
        }
    }

    override fun getScreenName(): String {
        return "AboutFrag"
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.screen_about)
    }

    override fun getStartupMessage(): String {
        // The message depends on the user type reported by AppConfig.
        return if (settings.isNonCirclesUser()) {
            "Non Circles - About"
        } else {
            "About"
        }
    }

}
