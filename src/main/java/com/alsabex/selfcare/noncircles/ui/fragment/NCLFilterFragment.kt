/*
 * Shows a filter screen whose options come from the feed repository, as a vertical list of groups
 * where each group row holds its own inner list of options. onCreateView puts the filter layout
 * into the base layout's content container. onViewCreated then restores earlier choices from the
 * arguments into selectedFilters and calls loadFilters, and the fetched groups feed a
 * FilterGroupAdapter. That adapter reads selectedFilters to mark which options start selected and
 * picks a category or option adapter for each group. The fetch subscription is held in
 * disposables, which are cleared on stop and disposed on destroy.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import images.ImageLoader
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ActionClickListener
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import app.network.mapper.FeedRepository
import newsfeed.FeedFilters
import newsfeed.FeedFilterGroup
import newsfeed.FilterOption
import app.home2.HomeBaseFragment
import app.home2.HomeViewHolder
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.listeners.FilterItemClickListener
import app.listeners.FilterOptionClickListener
import app.instrumentation.ClickStreamTracker

class NCLFilterFragment : HomeBaseFragment() {

    private lateinit var viewHolder: FilterViewHolder
    private val apiProvider = inject<FeedRepository>()
    /**
     * Saved option ids keyed by group name, filled from the arguments in onViewCreated and read by
     * FilterGroupAdapter when binding. During binding, a stored list that is empty gets
     * defaultIndex added to it in place.
     */
    val selectedFilters = HashMap<String, MutableList<Int>>()
    val filterParams = HashMap<String, String>()
    private val filterLabels = HashMap<String, String>()


    /**
     * Set in onAttach only when the host context implements FragmentNavigator, and null otherwise.
     */
    private var filterListener: FragmentNavigator? = null
    var filterAdapter: FilterGroupAdapter? = null
    private var filterData: FeedFilters? = null

    /**
     * Holds the feed subscription. onStop clears it, which cancels a fetch still in flight, and
     * onDestroy disposes it, after which anything added is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Retry action handed to the error panel by loadFilters. With a navigator attached it calls
     * navigate with -1 and an empty Bundle; without one, the tap does nothing.
     */
    val toolbarListener = HomeViewHolder.RetryAction {
        if (filterListener != null) {
            filterListener!!.navigate(-1, Bundle())
        }
    }

    /**
     * forceRefresh only sets the refresh indicator, and the fetch runs either way. The progress
     * view and the loading state are hidden again only when the result is non-null or the fetch
     * fails.
     */
    fun loadFilters(forceRefresh: Boolean) {
        viewHolder.progressView.visibility = View.VISIBLE
        homeViews.showLoading(isActive)
        homeViews.refreshLayout.isRefreshing = forceRefresh
        // The returned subscription goes into disposables, so leaving the screen stops delivery of
        // a late result.
        apiProvider.value.fetchFeed().subscribe({ feedData ->
            feedData?.let { filterData ->
                viewHolder.progressView.visibility = View.GONE
                homeViews.showLoading(false)
                homeViews.refreshLayout.isRefreshing = false

                this.filterData = filterData

                // This is null when the result has no group list, which leaves the list with no
                // adapter.
                filterAdapter = filterData.mFilterModelList?.let { groups ->
                    FilterGroupAdapter(groups)
                }
                viewHolder.optionsList.adapter = filterAdapter
                viewHolder.optionsList.layoutManager = LinearLayoutManager(requireContext(),
                    LinearLayoutManager.VERTICAL, false)
            }

        }, {
            viewHolder.progressView.visibility = View.GONE
            // On failure the error panel appears with toolbarListener as its action; homeViews'
            // loading state is not reset here.
            homeViews.showError(toolbarListener, false, null)
        }).let { disposables.add(it) }

    }

    /** Lists the groups of [filterData] (the filter screen's options); a null group list shows none. */
    fun showFilters(filterData: FeedFilters) {
        // Does the same adapter setup as the success branch of loadFilters, but from data the
        // caller already holds, and it leaves the progress and loading views alone.
        this.filterData = filterData
        filterAdapter = filterData.mFilterModelList?.let { groups -> FilterGroupAdapter(groups) }
        viewHolder.optionsList.adapter = filterAdapter
        viewHolder.optionsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        filterListener = context as? FragmentNavigator
    }


    override fun getScreenName(): String? = "NCLFilterFrag"


    override fun getStartupMessage(): String {
        return "Non Circles - Filter"
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The fragment's root is the base layout: the filter layout below sits in its content, over
        // the refresh list (child 0) and under the error panel, so homeViews' error shows.
        val base = inflater.inflate(R.layout.fragment_base_layout, container, false).apply {
            // homeViews is built from the base root here; loadFilters and its error path use it,
            // so it must exist before onViewCreated calls loadFilters.
            homeViews = HomeViewHolder(this, ImageLoader.with(this@NCLFilterFragment))
            homeViews.toolbar.visibility = View.GONE
        }

        val filters = inflater.inflate(R.layout.ncl_event_filter_layout, container, false)
        viewHolder = FilterViewHolder(filters)
        homeViews.contentContainer.addView(filters, 1)

        return base
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStop() {
        super.onStop()
        // Clearing keeps the container usable, so a later fetch can still be added after a stop.
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder.closeButton.setOnClickListener(ActionClickListener(this, 1))

        //restore the selected filters
        arguments?.let { bundle ->
            val filterMap = bundle.getSerializable("ncl_filter_key") as? HashMap<String, String> ?: HashMap()
            // Each value is a comma-separated id list, for example "2,,x,5" gives [2, 5]: the
            // empty piece is skipped and "x" is logged and dropped. A missing key or a value of
            // another type restores nothing, and a string with no valid ids stores an empty list.
            filterMap.entries.forEach { entry ->
                val selected = ArrayList<Int>()
                entry.value.split(",").forEach {
                    if (it.isNotEmpty()) {
                        try {
                            selected.add(it.toInt())
                        } catch (e: NumberFormatException) {
                            Logger.error(e)
                        }
                    }
                }
                selectedFilters[entry.key] = selected
            }

        }
        // Runs after the selections are restored, so the first bind already sees them.
        loadFilters(false)
        screenLoadTracker.onScreenLoaded()
        ClickStreamTracker.track("6fcb343a-cc55-48f7-bc41-58c9f1e707c3", ViewIdentifierType.uuid, null,
            UserAction.viewLoaded, null)
    }


    /**
     * Outer adapter with one row per group. Each bind builds a fresh inner adapter from that
     * group's options and selectedFilters.
     */
    inner class FilterGroupAdapter(val options: List<FeedFilterGroup>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every bind appends its holder, so a rebound or recycled holder can appear here more than
         * once.
         */
        val holders  = arrayListOf<FilterGroupViewHolder>()


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FilterGroupViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ncl_event_filter_listitem,
                    parent, false))
        }

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as FilterGroupViewHolder


            val filterGroup = options[position]

            holders.add(holder)

            holder.titleView?.text = filterGroup.title


            // The group name is the key. A group with no entry gets a new list that is not stored
            // back into selectedFilters.
            val selectedOptionIds = selectedFilters[filterGroup.name]?.let {selected  ->
                selected
            } ?: arrayListOf()

            // With nothing saved, the option whose id equals defaultIndex starts selected. For
            // example, a group with ids 0, 1 and 2 and no saved ids marks only 0, and a group
            // without an id 0 marks none.
            if (selectedOptionIds.size == 0) {
                selectedOptionIds.add(defaultIndex)
            }



            val optionsSelection = ArrayList<FilterOptionsSelection>().apply {
              filterGroup.mFilterOptionsList.forEach { option ->
                  add(FilterOptionsSelection(option,
                      selectedOptionIds.contains(option.id)))
              }
            }

            // Names are matched ignoring case. "category" gets a horizontal CategoryAdapter,
            // "date" gets a three-column grid OptionAdapter with useGridLayout false, and any
            // other group gets the same grid with useGridLayout true.
            if (filterGroup.name.equals("category", true)) {
                holder.optionsList?.adapter = CategoryAdapter(optionsSelection)
                holder.optionsList?.layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false)

            } else {
                if (filterGroup.name.equals("date", true)) {
                    holder.optionsList?.adapter = OptionAdapter(optionsSelection, false)
                    holder.optionsList?.layoutManager = GridLayoutManager(context, 3)

                } else {
                    holder.optionsList?.adapter = OptionAdapter(optionsSelection, true)
                    holder.optionsList?.layoutManager = GridLayoutManager(context, 3)
                }
            }

        }
    }


        companion object {
            /**
             * Option id marked selected in any group that has no saved ids.
             */
            const val defaultIndex = 0

            /**
             * The bundle may carry "ncl_filter_key", a map from group names to comma-separated
             * ids, which onViewCreated reads back.
             */
            fun newInstance(bundle: Bundle?): NCLFilterFragment {
                return NCLFilterFragment().also {
                    it.arguments = bundle
                }
            }
        }


    class FilterGroupViewHolder(view: View) : RecyclerView.ViewHolder(view)  {
        val titleView: TextView = itemView.findViewById(R.id.filter_all_title)
        val optionsList: RecyclerView = itemView.findViewById(R.id.filter_all_listview)
    }



    /**
     * Pairs an option with a mutable selected flag; the click listeners receive this object along
     * with the adapter.
     */
    data class FilterOptionsSelection(val filterOption: FilterOption, var isSelected: Boolean)


    class CategoryAdapter(val categories: MutableList<FilterOptionsSelection>)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val holders  = arrayListOf<CategoryViewHolder>()


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ncl_event_filter_listitem_category_selector,
                    parent, false))
        }

        override fun getItemCount(): Int = categories.size

        /**
         * Position 0 reports type 1, but onCreateViewHolder ignores the type and inflates the same
         * layout for every item.
         */
        override fun getItemViewType(position: Int): Int = if (position == 0) 1 else 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as CategoryViewHolder

            val category = categories[position]
            //load the image
            if (!TextUtils.isEmpty(category.filterOption.imageUrl)) {

                // The image is loaded only when the option has a non-empty URL.
                ImageLoader.with(holder.imageView)
                    .loadString(category.filterOption.imageUrl)
                    .into(holder.imageView)
            }

            holders.add(holder)

            //set labels
            if (position == 0) {
                // The first item shows its label on the image text with the all-category
                // background; the other items show it in the title view.
                holder.imageTextView?.setBackgroundResource(R.drawable.checkbox_category_all_selector)
                holder.imageTextView?.text = category.filterOption.label

            } else {
                holder.categoryTitleView?.text = category.filterOption.label
            }

            // The selected state drives the text view's selector drawable, so it reflects the
            // option's isSelected flag.
            holder.imageTextView?.isSelected =  categories[position].isSelected

            // Taps go to FilterOptionClickListener with the position, this adapter and the bound
            // item.
            holder.imageTextView?.setOnClickListener(
                FilterOptionClickListener(position, this, category))
        }
    }


    class OptionAdapter(private val options: MutableList<FilterOptionsSelection>, val useGridLayout: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val holders  = arrayListOf<OptionViewHolder>()


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return OptionViewHolder(
               LayoutInflater.from(parent.context).inflate(R.layout.ncl_event_filter_listitem_selector,
                    parent, false))

        }

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as OptionViewHolder


            val option = options[position]

            holders.add(holder)

            //set labels

                holder.labelView?.text = option.filterOption.label


            // Shows the stored flag; taps go to FilterItemClickListener with the position, this
            // adapter and the item.
            holder.labelView?.isSelected =  options[position].isSelected
            holder.labelView?.setOnClickListener(
                FilterItemClickListener(position, this, option))
        }


        /**
         * Returns the ids of the selected options in list order; for example, ids [0, 3, 5] with 3
         * and 5 selected give [3, 5].
         */
        fun getSelectedOptionNames() : List<Int> {
            return options
                .filter { it.isSelected }
                .map { it.filterOption.id }
                .toList()
        }
    }


    /**
     * Plain holder for the filter layout's views, built once in onCreateView.
     */
    class FilterViewHolder(view: View) {
        val closeButton: TextView = view.findViewById(R.id.ncl_filter_close)
        val resetButton: TextView = view.findViewById(R.id.ncl_filter_reset)
        val optionsList: RecyclerView = view.findViewById(R.id.ncl_filter_listview)
        val applyButton: TextView = view.findViewById(R.id.filter_apply)
        val progressView: View = view.findViewById(R.id.ncl_filter_progress)
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)  {
        val labelView: TextView = itemView.findViewById(R.id.filter_option_label)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.filter_category_image)
        val imageTextView: TextView = itemView.findViewById(R.id.filter_category_image_text)
        val categoryTitleView: TextView = itemView.findViewById(R.id.filter_category_title)
    }

}
