/*
 * Shows the account's bills as a list driven by BillsViewModel. Creating the view starts
 * refreshBills, which fetches the bills summary, saves it, sets timestamp and then reloads the
 * saved visible bills into the bills LiveData. onViewCreated ties each LiveData to the adapter,
 * the progress bar, the empty view, error dialogs or the host activity. Some observers chain
 * requests: a new billId fetches its history, and a new dateInput downloads that bill's file. The
 * host activity must implement both FragmentNavigator and IActionTypeController, because the
 * adapter is built with both listeners.
 */
package com.alsabex.selfcare.ui.bills

import app.analytics2.IActionTypeController
import app.callbacks4.BillsAdapter
import app.billing.analytics.BillsAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.bills2.BillsItem
import com.alsabex.api.model.common.Action
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.binding.ProgressListBinding
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.UserPreferences
import remoteconfig.RemoteConfig
import config.ServiceLocator

class IntlBillFragment : BaseFragment() {

    /**
     * Koin supplies the view model. onCreateView also adds it to the fragment's own lifecycle, not
     * to the view's.
     */
    val viewModel: BillsViewModel by viewModel()

    val tracker: BillsAnalytics by inject()

    val accountHelper: UserPreferences by inject()

    /**
     * Resolved from ServiceLocator on first read, not when the fragment is constructed.
     */
    val remoteConfig: RemoteConfig by lazy { ServiceLocator.get(RemoteConfig::class.java) }

    /**
     * Stays null until the end of onViewCreated, so every observer reaches it with a null-safe
     * call.
     */
    var adapter: BillsAdapter? = null
    /**
     * Both strings are set in onViewCreated. A read before then, such as a failure result in
     * onActivityResult, throws UninitializedPropertyAccessException.
     */
    lateinit var genericErrorMessage: String
    lateinit var genericErrorTitle: String
    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null and the
     * adapter construction fails.
     */
    var callback: FragmentNavigator? = null
    @JvmField var hostListener: IActionTypeController? = null
    var binding: ProgressListBinding? = null

    override fun getToolbarTitle(): String = getString(R.string.onboarding_bills)

    override fun getScreenName() = "IntlBillFragment"

    override fun getStartupMessage(): String = "IntlBillFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 1905, result 1906 refreshes, 1907 shows an error and 1908 shows the loader;
        // any other result is ignored. Requests 2000 and 7717 refresh only on RESULT_OK, and every
        // other request goes to the superclass.
        when (requestCode) {
            1905 -> when (resultCode) {

                1906 -> {
                    viewModel.refreshBills()
                }
                1907 -> {
                    val extras = data?.extras
                    if (extras != null) {
                        val throwable = extras.getSerializable("result_throwable") as? GeneralServiceException
                        // A GeneralServiceException in the extras becomes a popup action with a
                        // quit button, sent to the host. A missing or differently typed throwable
                        // falls through to a plain dialog.
                        if (throwable != null) {
                            hostListener?.onAction(
                                    Action("popup", Action.Data(
                                            popup = Action.Popup(
                                                    button = Action.Button(
                                                            null, Action("quit", null)
                                                    ),
                                                    title = throwable.title,
                                                    description = throwable.message
                                            )
                                    )), null
                            )
                        } else {
                            // Falls back to the generic title when the extras lack the key; the
                            // message on the next step works the same way.
                            val title = extras.getString(
                                    "result_failure_title", genericErrorTitle
                            )

                            val message = extras.getString(
                                    "result_failure_message", genericErrorMessage
                            )

                            // A detached fragment has no context, so no dialog is shown.
                            context?.let {
                                CustomDialog.DialogConfig().apply {
                                    this.title = title
                                    this.message = message
                                }.launch(it)
                            }
                        }
                    }
                }
                1908 -> {
                    // Only raises loading; it drops again in the doFinally of the next loading
                    // request, such as loadBills.
                    viewModel.showLoading()
                }
            }
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.refreshBills()
                }
            }
            7717 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.refreshBills()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            callback = context
        }
        if (context is IActionTypeController) {
            hostListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycle.addObserver(viewModel)
        // Inflated with no parent, so no parent layout params are applied to the root.
        binding = ProgressListBinding.inflate(inflater, null, false)
        // Runs on every view creation, including creation again after the view is destroyed.
        viewModel.refreshBills()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        genericErrorMessage = getString(R.string.dialog_error_message_unknown)
        genericErrorTitle = getString(R.string.dialog_error_title)

        viewModel.bills.observe(viewLifecycleOwner, Observer<List<BillsItem>> { items ->
            items?.let {
                // Replaces the adapter's whole list with the visible bills that loadBills posted.
                adapter?.swap(it)
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding?.progressBar?.visibility = View.VISIBLE
            } else {
                binding?.progressBar?.visibility = View.GONE
            }
        })
        viewModel.empty.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding?.listEmpty?.visibility = View.VISIBLE
            } else {
                binding?.listEmpty?.visibility = View.GONE
            }
        })
        viewModel.apply {

            timestamp.observe(viewLifecycleOwner, Observer<Long> {
                // timestamp changes after each successful summary save, so every row is bound
                // again.
                adapter?.notifyDataSetChanged()
            })

            refreshing.observe(viewLifecycleOwner, Observer<Boolean> { refreshing ->
                if (refreshing == true) {
                    binding?.itemList?.scrollToPosition(0)
                }
            })
            popupAction.observe(viewLifecycleOwner, Observer<Action> { action ->
                action?.let {
                    hostListener?.onAction(it, null)
                }
            })
            // The view model posts only failures here, so the success flag is always false. The
            // dialog uses the throwable's message, or the generic one when that is null.
            resultEvent.observe(viewLifecycleOwner, Observer<Pair<Boolean, Throwable>> { (succeeded, throwable) ->
                if (!succeeded) {
                    context?.let {
                        CustomDialog.DialogConfig().apply {
                            title = genericErrorTitle
                            message = throwable.message ?: genericErrorMessage
                        }.launch(it)
                    }
                }
            })
            billId.observe(viewLifecycleOwner, Observer<String> { selectedBillId ->
                if (selectedBillId != null) {
                    // fetchBillHistory reads billId itself and returns early when it is null.
                    viewModel.fetchBillHistory()
                }
            })
            dateInput.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // downloadBillFile treats the second value as epoch milliseconds and formats
                    // it as yyyy-MM-dd in the device zone. For example, "0" in a UTC zone becomes
                    // "1970-01-01".
                    viewModel.downloadBillFile()
                }
            })

            errorRes.observe(viewLifecycleOwner, Observer<Int> { res ->
                if (res != null) {
                    context?.let {
                        CustomDialog.DialogConfig().apply {
                            title = genericErrorTitle
                            // res is a string resource id, resolved here against the fragment's
                            // resources.
                            message = getString(res)
                        }.launch(it)
                    }
                }
            })
            toastMessage.observe(viewLifecycleOwner, Observer<String> { message ->
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            })
            billHistory.observe(viewLifecycleOwner, Observer {
                // An empty or null history leaves the adapter's current history in place.
                if (!it.isNullOrEmpty()) {
                    adapter?.setBillHistory(it)
                }
            })
            billFile.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    adapter?.setBillFile(it)
                }
            })
            // A downloaded bill opens as a PDF.
            billFile.observe(viewLifecycleOwner, app.discover2.LiveDataObserver(this@IntlBillFragment, 4))
            payBill.observe(viewLifecycleOwner, app.ui.observers.ObserverCallback(this@IntlBillFragment, 3))
            changeCardClicked.observe(viewLifecycleOwner, app.ui.observers.FragmentLiveDataObserver(this@IntlBillFragment, 2))
            navigationAction.observe(viewLifecycleOwner, Observer<Action> { action ->
                action?.let {
                    hostListener?.onAction(it, null)
                }
            })
            downloadState.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    adapter?.updateFooter(it)
                }
            })
            selectedBill.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // The pair's second value is the adapter position, so only that row is bound
                    // again.
                    adapter?.notifyItemChanged(it.second)
                }
            })
            spanCount.observe(viewLifecycleOwner, Observer {
                it?.let {
                    adapter?.setSpanCount(it)
                }
            })
            // The usage-logs card's click opens the usage logs page (30003).
            itemClicked.observe(viewLifecycleOwner, app.help2.FragmentObserver(this@IntlBillFragment, 1))
        }

        // Both !! throw NullPointerException when the host lacks either interface. The adapter
        // starts empty and receives data through the bills observer.
        adapter = BillsAdapter(emptyList(), requireActivity(), viewModel, hostListener!!, callback!!)

        binding?.itemList?.let {
            // The layout manager is given the application context rather than the activity.
            it.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        }
        binding?.itemList?.adapter = adapter

        // Tracked on each view creation, not once per fragment.
        tracker.trackBillsViewed()
    }

    /** Shows the AU service's consent popup: the same action its toggle posts. */
    fun showConsentDialog() {
        // Uses the first AU service item in the current list. Nothing happens before the bills
        // load or when no such item or action exists.
        viewModel.bills.value?.filterIsInstance<app.bills2.BillsAUServiceItem>()?.firstOrNull()?.auServices?.action?.let {
            // Posting to popupAction goes through the popupAction observer, which hands the action
            // to the host.
            viewModel.popupAction.value = it
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
