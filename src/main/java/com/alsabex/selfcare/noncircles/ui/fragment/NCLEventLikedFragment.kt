/*
 * Shows the user's liked posts in a list, reusing the discover screen's layout. onAttach keeps the
 * context and the host navigator, and onCreateView binds the views through ViewHolder and hides
 * the controls this screen doesn't use. onViewCreated then requests the activities for the like
 * action and, on success, builds an NCLFeedContainer over the recycler view. One
 * CompositeDisposable holds the request and is also handed to the container; it is cleared when
 * the view goes and disposed when the fragment is destroyed.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.notifications.ui.LogErrorConsumer
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.container.NCLFeedContainer
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import app.common.CommonHelpers
import app.notifications.ui.DiscoverViewModel
import app.network.mapper.FeedRepository
import app.network.mapper.ResponseMapper
import app.home2.HomeBaseFragment
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.http.request.ApiParsers

internal class NCLEventLikedFragment : HomeBaseFragment() {

    /**
     * Set in onAttach and read in the request's success callback. Inside this class, `context`
     * means this field rather than the Fragment's own context property.
     */
    private lateinit var context: Context

    val viewModel: Lazy<DiscoverViewModel> = sharedViewModel()

    private val instrumentation: Lazy<DiscoverInstrumentation> = inject()

    private lateinit var container: NCLFeedContainer

    /**
     * Stays null when the host activity does not implement FragmentNavigator, and is passed to the
     * container as it is.
     */
    private var listener: FragmentNavigator? = null

    /**
     * Assigned in onCreateView, so onViewCreated and both request callbacks depend on onCreateView
     * having run first.
     */
    lateinit var mViewHolder: ViewHolder

    /**
     * Shared with NCLFeedContainer, so anything the container subscribes to is cleared and
     * disposed along with this fragment's own request.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var backgroundColor: Int = R.color.white

    private val repository: Lazy<FeedRepository> = inject()

    override fun getScreenName(): String {
        return "NCLEventLikedFrag"
    }

    override fun getStartupMessage(): String {
        return "Liked Posts"
    }

    companion object {

        const val ZERO = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): NCLEventLikedFragment {
            return NCLEventLikedFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        if (context is FragmentNavigator) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ncl_fragment_discover, container, false).run {
            mViewHolder = ViewHolder(this)
            // Closing only works when the parent fragment is an NCLTABViewHomeFragment; otherwise
            // the safe cast gives null and the click does nothing.
            mViewHolder.closeButton.setOnClickListener {
                (parentFragment as? NCLTABViewHomeFragment)?.dropFirstFragmentOutFromStack()
            }
            mViewHolder.headerText.text = getString(R.string.ncl_likedposts_header_text)
            // The shared layout's options row, filter button and no-results subtitle are hidden
            // for this screen.
            mViewHolder.optionsContainer.visibility = View.GONE
            mViewHolder.selectFilterButton.visibility = View.GONE
            mViewHolder.noResultsSubtitle.visibility = View.GONE
            mViewHolder.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, unlike clear, also makes the composite reject any later additions, which is
        // acceptable because the fragment is finished.
        disposables.run {
            dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear cancels the running request but leaves the composite usable, so a view recreated
        // from the back stack can add a new request.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instrumentation.value.trackScreenView()
        // The loading indicator is shown before the request starts and is hidden when the
        // request succeeds or fails.
        mViewHolder.progressLayout.visibility = View.VISIBLE
        // The subscription is passed together with disposables, which onDestroyView and onDestroy
        // act on.
        disposables.add(
            repository.value.feedApi.getActivities(ApiParsers.articleActionToString(ArticleActionType.like))
                .map(ResponseMapper.pageWithCode)
                .compose(CommonHelpers.singleRetryTransformer(0L, 1))
                .subscribe({
                    // Results arrived, hide the loading indicator
                    mViewHolder.progressLayout.visibility = View.GONE
                    // The liked events (one group) fill the list; none shows the no-results view.
                    val page = (it as Pair<*, *>).second as com.alsabex.api.model.account.DataScreenPageModel?
                    mViewHolder.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                    // A new container is built on every successful response, over the page wrapped
                    // with two null parts.
                    container = NCLFeedContainer(context, com.alsabex.selfcare.data.model.DataScreenDashBoardModel(page, null, null),
                        mViewHolder.recyclerView, listener, feedRepository = repository.value, disposables = disposables)
                    // The no-results view shows when the page is null or empty, or when every
                    // entry is either not a DataScreenGroupModel or has an empty list. For
                    // example, two groups with empty lists show it, while one group holding one
                    // post hides it.
                    mViewHolder.noResultsView.visibility = if (page?.mDataScreenModelList.orEmpty().all {
                        (it as? com.alsabex.api.model.account.DataScreenGroupModel)?.mDataScreenModelList.isNullOrEmpty() }) View.VISIBLE else View.GONE
                }, {
                    // On failure the spinner is hidden and the empty state is shown before the
                    // error is logged.
                    mViewHolder.progressLayout.visibility = View.GONE
                    mViewHolder.noResultsView.visibility = View.VISIBLE
                    LogErrorConsumer.INSTANCE.accept(it)
                })
        )
    }

    /**
     * Looks each view up once. A missing id makes construction throw, because each result is
     * assigned to a non-null type.
     */
    class ViewHolder(content: View) {

        val root: View = content
        val closeButton: View = content.findViewById(R.id.ncl_fragment_discover_close_button)
        val progressLayout:  View = content.findViewById(R.id.ncl_fragment_discover_progress_layout)
        val recyclerView:  RecyclerView = content.findViewById(R.id.ncl_fragment_discover_recyclerview)
        val noResultsView:  View = content.findViewById(R.id.ncl_fragment_discover_noresults)
        val selectFilterButton:  TextView = content.findViewById(R.id.ncl_fragment_discover_select_filter_button)
        val headerText:  TextView = content.findViewById(R.id.ncl_fragment_discover_header_text)
        val optionsContainer:  LinearLayout = content.findViewById(R.id.ncl_fragment_discover_options_container)
        val noResultsSubtitle:  TextView = content.findViewById(R.id.ncl_fragment_discover_noresults_subtitle)

    }

}
