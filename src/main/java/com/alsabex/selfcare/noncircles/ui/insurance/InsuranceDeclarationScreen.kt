/*
 * Shows a policy declaration and its terms taken from the InsuranceSummaryData passed under
 * "summary_data", together with a continue button. onCreate reads the data and falls back to empty
 * strings, so both texts are set even when the arguments or their fields are missing.
 * onViewCreated writes the texts into their views, makes the declaration scroll inside its own
 * TextView, and sends continue taps to ClickDispatcherB(this, 4).
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ClickDispatcherB
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import insurance3.InsuranceSummaryData
import map.FragmentNavigator

class InsuranceDeclarationScreen : BaseFragment() {

    var summaryData: InsuranceSummaryData? = null
    var listener: FragmentNavigator? = null
    /**
     * Declared lateinit, but onCreate always assigns both strings, at worst to "".
     */
    private lateinit var policyTerms: String
    private lateinit var policyDeclaration: String

    // Views
    private val declarationView: TextView? by lazy { view?.findViewById<TextView>(R.id.policy_declaration) }
    /**
     * A lazy view holds on to its first lookup. The first read happens in onViewCreated, where
     * view is already set, so these fields keep the views from that first view tree.
     */
    private val termsView: TextView? by lazy { view?.findViewById<TextView>(R.id.policy_terms) }
    private val continueButton: TextView? by lazy { view?.findViewById<TextView>(R.id.continue_button) }

    companion object {

        private const val DEFAULT_VALUE = 0

        fun newInstance(bundle: Bundle?): InsuranceDeclarationScreen {
            val fragment = InsuranceDeclarationScreen()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements FragmentNavigator.
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        summaryData = arguments?.getParcelable<InsuranceSummaryData>("summary_data")
        // Falls back to "" when the summary or the field is null.
        policyTerms = summaryData?.policyTerms ?: ""
        policyDeclaration = summaryData?.policyDeclaration ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_insurance_declaration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        declarationView?.text = policyDeclaration
        // This lets the TextView scroll its own text when it runs longer than the view's height.
        declarationView?.movementMethod = ScrollingMovementMethod()

        termsView?.text = policyTerms
        // Continue taps are sent to ClickDispatcherB with this fragment and action code 4.
        continueButton?.setOnClickListener(ClickDispatcherB(this, 4))

    }

    override fun getToolbarTitle(): String {
        return getString(R.string.declaration_title)
    }

    override fun getScreenName(): String {
        return "InsuranceDeclarationFrgmnt"
    }

    override fun getStartupMessage(): String {
        return "Insured Declaration screen"
    }

}
