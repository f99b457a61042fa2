/*
 * Shows the sections of one FAQ category in a list, fed from FaqRepository's cached entries when
 * there are any and otherwise from a network fetch. onCreateView inflates the binding,
 * onViewCreated wires the toolbar, the adapter and the retry button, and every onStart loads
 * again, while onStop disposes any fetch still pending. loadSections and showCategory share the
 * binding's three views: the loading view fades out, and then either the list or the network error
 * layout is shown and the other is hidden.
 */
package com.alsabex.selfcare.faq.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FaqListBinding
import app.help3.HelpTracker
import app.ui.click2.ClickListener
import bills.FaqRepository
import com.alsabex.selfcare.faq.article.ArticleFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import help.faq.Category
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import quanetra.QuaneTraAdapter

/**
 * Lists the sections of the FAQ category given as "category_id"; a tap on a section opens its
 * articles (ArticleFragment with "sectionId" and the same "labelName").
 */
class SectionFragment : BaseFragment() {

    /**
     * Records one section-screen view per onViewCreated and one event for each tapped section.
     */
    private val helpTracker: HelpTracker by inject()
    /**
     * Holds only the network fetch; a cache hit leaves it untouched, and onStop disposes it so a
     * late result does not reach the views of a stopped screen.
     */
    private var disposable: Disposable? = null

    /** Read by the error view's retry click (ClickListener case 2). */
    lateinit var binding: FaqListBinding
    private lateinit var toolbarTitle: TextView
    private lateinit var adapter: QuaneTraAdapter

    /**
     * binding is assigned here and must exist before onViewCreated and loadSections read its
     * views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FaqListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button finishes the whole activity instead of popping this fragment.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        view.findViewById<TextView>(R.id.toolbar_subtitle).visibility = View.GONE
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbarTitle.text = getString(R.string.support_help_center_title)

        // A tap opens the section's articles; labelName is passed on unchanged, or as an empty
        // string when this fragment got none.
        adapter = QuaneTraAdapter { section ->
            helpTracker.trackSectionClick(section.id, section.name ?: "", false)
            val bundle = Bundle()
            bundle.putString("labelName", arguments?.getString("labelName") ?: "")
            bundle.putLong("sectionId", section.id)
            val fragment = ArticleFragment()
            fragment.arguments = bundle
            // Does nothing when the fragment has no activity; addToBackStack lets back return to
            // this list.
            activity?.supportFragmentManager?.commit {
                replace(R.id.help_root_container, fragment, "ArticleFragment")
                addToBackStack("ArticleFragment")
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = adapter
        binding.networkErrorLayout.findViewById<View>(R.id.fragment_base_layout_refresh_container)
            .setOnClickListener(ClickListener(this, 2))
        helpTracker.trackSectionView(false)
    }

    override fun onStart() {
        super.onStart()
        // Loading on each start means a return to the screen redraws from the cache, or fetches
        // again while the cache is empty.
        loadSections()
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    override fun getStartupMessage(): String = "SectionFragment"

    override fun getScreenName(): String = "SectionFragment"

    fun loadSections() {
        // An empty cache always triggers a fetch, whether it was never filled or was filled with
        // no entries.
        if (FaqRepository.cachedEntries.isNotEmpty()) {
            showCategory(FaqRepository.cachedEntries)
            return
        }
        // On failure the stack trace is printed, the loader fades out over 400 ms and the error
        // layout replaces the list.
        disposable = FaqRepository.fetchEntries({ showCategory(it) }, {
            it.printStackTrace()
            binding.loadingView.animate().alpha(0f).setDuration(400).start()
            binding.networkErrorLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        })
    }

    /** Shows the sections of the category whose id was passed; an unknown id shows an empty list. */
    private fun showCategory(categories: List<Category>) {
        // Missing arguments or a missing key give -1, which matches only a category whose id is
        // -1.
        val categoryId = arguments?.getLong("category_id", -1L) ?: -1L
        val category = categories.firstOrNull { it.id == categoryId }
        adapter.setSections(category?.sections.orEmpty())
        binding.loadingView.animate().alpha(0f).setDuration(400).start()
        binding.networkErrorLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // The toolbar keeps the help centre title when the category or its name is missing.
        category?.name?.let { toolbarTitle.text = it }
    }
}
