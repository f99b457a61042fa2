/*
 * Shows the result of an insurance cancellation as either a success or a failure screen, chosen
 * from the arguments Bundle passed to newInstance. onCreateView reads an optional title, an
 * optional description and the successScreen flag, falling back to the cancel-success string
 * resources for the text. onViewCreated logs a success or fail view event and fills the icon,
 * title, message, button label and timestamp from that state. The primary button closes the host
 * activity through the DeeplinkListener taken from the context in onAttach, so the host must
 * implement that listener.
 */
package com.alsabex.selfcare.v2.insurance.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.BaseFragment
import java.time.ZonedDateTime
import org.koin.android.ext.android.inject
import time.DateTimeFormatUtils
import app.insurance.tracking.InsuranceTracker

class OrderCancelSuccessFragment : BaseFragment() {

    lateinit var deeplinkListener: DeeplinkManager.DeeplinkListener

    private var title: String? = null
    private var description: String? = null
    private val presenter: InsuranceTracker by inject()
    /**
     * Starts as true, but when arguments exist getBoolean returns false for a missing
     * successScreen key. A Bundle without the key therefore gives the failure screen, and only
     * null arguments keep the success screen.
     */
    private var isSuccessScreen = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deeplinkListener = context as DeeplinkManager.DeeplinkListener
    }

    override fun getStartupMessage(): String {
        return "OrderCancelSuccessFragment"
    }

    override fun getScreenName(): String {
        return "OrderCancelSuccessFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_insurance_success, container, false)

        // Skipped when newInstance was given null, which leaves title and description null and the
        // screen in success mode.
        arguments?.run {
            // Inside run, the String-key getString belongs to the Bundle and the resource-id
            // getString belongs to the fragment. The resource is used only when the key is absent
            // or holds null.
            title = getString("titleString") ?: getString(R.string.cancel_success_title)
            description =
                getString("descString") ?: getString(R.string.cancel_success_desc)
            isSuccessScreen = getBoolean("successScreen")
        }

        return createView(inflater, contentView, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSuccessScreen)
            presenter.trackUnsubscribeSuccessView()
        else
            presenter.trackUnsubscribeFailView()

        view.findViewById<Button>(R.id.btnPrimary).setOnClickListener {
            deeplinkListener.closeActivity()
        }

        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        // Glide loads the drawable resource id into the icon and shows the platform info icon
        // until the load completes.
        com.bumptech.glide.Glide.with(ivIcon).load(getImageIcon())
            .placeholder(android.R.drawable.ic_menu_info_details)
            .into(ivIcon)

        view.findViewById<TextView>(R.id.tvTitle).text = getSuccessTitle()
        view.findViewById<TextView>(R.id.tvMessage).text = getSuccessMessage()
        view.findViewById<Button>(R.id.btnPrimary).text = getButtonString()
        view.findViewById<TextView>(R.id.tvTimestamp).apply {
            // Only the failure screen shows the timestamp, but its text is formatted from the
            // current time in both modes.
            visibility = if (isSuccessScreen) View.GONE else View.VISIBLE
            text = DateTimeFormatUtils.formatPattern(ZonedDateTime.now(), "d MMM, h.mma")
        }
    }

    private fun getImageIcon(): Int {
        return if (isSuccessScreen)
            R.drawable.tick_success
        else R.drawable.failed
    }

    /**
     * Returns the title as read in onCreateView, which is also shown on the failure screen; it is
     * null when no arguments were given.
     */
    private fun getSuccessTitle(): String? {
        return title
    }

    private fun getSuccessMessage(): String? {
        return description
    }

    /**
     * Only the label depends on the mode; the click always calls closeActivity.
     */
    private fun getButtonString(): String {
        return if (isSuccessScreen)
            getString(R.string.continue_)
        else getString(R.string.sphere_topup_fail_button)
    }

    companion object {
        /**
         * The Bundle is stored unchanged as the fragment's arguments; the keys read from it are
         * titleString, descString and successScreen.
         */
        fun newInstance(data: Bundle?): OrderCancelSuccessFragment {
            return OrderCancelSuccessFragment().apply {
                arguments = data
            }
        }

        val defaultCode = 0
    }
}
