/*
 * Shows the support categories list and sends user actions on to the host FragmentNavigator.
 * onViewCreated binds the views and builds a CategoryListAdapter around the shared
 * SupportViewModel. It then subscribes to the view model's subjects, so opened categories reach
 * the navigator and item, clear and progress emissions reach the adapter and progress bar. Loading
 * starts through viewModel.loadTickets on every resume and on pull-to-refresh. All Rx
 * subscriptions sit in one CompositeDisposable that is cleared in onDestroyView, so each new view
 * subscribes again.
 */
package com.alsabex.selfcare.v2.faq.view

import app.faq.ticket.CategoryListAdapter
import app.help3.HelpTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.common.CommonHelpers
import app.prefs.AppConfig
import ui.dialog2.SphereMessageDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.content.mapping.SupportViewModel

class CategoriesFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach; it stays null when the host does not implement FragmentNavigator, and then
     * the contact, search and category clicks do nothing.
     */
    var listener: FragmentNavigator? = null
    private val disposables = CompositeDisposable()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CategoryListAdapter
    /** The categories list adapter, for the consumers that fill it. */
    val categoriesAdapter: CategoryListAdapter get() = adapter
    lateinit var progressBar: ProgressBar
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var localErrorTitle: String
    private lateinit var localErrorDesc: String
    lateinit var btnContactUs: Button
    private lateinit var searchBar: View

    private val accountFeatures: AppConfig by inject()
    val viewModel: SupportViewModel by sharedViewModel()
    private val analytics: HelpTracker by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null instead of throwing a ClassCastException for a host
        // that is not a navigator.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so the subscriptions added by the
        // next onViewCreated are tracked and cleared again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onRefresh() {
        // The swipe spinner is dismissed at once, and loading progress is shown through
        // progressBar from progressSubject instead.
        swipeContainer.isRefreshing = false
        viewModel.loadTickets()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the data reloads each time the fragment
        // resumes, not only on first display.
        viewModel.loadTickets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.apply {
            // These strings are resolved once here, while the fragment is attached, and are reused
            // by the unreadCount observer below.
            localErrorDesc = getString(R.string.dialog_error_message_unknown)
            localErrorTitle = getString(R.string.error)
            recyclerView = view.findViewById(R.id.faq_cat_list)
            progressBar = view.findViewById(R.id.progress_bar)
            swipeContainer = view.findViewById(R.id.swipe_container)
            btnContactUs = view.findViewById(R.id.contact_us_button)
            searchBar = view.findViewById<View>(R.id.search).apply {
                // When either config check is true, the search entry is removed from the layout,
                // and its click listener below can no longer be reached.
                if (accountFeatures.isSearchUnavailable() || accountFeatures.isSearchRestricted()) {
                    visibility = View.GONE
                }
            }
        }


        with(recyclerView) {
            // The adapter starts with an empty list, and the same instance is stored in the
            // adapter field so the subject callbacks and categoriesAdapter reach the list that the
            // RecyclerView shows.
            recyclerView.adapter = CategoryListAdapter(ArrayList(), viewModel).apply {
                this@CategoriesFragment.adapter = this
            }

            layoutManager = LinearLayoutManager(context)
            CommonHelpers.runLayoutAnimation(this)
        }

        swipeContainer.setOnRefreshListener(this)
        btnContactUs.setOnClickListener {
            listener?.openContactUs()
        }

        searchBar.setOnClickListener {
            listener?.openSearch()
        }

        viewModel.apply {
            unreadCount.observe(viewLifecycleOwner, Observer {
                it?.let {
                    showError(localErrorTitle, localErrorDesc)
                }
            })

            // This subscription is added to disposables, so it ends with onDestroyView.
            disposables += actionSubject.subscribe {
                listener?.openCategory(it)
            }

            disposables += timeoutSubject.subscribe {
                adapter.updateItems(it)
            }

            disposables += clearedSubject.subscribe {
                adapter.clearItems()
            }
            disposables += progressSubject.subscribe {
                // True shows the bar, and false hides it without keeping its space, because GONE
                // is used rather than INVISIBLE.
                progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // This fires on each view creation, so a view rebuilt from the back stack is tracked
        // again.
        analytics.trackCategoriesView(withAbTest = true)
    }

    private fun showError(header: String, desc: String) {
        // fragmentManager is null when the fragment is not attached, and the dialog is then
        // skipped without any error.
        fragmentManager?.let {
            SphereMessageDialog.make {
                title = header
                message = desc
                positiveText = getString(R.string.close)
            }.show(it, "SphereDialogFragment")
        }
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.faq_contact_us_header)
    }

    override fun getScreenName(): String {
       // The screen name and the startup message return the same identifier string.
       return "CategoriesFragmentV2"
    }

    override fun getStartupMessage(): String {
        return "CategoriesFragmentV2"
    }

    companion object {
        /** Shows the progress bar while loading (true) and hides it otherwise. */
        @JvmStatic
        fun handleVisibilityChange(fragment: CategoriesFragment, visible: Boolean) {
            // progressBar is lateinit, so calling this before onViewCreated has bound it throws
            // UninitializedPropertyAccessException.
            fragment.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

}
