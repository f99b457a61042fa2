/*
 * Shows a help screen as a two-column grid of help sections supplied by a view model, and turns
 * item taps into screen navigation, tracked actions or view-model requests. Subscriptions to the
 * view model's subjects are added in onResume and cleared in onPause, so their events are handled
 * only between those two calls. Navigation and action tracking come from the host activity, and
 * only when it implements the matching interfaces at attach time. An error code of 2056 opens a
 * resume-chat dialog, which reports back through onActivityResult with request 1204; the answer
 * there decides which chat screen opens.
 */
package com.alsabex.selfcare.help

import app.analytics2.IActionTypeController
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.help.api.HelpApi
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.model.HelpContactUsItem
import com.alsabex.selfcare.model.HelpFeaturedItems
import com.alsabex.selfcare.model.HelpHeaderItem
import com.alsabex.selfcare.model.HelpPortinStatusItem
import com.alsabex.selfcare.model.HelpSearchItem
import com.alsabex.selfcare.model.HelpSettingsItem
import com.alsabex.selfcare.ui.fragment.BaseFragment
import decorations.SpacingItemDecoration
import io.reactivex.disposables.CompositeDisposable
import app.help2.HelpSectionAdapter
import app.help2.HelpSpanSizeLookup
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.AppConfig
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import ui.dialog2.SphereMessageDialog
import app.payment.prefs.SupportDetails
import app.help3.HelpTracker
import app.animation.AppUtils

class IntlHelpFragment : BaseFragment() {
    private val viewModel: HelpViewModel by viewModel()
    private val userPreferences: UserPreferences by inject()
    private val userInfo: AppConfig by inject()
    private val featureFlags: HelpApi by inject()
    /**
     * Used here only for tracking: the screen view in onViewCreated, search taps, and taps on
     * port-in status items.
     */
    private val portinViewModel: HelpTracker by inject()
    lateinit var progressBar: ProgressBar
    lateinit var rvHelpSettingsList: RecyclerView
    /**
     * Stays null unless the host activity implements FragmentNavigator; every call goes through
     * ?., so navigation is skipped when there is no host navigator.
     */
    var listener: FragmentNavigator? = null
    /**
     * Set only when the host activity implements IActionTypeController; otherwise tracked actions
     * are dropped.
     */
    var tracker: IActionTypeController? = null
    /**
     * Cleared rather than disposed in onPause, so the same container can take new subscriptions on
     * the next onResume.
     */
    @JvmField val disposables = CompositeDisposable()
    private val accountInfo: SecurePreferences by inject()
    lateinit var helpAdapter: HelpSectionAdapter
    /**
     * Created in onCreateView and consulted by the "callback" item, which starts a call only when
     * no callback is recent.
     */
    @JvmField var chatHelper: SupportDetails? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) listener = context
        if (context is IActionTypeController) tracker = context
    }

    override fun onResume() {
        super.onResume()
        disposables.add(viewModel.searchSubject.hide().subscribe { showToast(it) })
        // The progress bar is hidden before the ticket result is passed on, so it never stays
        // visible after tickets arrive.
        disposables.add(viewModel.ticketsSubject.hide().subscribe { progressBar.visibility = View.GONE; app.mapping2.ResultConsumer(this, 4).accept(it) })
        disposables.add(viewModel.errorSubject.hide().subscribe {
            // Events that arrive while the fragment is not resumed are ignored, so no dialog or
            // screen is opened from a paused state.
            if (isResumed) {
                // 2056 asks whether a recent chat should be resumed before opening it
                if (it == 2056) {
                    showChatConfirmationDialog()
                } else {
                    listener?.createFragment(it, false, viewModel.savedState)
                }
            }
        })
        disposables.add(viewModel.actionSubject.hide().subscribe { tracker?.onAction(it) })
        viewModel.progressVisibility.observe(viewLifecycleOwner, Observer {
            // Any value other than VISIBLE hides the bar, so INVISIBLE is treated as GONE.
            progressBar.visibility = if (it == View.VISIBLE) View.VISIBLE else View.GONE
        })
    }

    private fun showChatConfirmationDialog() {
        val dialog = SphereMessageDialog.make {
            title = getString(R.string.resume_chat_title)
            message = getString(R.string.chat_dialog_message, accountInfo.firstName)
            positiveText = getString(R.string.continue_)
            negativeText = getString(R.string.rate_dialog_no_thanks)
        }
        // Targeting this fragment with request 1204 sends the user's choice to onActivityResult.
        // The "SphereDialogFragment" tag is what that method later uses to find and dismiss the
        // dialog.
        dialog.setTargetFragment(this, 1204)
        app.util.AppUtils.showDialogIfAdded(this, dialog, "SphereDialogFragment", null, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1204 is the result of the resume-chat confirmation dialog
        if (requestCode == 1204) {
            // Confirming opens screen 2001 with the view model's saved state. Any other result,
            // including a cancel, takes the decline branch.
            if (resultCode == Activity.RESULT_OK) {
                listener?.createFragment(2001, false, viewModel.savedState)
            } else {
                // Declining zeroes the stored last chat time and resets the chat SDK's identity
                // before screen 20002 opens.
                userPreferences.putLong2("last_chat_time", 0L)
                zendesk.chat.Chat.INSTANCE.resetIdentity()
                listener?.createFragment(20002, false, viewModel.savedState)
            }
            (parentFragmentManager.findFragmentByTag("SphereDialogFragment") as DialogFragment?)?.dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chatHelper = SupportDetails(context)
        // The view model is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        return inflater.inflate(R.layout.layout_intl_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.pbProgress)
        rvHelpSettingsList = view.findViewById(R.id.help_settings_list)
        // Click callback from the adapter: each item class, and for settings items their type
        // string, maps to one response. Items that match no branch are ignored.
        helpAdapter = HelpSectionAdapter { menuItem, position ->
            when (menuItem) {
                is HelpSettingsItem -> {
                    // The type must be non-null. A type that matches no listed string falls
                    // through with no effect.
                    when(menuItem.data.type!!) {
                        "faq" -> listener?.createPageFragment(2011, false)
                        "live_chat" -> {
                            showToast("Help - Live Chat")
                            listener?.createPageFragment(13001, false)
                        }
                        "voicemail" -> listener?.createPageFragment(2018, false)
                        "support_tickets" -> {
                            viewModel.getMyTickets()
                        }
                        "popup" -> {
                            tracker?.onAction(menuItem.data.action)
                        }
                        "web_view" -> tracker?.onAction(menuItem.data.action)

                        "email" -> tracker?.onAction(menuItem.data.action)
                        "speed_test" -> listener?.createPageFragment(5005, false)
                        "network_diagnosis" -> {
                            listener?.createPageFragment(2023, false)
                            ClickStreamTracker.trackResource(R.string.network_diagnosis_widget_id, ViewIdentifierType.uuid, UserAction.click,
                                    continuations = listOf(R.string.help_page_id))
                        }
                        "callback" -> {
                            // The call dialog is offered only when the helper reports no recent
                            // callback; its button only dismisses the dialog.
                            if (!chatHelper?.isCallbackRecent()!!) {
                                AppUtils.callBack(activity, userInfo.phoneNumber, DialogInterface.OnClickListener { dialog, which ->
                                    (dialog as androidx.appcompat.app.AlertDialog).dismiss()
                                })
                            }
                        }
                    }
                }
                is HelpFeaturedItems -> tracker?.onAction(menuItem.data.action)
                is HelpHeaderItem -> if (position > 0) listener?.createPageFragment(2011, false)
                is HelpSearchItem -> {
                    portinViewModel.trackSearchClick()
                    listener?.createPageFragment(2053, false)
                }
                is HelpContactUsItem -> viewModel.onContactUsClicked(menuItem.action!!)
                is HelpResponse.Item -> {
                    viewModel.onSmartAction(menuItem.action)
                }
                is HelpPortinStatusItem -> {
                    // A missing status is tracked as an empty string, so the tracking call always
                    // gets a value.
                    portinViewModel.trackButtonClick(menuItem.data.status ?: "")
                    tracker?.onAction(menuItem.data.action)
                }
            }
        }
        // A null section list becomes empty, and the whole list is rebound on every update.
        viewModel.sectionsLiveData.observe(viewLifecycleOwner, Observer { helpAdapter.items = it ?: emptyList(); helpAdapter.notifyDataSetChanged() })
        rvHelpSettingsList.addItemDecoration(SpacingItemDecoration(activity, R.dimen.typing_indicator_diameter))

        val gridLayoutManager = GridLayoutManager(activity, 2)
        // The span size lookup is given this fragment to decide how many of the two columns each
        // row spans.
        gridLayoutManager.spanSizeLookup = HelpSpanSizeLookup(this)
        rvHelpSettingsList.layoutManager = gridLayoutManager
        rvHelpSettingsList.adapter = helpAdapter
        portinViewModel.trackTelcoView()
    }

    /**
     * The title comes from the "toolbar_title" argument when present, with the customer-support
     * string as the fallback.
     */
    public override fun getToolbarTitle(): String = arguments?.getString("toolbar_title") ?: getString(R.string.screen_customer_support)

    public override fun getScreenName(): String = "IntlHelpFragment"

    override fun getStartupMessage(): String = "Help"

    companion object {
        const val NONE = 0
        /**
         * A screen code from the view model, acted on only while resumed: 2056 asks whether a
         * recent chat should be resumed, any other code opens that screen.
         */
        @JvmStatic
        fun handleViewModelEvent(fragment: IntlHelpFragment, code: Int?) {
            if (fragment.isResumed) {
                if (code == 2056) {
                    fragment.showChatConfirmationDialog()
                } else {
                    fragment.listener?.createFragment(code!!, false, fragment.viewModel.savedState)
                }
            }
        }
    }
}
