/*
 * Shows the contact-us channel list, loads its items through the help API and sends a picked
 * channel to the host FragmentNavigator. Every resume calls onRefresh, which fetches the contact
 * items on an IO thread through Retries.withRetry. It hands the result, the failure and the
 * completion back to SupportViewModel callbacks on the main thread. The view model then publishes
 * through LiveData: ticketsState fills the ContactUsAdapter, loading drives the progress bar and
 * closedCount can open the error dialog. Subscriptions are split by lifetime, with fetches held
 * until onDestroy and the resultSubject subscription ending with the view.
 */
package com.alsabex.selfcare.v2.faq.view

import app.analytics2.IActionTypeController
import app.faq.ticket.ContactUsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import ui.dialog2.SphereMessageDialog
import extensions.showDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.help4.HelpContactUsReq
import retry.Retries
import dramerix.ContactUsTracker
import app.content.mapping.SupportViewModel

class ContactUsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /** A true status opens the error dialog; false or null is ignored. */
        @JvmStatic
        fun onStatusChanged(fragment: ContactUsFragment, show: Boolean?) {
            if (show == true) {
                // This reads the lateinit error strings, so it must run after onViewCreated has
                // set them; the companion can reach these private fields because it belongs to the
                // class.
                fragment.showError(fragment.localErrorTitle, fragment.localErrorDesc)
            }
        }
    }

    private val disposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()
    @JvmField var listener: FragmentNavigator? = null
    @JvmField var analyticsListener: IActionTypeController? = null
    private lateinit var rvList: RecyclerView
    lateinit var contactUsAdapter: ContactUsAdapter
    lateinit var progressBar: ProgressBar
    lateinit var headerText: TextView

    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var localErrorTitle: String
    private lateinit var localErrorDesc: String
    lateinit var btnReturn: Button
    val viewModel: SupportViewModel by sharedViewModel()
    val contactUsService: ContactUsTracker by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two checks are independent, so a host implementing both interfaces fills both
        // fields. A host implementing neither leaves them null.
        if (context is FragmentNavigator) {
            listener = context
        }

        if (context is IActionTypeController) {
            analyticsListener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onDestroyView() {
        // The resultSubject subscription is tied to the view and ends with it.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Loads started from onRefresh are cleared in onDestroy.
        disposables.clear()
        super.onDestroy()
    }

    override fun onRefresh() {
        // The swipe spinner is dismissed at once, and the progress bar driven by the loading
        // LiveData shows the fetch instead.
        swipeContainer.isRefreshing = false
        // Inside apply, repo and the onContactItems callbacks resolve on the view model. doFinally
        // sits after observeOn, so onContactItemsLoadingFinished runs after success or failure,
        // and also when onDestroy disposes the fetch.
        viewModel.apply {
            // Reload the contact items in the background and deliver them on the main thread
            disposables += Retries.withRetry(2L, repo.userHelpApi.fetchHelpListItems(HelpContactUsReq("contact_items")))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { onContactItemsLoadingFinished() }
                    .subscribe({ onContactItemsLoaded(it) }, { onContactItemsFailed(it) })
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so swipeContainer is bound when onRefresh runs, and
        // every resume fetches the items again.
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.apply {
            headerText = view.findViewById(R.id.header_text)
            rvList = view.findViewById(R.id.contact_us_list)
            progressBar = view.findViewById(R.id.progress_bar)
            btnReturn = view.findViewById(R.id.btn_return)
            swipeContainer = view.findViewById(R.id.swipe_container)
            // The adapter is built once per view with the shared view model and is attached to
            // rvList below.
            contactUsAdapter = ContactUsAdapter(viewModel)
            localErrorDesc = getString(R.string.dialog_error_message_unknown)
            localErrorTitle = getString(R.string.error)
        }


        with(rvList) {
            adapter = contactUsAdapter
            layoutManager = LinearLayoutManager(context)
        }
        btnReturn.setOnClickListener {
            // This uses the activity's back handling; when the fragment is detached, activity is
            // null and the click does nothing.
            activity?.onBackPressed()
        }

        swipeContainer.setOnRefreshListener(this)

        viewModel.apply {

            // These observers are bound to viewLifecycleOwner, so they are removed with the view
            // and added once more for the next view, without stacking duplicates.
            ticketsState.observe(viewLifecycleOwner, Observer {
                contactUsAdapter.submitItems(it)
            })

            closedCount.observe(viewLifecycleOwner, Observer {
                if (it) {
                    showError(localErrorTitle, localErrorDesc)
                }
            })

            loading.observe(viewLifecycleOwner, Observer {
                progressBar.visibility = if (it) View.VISIBLE else View.GONE
            })

            // Added to viewDisposables, which is cleared in onDestroyView, like the LiveData
            // observers that end with the view.
            viewDisposables += resultSubject.subscribe {
                // A channel emitted while listener is null is dropped.
                listener?.openContactChannel(it)
            }
        }

        // This fires on each view creation, including a view rebuilt from the back stack.
        contactUsService.trackPageViewed()
    }

    private fun showError(header: String, desc: String) {
        showDialog(SphereMessageDialog.make {
            title = header
            message = desc
            positiveText = getString(R.string.close)
        }, "SphereDialogFragment")
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.faq_contact_us_header)
    }

    override fun getScreenName(): String {
        // The screen name and the startup message share the same identifier string.
        return "ContactUsFragment"
    }

    override fun getStartupMessage(): String? {
        return "ContactUsFragment"
    }

}
