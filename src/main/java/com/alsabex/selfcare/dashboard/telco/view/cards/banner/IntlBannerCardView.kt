/*
 * Shows a horizontally scrolling strip of banners that snaps one page at a time, and hides itself
 * when there are no banners. The init block inflates the layout, sets up the recycler and renders
 * the first data. onCardSelected re-renders only when a different BannerCardsData arrives. Banner
 * clicks go to the optional dashboard callback.
 */
package com.alsabex.selfcare.dashboard.telco.view.cards.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.recycler.DashboardHeaderAdapter
import app.banner.BannerCardsData
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.id.R
import app.observers3.CardCallback
import app.observers3.CardItem
import app.observers3.DashboardCardsHolder
import ui.spacing.SpacingItemDecoration

class IntlBannerCardView(var data: BannerCardsData, context: Context, val listener: DashboardCardsHolder.DashboardCallback?) : FrameLayout(context), CardCallback {

    lateinit var recycler: RecyclerView

    /**
     * Clicks from the adapter go to the listener; with a null listener they are dropped.
     */
    var adapter: DashboardHeaderAdapter = DashboardHeaderAdapter { listener?.onBannerClicked(it) }

    /**
     * One decoration instance is kept so the same object can be added and later removed as the
     * banner count changes.
     */
    val itemDecoration = SpacingItemDecoration(
            context.resources.getColor(R.color.colorPrimary),
            context.resources.getColor(R.color.list_item_selected_background_dark), 7f)

    init {
        val inflatedLayout = LayoutInflater.from(context).inflate(R.layout.intl_dashboard_recycler_header, this, false)
        recycler = inflatedLayout.findViewById(R.id.recycler_banner)

        val layoutManager = LinearLayoutManager(this.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        recycler.layoutManager = layoutManager

        // The snap helper is attached only when no fling listener is set, because attaching throws
        // if one already exists.
        if (recycler.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(recycler)
        }

        recycler.setOnTouchListener { v, event ->
            return@setOnTouchListener false
        }
        recycler.adapter = this.adapter

        addView(inflatedLayout)

        setUpUi(data)
    }

    private fun setUpUi(cardsData: BannerCardsData) {
        // GONE rather than INVISIBLE, so an empty card takes no space on the dashboard.
        visibility = if (cardsData.banners.isEmpty()) View.GONE else View.VISIBLE
        adapter.items = cardsData.banners
        adapter.notifyDataSetChanged()

        val totalItems = cardsData.banners.size

        recycler.invalidateItemDecorations()
        // Spacing is used only when there are two or more banners, and the count checks stop it
        // from being added twice or removed when absent; for example, 3 banners add it once, and a
        // later refresh with 1 banner removes it.
        if (totalItems > 1) {
            if (recycler.itemDecorationCount == 0)
                recycler.addItemDecoration(itemDecoration)
        } else
        if (recycler.itemDecorationCount > 0)
            recycler.removeItemDecoration(itemDecoration)
    }

    override fun onCardSelected(cardData: CardItem) {
        // Other card types, and data equal to the current data, are ignored so the adapter is not
        // reset for nothing.
        if (cardData is BannerCardsData && cardData != data) {
            data = cardData
            setUpUi(data)
        }
    }

    override fun getCardType(): CardType {
        return CardType.BANNER
    }
}
