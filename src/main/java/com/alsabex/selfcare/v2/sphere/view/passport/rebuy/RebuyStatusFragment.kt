/*
 * Shows how a passport rebuy ended: onViewCreated reads the boolean status argument once and picks
 * the title and the label strings from it. The button's click listener is attached in the same
 * pass, and the base class's createView wraps the layout before any of this runs.
 */
package com.alsabex.selfcare.v2.sphere.view.passport.rebuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.listeners.ClickDispatcher
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment

/**
 * Result screen of a passport rebuy: "x-status" in the arguments tells whether the order went
 * through. Its button hands result code 16 back to the parent fragment, which then reloads.
 */
class RebuyStatusFragment : BaseFragment() {

    override fun getStartupMessage(): String = TAG

    override fun getScreenName(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.fragment_sphere_rebuy_status, container, false)
        return createView(inflater, contentView, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key and missing arguments both read as false, so the failure texts show; for
        // example, newInstance(null) gives the error title and the fail label.
        val success = arguments?.getBoolean("x-status") ?: false
        view.findViewById<TextView>(R.id.rebuy_status_title).setText(
            if (success) R.string.sphere_rebuy_status_success_title else R.string.sphere_loader_error_title)
        view.findViewById<TextView>(R.id.rebuy_status_label).setText(
            if (success) R.string.sphere_rebuy_status_success_label else R.string.sphere_rebuy_status_fail_label)
        view.findViewById<Button>(R.id.rebuy_status_button).setOnClickListener(ClickDispatcher(this, 15))
    }

    companion object {
        /**
         * Both getStartupMessage and getScreenName return this value.
         */
        const val TAG = "RebuyStatusFrag"

        @JvmStatic
        fun newInstance(bundle: Bundle?) = RebuyStatusFragment().apply { arguments = bundle }
    }
}
