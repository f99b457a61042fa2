/*
 * Shows a deactivation screen whose button labels, description, feedback labels and terms list
 * come from the `deactivation` block of the remote `Product` config, and whose two buttons are
 * enabled only while the view model's `isLoading` is not true. The deactivate button opens a
 * confirmation dialog, and the other button finishes the host activity. One dialog callback,
 * `onClick`, serves both the confirmation and the error dialog, so the `isConfirmDialog` flag
 * decides whether a press starts polling and opens page 1001. View model LiveData also drive the
 * progress bar, the error dialogs and the analytics events.
 */
package com.alsabex.selfcare.sweetner.circlesinfinite.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.instrumentation.ClickStreamTracker
import app.ui.billing.InfiniteCirclesAdapter
import app.ui.billing.InfiniteItem
import app.ui.billing.TermsTextItem
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.fragment.BaseFragment
import config.Product
import config.ServiceLocator
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment acts as the primary-button handler for every dialog it launches and as the terms
 * listener for its adapter.
 */
class CirclesInfiniteDeactivateFragment : BaseFragment(), CustomDialog.DialogConfig.ButtonClickHandler,
    InfiniteCirclesAdapter.TermsListener {

    /**
     * Resolved from ServiceLocator on first access, which happens in initViews.
     */
    private val remoteConfig: Product by lazy {
        ServiceLocator.get(Product::class.java)
    }

    private lateinit var viewAdapter: InfiniteCirclesAdapter
    private var listener: FragmentNavigator? = null
    /**
     * Records which dialog is on screen for onClick: the deactivate click sets it to true, and an
     * error message sets it to false. Since one handler serves both dialogs, the last assignment
     * wins.
     */
    private var isConfirmDialog = false

    /**
     * Filled from the "combo_id" argument, or "" when the key or the arguments are missing, so
     * after initViews it is never null.
     */
    @JvmField var comboId: String? = null
    var premiumProductId: String? = null

    val viewModel: CirclesInfiniteViewModel by viewModel()

    companion object {
        const val DEFAULT_CODE = 0

        // A null bundle leaves arguments null, so comboId and premiumProductId both become "".
        fun newInstance(bundle: Bundle?): CirclesInfiniteDeactivateFragment {
            val myFragment = CirclesInfiniteDeactivateFragment()
            myFragment.arguments = bundle
            return myFragment
        }
    }

    /**
     * Stays null when the host is not a FragmentNavigator; onClick then starts polling but does
     * not navigate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentNavigator
    }

    /**
     * Re-reads the ids only when params has entries; a missing key yields "", not null.
     */
    override fun onBackNavigated() {
        if (!params.isEmpty) {
            comboId = params.getString("combo_id") ?: ""
            premiumProductId = params.getString("premium_product_id") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_circles_infinte_deactivate, container, false)
        // The inflated layout is passed to BaseFragment.createView, and its return value becomes
        // the fragment's view.
        return createView(inflater, view, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buttonDeactivate: TextView = view.findViewById(R.id.tv_circles_infinite_deactivate)
        val buttonNoDeactivate: TextView =
            view.findViewById(R.id.tv_circles_infinite_downgrade)
        val progressView: ProgressBar = view.findViewById(R.id.progress_bar_deactivate)

        // initViews runs first because it creates the adapter that is bound to
        // viewModel.isLoading; the observers are attached after it.
        initViews(view, buttonDeactivate, buttonNoDeactivate)
        loadData(buttonDeactivate, buttonNoDeactivate)
        setListeners(buttonDeactivate, buttonNoDeactivate, progressView)
    }

    private fun initViews(view: View, buttonDeactivate: TextView, buttonNoDeactivate: TextView) {
        val desc: TextView = view.findViewById(R.id.tvDesc)
        val termsView: RecyclerView = view.findViewById(R.id.terms)
        val feedbackInput: EditText = view.findViewById(R.id.etFeedback)
        val feedbackTitle: TextView = view.findViewById(R.id.tvFeedbackTitle)

        ClickStreamTracker.trackResource(
            R.string.xp_deactivation_visit,
            ViewIdentifierType.unlimitedXP,
            UserAction.viewLoaded
        )
        val deactivation = remoteConfig.deactivation
        // With no deactivation config, the buttons keep their layout text and the feedback views
        // keep their layout visibility.
        if (deactivation != null) {
            buttonDeactivate.text = deactivation.deactivateButtonText
            buttonNoDeactivate.text = deactivation.downgradeButtonText

            desc.text = deactivation.description
            feedbackInput.visibility = View.VISIBLE
            feedbackTitle.visibility = View.VISIBLE
            // A missing feedback block sets the text to null.
            feedbackTitle.text = deactivation.feedback?.title
            feedbackTitle.hint = deactivation.feedback?.hint
        }

        comboId = arguments?.getString("combo_id") ?: ""
        premiumProductId = arguments?.getString("premium_product_id") ?: ""

        val dataSet = remoteConfig.deactivation
        val termList = ArrayList<InfiniteItem>()
        // Null terms leave the list empty; otherwise each term is wrapped in a TermsTextItem, in
        // config order.
        dataSet?.terms?.forEach { termList.add(TermsTextItem(it)) }

        // The adapter receives the same isLoading LiveData that loadData observes.
        viewAdapter =
            InfiniteCirclesAdapter(
                termList,
                viewModel.isLoading,
                this
            )

        termsView.layoutManager = LinearLayoutManager(activity)
        termsView.adapter = viewAdapter
    }


    private fun loadData(buttonDeactivate: TextView, buttonNoDeactivate: TextView) {
        // The check `!= true` means null and false both enable the buttons; only true disables
        // them.
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                buttonDeactivate.isEnabled = isLoading != true
                buttonNoDeactivate.isEnabled = isLoading != true
            }
        )
    }

    private fun setListeners(
        buttonDeactivate: TextView,
        buttonNoDeactivate: TextView,
        progressView: ProgressBar
    ) {
        ClickStreamTracker.trackResource(
            R.string.xp_deactivation_visit,
            ViewIdentifierType.unlimitedXP,
            UserAction.viewLoaded
        )
        buttonDeactivate.setOnClickListener {
            // The flag is set before the dialog opens, so the press that confirms it is routed to
            // the deactivation branch of onClick.
            isConfirmDialog = true
            showDialog(
                getString(R.string.confirm_deactivate),
                getString(R.string.confirm_deactivate_text),
                getString(R.string.confirm_deactivate)
            )
        }
        buttonNoDeactivate.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            activity?.finish()
        }

        // Any emission starts polling; the emitted value is ignored.
        viewModel.confirmPopup.observe(
            viewLifecycleOwner,
            Observer { viewModel.startPolling() }
        )

        viewModel.messageEvent.observe(
            viewLifecycleOwner,
            Observer<String?> { message ->
                if (message != null) {
                    // Cleared so that pressing "close" on the error dialog does not trigger the
                    // deactivation branch.
                    isConfirmDialog = false
                    showDialog(getString(R.string.oops), message, getString(R.string.close))
                }
            }
        )

        // intState shows the progress bar and submitResult hides it; both ignore the emitted
        // value.
        viewModel.intState.observe(
            viewLifecycleOwner,
            Observer { progressView.visibility = View.VISIBLE }
        )
        viewModel.submitResult.observe(
            viewLifecycleOwner,
            Observer { progressView.visibility = View.GONE }
        )

        viewModel.eventSignal.observe(
            viewLifecycleOwner,
            Observer<Any> { eventRes ->
                ClevertapUtils.trackEvent(eventRes as? Int ?: return@Observer, null)
            }
        )
    }

    /**
     * The dialog has a single primary button whose handler is this fragment, so pressing it calls
     * onClick.
     */
    fun showDialog(title: String, message: String, positiveBtn: String) {
        val builder = CustomDialog.DialogConfig().apply {
            centered = true
            this.title = title
            this.description = message
            primaryText = positiveBtn
            primaryHandler = this@CirclesInfiniteDeactivateFragment
        }

        builder.launch(context)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.circles_infinite_deactivate_title)
    }

    override fun onTermsClick(zendeskArticleId: String) {
        //nothing to do
    }

    override fun getScreenName(): String {
        return "CirclesInfiniteDeactivateFragment"
    }

    override fun getStartupMessage(): String {
        return "CirclesInfiniteDeactivateFragment"
    }

    override fun onClick(
        customDialog: CustomDialog?,
        view: View?
    ): Boolean {
        // Every positive-button press lands here, including the "oops" error dialog; only the
        // deactivation confirmation starts polling and opens page 1001.
        if (isConfirmDialog) {
            // Polling starts before navigation, so it runs even when listener is null.
            viewModel.startPolling()
            listener?.createPageFragment(1001, false)
        }
        return true
    }

}
