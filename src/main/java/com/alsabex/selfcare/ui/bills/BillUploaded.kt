/*
 * The upload confirmation page is built from the bundle given to newInstance, which is used as the
 * arguments as it is. "title" sets the toolbar, and "message" fills a plain text view.
 */
package com.alsabex.selfcare.ui.bills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment

/**
 * Confirms a bill upload: shows the result's title and message, as the upload result bundle
 * carries them under "title" and "message".
 */
class BillUploaded : BaseFragment() {

    /**
     * Without a title, the bill history title is used instead.
     */
    override fun getToolbarTitle(): String = arguments?.getString("title") ?: getString(R.string.bill_history_fragment_title)

    override fun getScreenName(): String? = TAG

    override fun getStartupMessage(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // A missing message leaves the text empty.
            text = arguments?.getString("message")
        }

    companion object {
        /**
         * This value also serves as the screen name.
         */
        val TAG: String = BillUploaded::class.java.simpleName

        fun newInstance(args: Bundle): BillUploaded {
            val fragment = BillUploaded()
            fragment.arguments = args
            return fragment
        }
    }
}
