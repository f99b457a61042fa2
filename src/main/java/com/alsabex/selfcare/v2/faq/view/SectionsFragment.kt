/*
 * Displays a list of FAQ sections from a view model shared with the host activity, and links it to
 * contact-us, search and error dialogs. onViewCreated finds the views and builds the adapter over
 * the view model's section items. When arguments are present, it also loads one category's items
 * alongside a seven-second timeout signal and hands the outcome to the view model. The view model
 * then drives the screen through LiveData and Rx subjects: these toggle progress, footer and retry
 * visibility, refresh the adapter, scroll, open sections or show the error dialog. Subscriptions
 * to those subjects live in the fragment's own composite and are cleared when the view is
 * destroyed.
 */
package com.alsabex.selfcare.v2.faq.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.prefs.AppConfig
import ui.dialog2.SphereMessageDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.faq.ticket.SectionsAdapter
import app.content.mapping.SupportViewModel
import app.help3.HelpTracker
import app.common.CommonHelpers

import java.util.concurrent.TimeUnit

/**
 * Fragment to show FAQ categories.
 *
 * If incoming bundle contains category id then the items of that category are loaded.
 */
class SectionsFragment : BaseFragment() {

    /**
     * Shared at activity scope, so other fragments of the same host see the same section items and
     * state.
     */
    val viewModel: SupportViewModel by sharedViewModel()

    private lateinit var binding: ViewDataBinding
    /**
     * Holds view-bound subscriptions only; it is cleared rather than disposed in onDestroyView, so
     * it can take new ones when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    private lateinit var sectionsList: RecyclerView
    lateinit var progressBar: ProgressBar
    private lateinit var btnCantFind: Button
    lateinit var footerView: View
    lateinit var faqSectionAdapter: SectionsAdapter
    lateinit var btnContactUs: Button
    private lateinit var searchBar: View

    private lateinit var localErrorDesc: String
    private lateinit var localErrorTitle: String

    /**
     * Null when the host does not implement FragmentNavigator, in which case search clicks and
     * section opening do nothing.
     */
    @JvmField var listener : FragmentNavigator? = null

    private val configRepository: AppConfig by inject()
    private val featureFlags: HelpTracker by inject()

    companion object {
        const val DEFAULT_CODE = 0

        /** Shows the error dialog when the flag is true; false or null is ignored. */
        @JvmStatic
        fun showErrorDialog(fragment: SectionsFragment, show: Boolean?) {
            // Reads the lateinit error strings, so it must only run after onViewCreated has set
            // them, or it throws.
            if (show == true) fragment.showError(fragment.localErrorTitle, fragment.localErrorDesc)
        }
    }

    fun openContactUs() {
        val fragment: Fragment = ContactUsFragment()
        fragment.arguments = null
        // Uses add rather than replace, so this fragment stays beneath the contact screen, and the
        // back stack entry lets Back remove it; nothing happens when there is no activity.
        activity?.supportFragmentManager?.apply {
            beginTransaction().apply {
                add(R.id.help_root_container, fragment, "ContactUsFragment")
                addToBackStack("ContactUsFragment")
                commit()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sections, container, false)
        // Needed so LiveData bound in the layout updates with this fragment's lifecycle.
        binding.lifecycleOwner = this
        this.binding = binding
        // binds the view model to the layout variable
        binding.setVariable(11, viewModel)
        return this.binding.root
    }

    override fun onDestroyView() {
        // Stops subject callbacks from touching views that no longer exist.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionsList = view.findViewById(R.id.faq_sec_list)
        progressBar = view.findViewById(R.id.progress_bar)
        btnCantFind = view.findViewById(R.id.btn_cant_find)
        footerView = view.findViewById(R.id.flFooter)
        btnContactUs = view.findViewById(R.id.contact_us_button)

        // Set the click handler
        btnCantFind.setOnClickListener { openContactUs() }

        val ftsHelp = view.findViewById<View>(R.id.search)
        val isGuestOrCircleActivated = configRepository.isGuestUser() || configRepository.isCircleActivated()
        // Search is hidden for guests or when circle is activated, but its click listener is still
        // set below.
        if (isGuestOrCircleActivated) {
            ftsHelp.visibility = View.GONE
        }
        this.searchBar = ftsHelp

        // Resolved before the error observers below subscribe, since they and showErrorDialog read
        // these fields.
        localErrorDesc = getString(R.string.dialog_error_message_unknown)
        localErrorTitle = getString(R.string.error)

        // The adapter reads the view model's list directly, so changes only show after
        // requestSubject triggers notifyDataSetChanged.
        faqSectionAdapter = SectionsAdapter(viewModel.sectionItems, viewModel)
        sectionsList.adapter = faqSectionAdapter

        CommonHelpers.runLayoutAnimation(sectionsList)

        val linearLayoutManager = LinearLayoutManager(sectionsList.context, RecyclerView.VERTICAL, false)
        sectionsList.layoutManager = linearLayoutManager

        // getLong returns a primitive, so categoryId is null only when there are no arguments; a
        // bundle without the key gives 0.
        val categoryId: Long? = arguments?.getLong("category_id")
        if (categoryId != null) {
            val categories = (viewModel.currentAction as? SupportViewModel.SupportIntent.IntentWithItems)?.items
            // emitted when loading takes longer than seven seconds
            val timeout = Single.just<SupportViewModel.LoadResult>(SupportViewModel.LoadResult.Timeout)
                .delay(7L, TimeUnit.SECONDS)
            // Reuses items from the current IntentWithItems action when present; otherwise it
            // fetches categories on the io scheduler, passes them to onCategoriesFetched, then
            // picks the requested category's items.
            val categoryItems = if (categories.isNullOrEmpty()) {
                viewModel.repo.loadCategories()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { viewModel.onCategoriesFetched(it) }
                    .map { viewModel.findItemsById(it, categoryId) }
            } else {
                Single.just(viewModel.findItemsById(categories, categoryId))
                    .subscribeOn(Schedulers.io())
            }
            // Converts each found item with toSection and wraps the whole list in Loaded; an empty
            // list still yields Loaded with no sections.
            val result = categoryItems.toObservable()
                .flatMapIterable { it }
                .map { viewModel.toSection(it) }
                .toList()
                .map<SupportViewModel.LoadResult> { SupportViewModel.LoadResult.Loaded(it) }
            // Merge emits whichever arrives first, and takeUntil passes each item but stops after
            // the first non-Timeout one. Example: a 2 s load gives only Loaded and drops the
            // timer, while a 9 s load gives Timeout at 7 s, then Loaded at 9 s. A load error
            // reaches onLoadError. Because it is stored in the view model's disposables,
            // onDestroyView does not cancel it.
            viewModel.disposables += Single.merge(result, timeout)
                .takeUntil { it !is SupportViewModel.LoadResult.Timeout }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.onLoadResult(it) }, { viewModel.onLoadError(it) })
        }

        btnContactUs.setOnClickListener { openContactUs() }
        searchBar.setOnClickListener { listener?.openSearch() }

        viewModel.pendingCount.observe(viewLifecycleOwner, Observer {
            if (it) {
                showError(localErrorTitle, localErrorDesc)
            }
        })

        // These callbacks touch views without observeOn, so they rely on the subjects emitting on
        // the main thread.
        disposables += viewModel.requestSubject.subscribe {
            faqSectionAdapter.notifyDataSetChanged()
        }
        disposables += viewModel.errorSubject.subscribe {
            showError(localErrorTitle, localErrorDesc)
        }
        disposables += viewModel.itemsSubject.subscribe {
            listener?.openSection(it)
        }
        disposables += viewModel.retrySubject.subscribe {
            btnCantFind.visibility = if (it) View.VISIBLE else View.GONE
        }
        disposables += viewModel.selectionSubject.subscribe {
            sectionsList.smoothScrollToPosition(it)
        }
        disposables += viewModel.stateSubject.subscribe {
            footerView.visibility = if (it) View.VISIBLE else View.GONE
        }
        disposables += viewModel.progressSubject.subscribe {
            progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        featureFlags.trackSectionView(true)
    }

    private fun showError(header: String, desc: String) {
        // Shows nothing when the fragment has no fragment manager, such as when it is detached.
        fragmentManager?.let {
            SphereMessageDialog.make {
                title = header
                message = desc
                positiveButton = getString(R.string.close)
            }.show(it, "SphereDialogFragment")
        }
    }

    override fun getToolbarTitle(): String = getString(R.string.faq_sections_header)

    /**
     * Both this and getStartupMessage return the simple class name, SectionsFragment.
     */
    override fun getScreenName(): String? = SectionsFragment::class.java.getSimpleName()

    override fun getStartupMessage(): String? {
        return SectionsFragment::class.java.getSimpleName()
    }

}
