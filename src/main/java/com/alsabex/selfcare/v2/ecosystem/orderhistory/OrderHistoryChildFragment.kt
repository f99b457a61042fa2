/*
 * Shows one page of order history as a horizontally snapping list, treating page 0 as upcoming
 * orders and any other page as past ones. The page index decides the empty-state message, the tent
 * icon's enabled state, whether the option row is shown, and the flag passed to TicketAdapter.
 * Whenever the adapter's data changes, the empty overlay is toggled and the first order becomes
 * the selection, whose title and purchase date fill the header. Data comes from the
 * DiscoverViewModel owned by the parent fragment.
 */
package com.alsabex.selfcare.v2.ecosystem.orderhistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.article.ActionClickListener
import app.article.MultiClickListener
import app.callbacks5.ClickActionListener
import app.dashboard2.DiscoverViewModel
import app.dashboard2.OrderHistoryScrollListener
import app.dashboard2.TicketAdapter
import app.orderhistory.OrderHistory
import app.ui.observers.FragmentLiveDataObserver
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import images.ImageLoader
import java.time.ZonedDateTime
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import time.DateTimeFormatUtils
import app.animation.DataChangeObserver
import util.openUrl

class OrderHistoryChildFragment : BaseFragment() {
    companion object {
        const val ZERO = 0
        const val DEFAULT_INT = 0
    }

    private lateinit var rvData: RecyclerView
    private lateinit var aRemind: View
    private lateinit var aSend: View
    private lateinit var aShare: View
    private lateinit var llOptions: View
    private var listener: FragmentNavigator? = null
    lateinit var adapter: TicketAdapter
    private lateinit var tvTitle: TextView
    private lateinit var tvDatePurchased: TextView
    /**
     * Starts true and turns false in onCreateView for any page but 0, before onViewCreated reads
     * it.
     */
    @JvmField var showUpcoming: Boolean = true
    private lateinit var clEmptyOverlay: ViewGroup
    private lateinit var ivTent: ImageView
    private lateinit var tvNotice: TextView
    /**
     * -1 means no selection, and selectPosition skips both -1 and the current position.
     */
    private var selectedPosition = -1
    @JvmField var selectedItem: OrderHistory.Order? = null
    lateinit var layoutManager: LinearLayoutManager
    override fun getScreenName(): String {
        return "OrderHistoryChildFrag"
    }

    override fun getStartupMessage(): String {
        return "OrderHistoryChildFrag"
    }

    // Shared with the parent fragment that hosts the pager
    private val viewModel by sharedViewModel<DiscoverViewModel>(owner = { org.koin.androidx.viewmodel.ViewModelOwner.from(requireParentFragment()) })


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host activity is not a FragmentNavigator, and then detail clicks
        // open nothing.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_order_history_child, container, false)
        // Bundle.getInt returns 0 for a missing key, so the check fails only when arguments is
        // null, and a bundle without x-page shows the upcoming page. With x-page 2, showUpcoming
        // becomes false.
        val position = arguments?.getInt("x-page") ?: -1
        check(position != -1) { "You must set the page!" }
        if (position != 0) {
            showUpcoming = false
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clEmptyOverlay = view.findViewById(R.id.clEmptyOverlay)
        ivTent = view.findViewById(R.id.ivTent)
        tvNotice = view.findViewById(R.id.tvNotice)
        if (showUpcoming) {
            ivTent.isEnabled = true
            tvNotice.setText(R.string.msg_empty_upcoming_events)
        } else {
            ivTent.isEnabled = false
            tvNotice.setText(R.string.msg_empty_past_events)
        }
        rvData = view.findViewById(R.id.rvData)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvDatePurchased = view.findViewById(R.id.tvDatePurchased)
        aRemind = view.findViewById(R.id.aRemind)
        aSend = view.findViewById(R.id.aSend)
        aShare = view.findViewById(R.id.aShare)
        llOptions = view.findViewById(R.id.llOptions)
        // The first lambda supplies an image loader. The second opens the first ticket URL when
        // share is true, and otherwise asks the navigator for a detail screen keyed by the order's
        // event id.
        adapter = TicketAdapter({
            ImageLoader.with(requireActivity())
        }, { order, share, _ ->
            if (share) {
                // A null or empty URL list opens nothing.
                order.ticketUrl?.firstOrNull()?.let { url ->
                    requireContext().openUrl(url)
                }
            } else {
                val args = Bundle()
                args.putString("feed_article_id", order.eventId)
                listener?.createFragment(10009, false, args)
            }
        }, showUpcoming.not())
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvData.adapter = adapter
        rvData.layoutManager = layoutManager
        // With the horizontal layout, the snap helper settles scrolling on one card at a time.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rvData)
        aRemind.setOnClickListener(ActionClickListener(this, 9))
        aSend.setOnClickListener(ClickActionListener(this, 6))
        aShare.setOnClickListener(MultiClickListener(this, 8))
        // Runs on every data change, so both an emptied list and a refilled one update the overlay
        // and the header.
        adapter.registerAdapterDataObserver(DataChangeObserver(callback = {
            if (adapter.itemCount == 0) {
                clEmptyOverlay.visibility = View.VISIBLE
            } else {
                clEmptyOverlay.visibility = View.GONE
                // The previous selection is cleared first, so the title and date are refreshed
                // from the new item.
                selectedPosition = -1
                selectPosition(0)
            }
        }))
        rvData.addOnScrollListener(OrderHistoryScrollListener(this))

        if (showUpcoming) {
            llOptions.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the row's space, so this page's layout matches the upcoming page.
            llOptions.visibility = View.INVISIBLE
        }
        viewModel.getData().observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 5))
    }

    fun selectPosition(position: Int) {
        if (this.selectedPosition == position) {
            return
        }
        if (position == -1) {
            return
        }
        this.selectedPosition = position
        // position must be a valid index into adapter.items.
        this.selectedItem = adapter.items[position]
        selectedItem?.let {
            tvTitle.text = it.eventTitle
            // ZonedDateTime.parse needs an ISO zoned date-time, so a null or unparsable
            // purchaseDate lands in the catch and the raw string is shown instead.
            tvDatePurchased.text = try {
                getString(
                    R.string.lbl_date_of_purchase, DateTimeFormatUtils.formatPattern(ZonedDateTime.parse(it.purchaseDate)
                        , "d MMM yyyy")
                )
            } catch (ex: Exception) {
                it.purchaseDate
            }
        }
    }
}
