/*
 * Offers a list of perks fetched for a churn type chosen by a boolean argument, and lets the user
 * pick one before submitting. newInstance stores the flag in the arguments, and onViewCreated
 * reads it before the toolbar is bound. onViewCreated then sets up the button, the click handler
 * and the list, and calls onLoadingHide to fetch perks. Choosing a perk stores its id and title,
 * enables submit and logs instrumentation. The fetch subscription lives in disposables until
 * onDestroy.
 */
package com.alsabex.selfcare.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.canceltermination.pager.util.InstrumentationMapper
import app.rx.createDelayedTimer
import map.FragmentNavigator
import options.OptionAdapter
import org.koin.android.ext.android.inject
import app.rewards3.RewardsFetcher
import app.shop2.BooleanCallback

class CancelTerminationFragment : BaseFragment(), BaseFragment.LoadingCallback {

    /**
     * Holds the perk fetch subscription; it is disposed in onDestroy, not when the view is
     * destroyed.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val perkService by inject<RewardsFetcher>()
    val instrumentation by inject<BooleanCallback>()
    /**
     * Set only if the attaching context implements FragmentNavigator; while null, the result
     * handler skips navigation.
     */
    private var host: FragmentNavigator? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mCirclesCancelTerminationView: View
    var pageRedirection: Boolean = false
    /**
     * Built in onCreateView from the inflated layout, so every view access below needs
     * onCreateView to have run.
     */
    lateinit var mItemHolder: ItemHolder

    /**
     * Null until the user taps a perk, then overwritten on each later tap.
     */
    var selectedPerkId: String? = null
    var selectedPerkTitle: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the follow-up screen sends the host back to this flow
        if (resultCode == 1031 && requestCode == 1396) {
            host?.apply {
                createFragment(1001, false, null)
            }
        }
        timber.log.Timber.tag("onActivityResult").d("BACK PRESS IN CancelTerminationFragment")
    }

    // Loads the perks for the current churn type and fills the list
    override fun onLoadingHide() {
        // true gives "reactive", false gives "proactive"; the string is the only input to
        // getPerks.
        val churnType = if (pageRedirection) "reactive" else "proactive"
        disposables.add(
            perkService.getPerks(churnType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(createDelayedTimer(0L, 1))
                .subscribe({ payload ->
                    if (payload.first == null && payload.second == null) {
                        handleError(null)
                    } else if (payload.first?.isNotEmpty() == true) {
                        val optionAdapter = OptionAdapter(
                            payload.first!!,
                            { perkId, perkTitle ->
                                selectedPerkId = perkId
                                selectedPerkTitle = perkTitle
                                // Submit becomes usable only through this callback once a perk is
                                // picked.
                                mItemHolder.submitButton.isEnabled = true
                                logInstrumentation(InstrumentationMapper.LOGGING_FOR_PERK)
                            })
                        mItemHolder.recyclerView.adapter = optionAdapter
                        // A null second yields null, and a blank one yields true, so only a
                        // non-blank greeting replaces the default message set in onViewCreated.
                        if (payload.second?.isNullOrBlank() == false) {
                            mItemHolder.greetingText.text = payload.second!!
                        }
                        showContent()
                        // Swaps the loading container for the content container only after the
                        // adapter and greeting are in place.
                        mItemHolder.progressContainer.visibility = View.GONE
                        mItemHolder.rootContainer.visibility = View.VISIBLE
                    }
                }, {
                    // Any error that reaches the subscriber, after retryWhen, ends in the same
                    // handleError(null) as an empty payload.
                    handleError(null)
                })
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            host = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mCirclesCancelTerminationView = inflater.inflate(R.layout.fragment_termination_revoke, container, false)
        mItemHolder = ItemHolder(mCirclesCancelTerminationView)
        // Passes this as the LoadingCallback, alongside the layout inflated above.
        return createView(inflater, mCirclesCancelTerminationView, container, false, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key reads as false, so a fragment built without newInstance takes the
            // proactive path. Read before super binds the toolbar, whose title follows the flag.
            pageRedirection = it.getBoolean(PAGE_REDIRECTION_KEY)
        }
        super.onViewCreated(view, savedInstanceState)
        // The redirected path keeps the button text from the layout; only the proactive path
        // overrides it.
        if (!pageRedirection) {
            mItemHolder.submitButton.text = getString(R.string.proactive_churn_select_perk_btn)
        }
        timber.log.Timber.tag("REDIRECT_TO_PRO_CHURN").d(pageRedirection.toString())
        val message = getString(R.string.termination_perk_message)
        // Default greeting, shown until a fetch returns a non-blank one.
        mItemHolder.greetingText.text = message
        // Submit starts the claim dialog of this path (CancelTerminationDialog when redirected,
        // else ProactiveChurnDialog) with the picked perk, for request 1396.
        mItemHolder.submitButton.setOnClickListener(app.ui.click2.ViewClickHandler(this, 9))
        mItemHolder.recyclerView.layoutManager = LinearLayoutManager(activity)
        // A fresh fetch starts each time the view is created, adding another disposable to the
        // same container.
        onLoadingHide()
        logInstrumentation(InstrumentationMapper.LOGGING_FOR_PAGE)
    }

    override fun getScreenName() = "CancelTerminationFragment"

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels an in-flight fetch so its callbacks no longer run.
        disposables.dispose()
    }

    /**
     * Sends each key to one BooleanCallback method with the current flag; any other key is
     * ignored.
     */
    fun logInstrumentation(instrumentationKey: InstrumentationMapper) {
        when (instrumentationKey) {
            InstrumentationMapper.LOGGING_FOR_PAGE -> instrumentation.onVisibilityChanged(pageRedirection)
            InstrumentationMapper.LOGGING_FOR_CANCEL_BUTTON -> instrumentation.onSelectedChanged(pageRedirection)
            InstrumentationMapper.LOGGING_FOR_PERK -> instrumentation.onEnabledChanged(pageRedirection)
            else -> {}
        }
    }

    override fun getToolbarTitle(): String {
        // Read while the toolbar is bound, which is why the flag is loaded before
        // super.onViewCreated.
        return if (pageRedirection) getString(R.string.cancel_termination_title) else getString(R.string.proactive_churn_page_title)
    }

    override fun getStartupMessage(): String {
        return "cancel_termination"
    }

    class ItemHolder(view: View) {
        /**
         * Each lookup needs the id to exist in fragment_termination_revoke with the declared view
         * type.
         */
        val submitButton: TextView = view.findViewById(R.id.btn_submit)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)
        val greetingText: TextView = view.findViewById(R.id.greeting_text)
        val progressContainer: LinearLayout = view.findViewById(R.id.progress_container)
        val rootContainer: LinearLayout = view.findViewById(R.id.root_container)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private const val PAGE_REDIRECTION_KEY = "page_redirection"
        private const val PERK_ID_KEY = "perk_id"
        private const val PERK_TITLE_KEY = "perk_title"

        @JvmStatic
        fun newInstance(redirectToProactiveChurn: Boolean) = CancelTerminationFragment()
            .apply {
                // The only place the flag is written, so fragments built without newInstance carry
                // no key.
                arguments = Bundle().apply {
                    putBoolean(PAGE_REDIRECTION_KEY, redirectToProactiveChurn)
                }
            }
    }
}
