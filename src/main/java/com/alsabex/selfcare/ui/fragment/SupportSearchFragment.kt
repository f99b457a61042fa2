/*
 * Provides a support article search screen whose results show in a QuaneTraList view added to a
 * container. Text edits are emitted into an Observable created from SearchEvent, debounced by 300
 * ms and delivered to a ResultHandler. bindSearchTextListener links the search bar to such an
 * emitter. On open, the search bar takes focus and the soft keyboard is toggled.
 */
package com.alsabex.selfcare.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.prefs.AppConfig
import app.article.ActionClickListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.alsabex.selfcare.id.R
import app.callbacks.SearchEvent
import app.help3.HelpTracker
import app.adapters.ArticleNavigator
import app.adapters.SearchClearTouchListener
import app.adapters.SearchEditorActionListener
import app.animation.SearchTextWatcherHelper
import org.koin.android.ext.android.inject
import app.callbacks6.ResultHandler
import app.support3.QuaneTraList
import java.util.concurrent.TimeUnit

class SupportSearchFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0

        // Empty text hides the progress and clears the results; any other text is emitted as a query
        @JvmStatic
        fun bindSearchTextListener(
            searchBar: EditText,
            fragment: SupportSearchFragment,
            subscriber: ObservableEmitter<String>,
        ) {
            SearchTextWatcherHelper.addOnTextChanged(searchBar) { s, start, before, count ->
                if (s.isNullOrEmpty()) {
                    // searchProgress and searchAdapter are public so this static helper can reach
                    // them through the fragment.
                    fragment.searchProgress.visibility = View.GONE
                    fragment.searchAdapter?.setArticles(listOf())
                } else {
                    fragment.searchProgress.visibility = View.VISIBLE
                    // The emitter is never completed, so the stream stays open as long as the
                    // watcher stays attached.
                    subscriber.onNext(s.toString())
                }
            }
        }
    }

    /**
     * Both repositories are injected lazily through Koin, on first access.
     */
    val supportSearchRepository: HelpTracker by inject()
    val searchHistoryRepository : AppConfig by inject()

    private lateinit var supportSearchCancel: TextView
    private lateinit var supportSearchBar: EditText
    lateinit var searchProgress: ProgressBar
    private lateinit var searchListContainer: FrameLayout
    var searchAdapter: QuaneTraList? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.layout_support_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supportSearchCancel = view.findViewById(R.id.support_search_cancel)
        supportSearchBar = view.findViewById(R.id.support_search_bar)
        searchProgress = view.findViewById(R.id.search_progress)
        searchListContainer = view.findViewById(R.id.search_list_container)
        val context = requireActivity()
        // The adapter is created here, so searchAdapter is null until onViewCreated runs; callers
        // use it with ?. for that reason.
        searchAdapter = QuaneTraList(context, ArticleNavigator(this))
        searchListContainer.addView(searchAdapter?.getView(null, layoutInflater, null))

        supportSearchCancel.setOnClickListener(ActionClickListener(this, 7))
        supportSearchBar.requestFocus()
        // Debounce passes on only the latest text after 300 ms without changes; typing "r", "ro",
        // "roa" with shorter gaps yields the single query "roa".
        Observable.create(SearchEvent(supportSearchBar, this))
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe(ResultHandler(this, 9))
        supportSearchBar.setOnTouchListener(SearchClearTouchListener)
        supportSearchBar.setOnEditorActionListener(SearchEditorActionListener(this, supportSearchBar))
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as  InputMethodManager
        // The search bar was focused just before, so the keyboard that is toggled here targets it.
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 1)

    }

    override fun getScreenName(): String {
        return "SupportSearchFragment"
    }

    override fun getStartupMessage(): String {
        return "SupportSearchFragment"
    }
}
