/*
 * Shows the help articles of one FAQ section, chosen by the "sectionId" argument. Views are bound
 * in onViewCreated, and each onStart calls requestData. requestData uses FaqRepository's cached
 * categories when there are any; otherwise it fetches them and keeps the Disposable so onStop can
 * cancel the request. showSection finds the matching section, gives its articles to the adapter
 * and titles the toolbar with the section name. A fetch error hides the list and shows the network
 * error layout, and tapping the refresh container retries.
 */
package com.alsabex.selfcare.faq.article

import analytics.AnalyticsTracker
import app.help.HelpListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import content.HelpArticle
import bills.FaqRepository
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import io.reactivex.disposables.Disposable
import help.faq.Category
import help.faq.Section
import org.koin.android.ext.android.inject
import app.support4.NotificationHelper
import app.help3.HelpTracker

class ArticleFragment : BaseFragment() {
    companion object {
        /**
         * Fallback section id when the argument is absent; only a section whose id is 0 would then
         * match.
         */
        const val DEFAULT_INDEX = 0
    }

    private val helpTracker: HelpTracker by inject()
    /**
     * Holds only the latest fetch, since each requestData overwrites it; onStop disposes it so no
     * callback runs on views after the fragment stops.
     */
    private var disposable: Disposable? = null

    /**
     * These views are assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityHelpList: RecyclerView
    lateinit var refreshContainer: View
    lateinit var loadingProgressBar: ProgressBar
    lateinit var networkErrorLayout: View
    lateinit var toolbarLayout: Toolbar
    lateinit var toolbarTitle: TextView
    lateinit var toolbarSubtitle: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val sectionId = arguments?.getLong("sectionId")
        sectionId?.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_faq_list, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Data is requested on every start, so a filled cache redraws the section at once.
     */
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityHelpList = view.findViewById(R.id.activity_help_list)
        refreshContainer = view.findViewById(R.id.fragment_base_layout_refresh_container)
        loadingProgressBar = view.findViewById(R.id.activity_help_loading_progressbar)
        networkErrorLayout = view.findViewById(R.id.network_error_layout)
        toolbarLayout = view.findViewById(R.id.toolbar)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        toolbarSubtitle = view.findViewById(R.id.toolbar_subtitle)

        activityHelpList.layoutManager = LinearLayoutManager(activity)
        activityHelpList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // The safe call skips opening the article when supportManager is null, but the tracking
        // calls around it still run.
        activityHelpList.adapter = HelpListAdapter { item: HelpArticle ->
            item.id.toString()
            helpTracker.trackArticleClick(item.id, item.name, false)
            NotificationHelper.supportManager?.openArticle(requireContext(), item.id)
            AnalyticsTracker.DEFAULT.trackFaqArticleClicked(item.name)
        }

        refreshContainer.setOnClickListener {
            requestData()
        }

        toolbarLayout.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbarTitle.text = getString(R.string.support_help_center_title)
        toolbarSubtitle.visibility = View.GONE

        helpTracker.trackArticleView()
    }

    override fun getStartupMessage(): String {
        return "ArticleFragment"
    }

    override fun getScreenName(): String {
        return "ArticleFragment"
    }

    @SuppressLint("CheckResult")
    fun requestData() {
        val sectionId = arguments?.getLong("sectionId", DEFAULT_INDEX.toLong())
        // The cached path passes true, so it also logs an article click under the section name,
        // which the fetched path does not.
        if (FaqRepository.cachedEntries.isNotEmpty()) {
            showSection(FaqRepository.cachedEntries, sectionId, true)
            return
        }

        disposable = FaqRepository.fetchEntries({
            showSection(it, sectionId, false)
        }, {
            it.printStackTrace()
            // This fades the bar to alpha 0 over 400 ms without removing it from the layout.
            loadingProgressBar.animate().alpha(0f).setDuration(400).start()
            networkErrorLayout.visibility = View.VISIBLE
            activityHelpList.visibility = View.GONE
        })
    }

    private fun showSection(it: List<Category>, sectionId: Long?, trackArticleClick: Boolean) {
        // sections may be null, and `== true` counts that as no match. For example, categories
        // A(sections 1, 2) and B(section 5) with id 5 give category B, then section 5.
        val category: Category? = it.find { category: Category -> category.sections?.any { it.id == sectionId } == true }
        val section: Section? = category?.sections?.find { it.id == sectionId }
        val articles: List<HelpArticle>? = section?.articles
        // When no section matches, the adapter keeps its previous list, but the list is still
        // shown and the error hidden.
        if (articles != null) {
            (activityHelpList.adapter as HelpListAdapter).list = articles
        }
        loadingProgressBar.animate().alpha(0f).setDuration(400).start()
        networkErrorLayout.visibility = View.GONE
        activityHelpList.visibility = View.VISIBLE

        // Without a match, the toolbar keeps the help-centre title set in onViewCreated.
        if (section != null) {
            toolbarTitle.text = section.name
            AnalyticsTracker.DEFAULT.trackHelpFaqItemView(section.name)
            if (trackArticleClick) {
                AnalyticsTracker.DEFAULT.trackFaqArticleClicked(section.name)
            }
        }
    }
}
