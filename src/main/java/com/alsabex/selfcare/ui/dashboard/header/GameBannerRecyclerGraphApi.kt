/*
 * Shows the dashboard's horizontal banner carousel, one banner per page, with dot indicators and
 * tracking of which banner is viewed or tapped. addContentView must run first, because it sets up
 * the lateinit RecyclerView, adapter and indicator that bindData and updatePageIndicator use. Both
 * entry points pass their banners through withPassportBanner, which can put the passport banner at
 * the front. A tap on that banner opens a fragment, while a tap on any other banner runs its
 * action or follows its deeplink.
 */
package com.alsabex.selfcare.ui.dashboard.header

import app.analytics2.IActionTypeController
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.banner2.BannerAdapter
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BannerItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.TopCardsSummary
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import com.alsabex.selfcare.util.webview.WebViewActivity
import banner.BannerListener
import app.glide.ImageRequestManager
import app.indicator.DotIndicatorDecoration
import app.callback2.SphereActionListener
import map.FragmentNavigator
import app.analytics.sphere.PassportActivationTracker
import remoteconfig.PassportBannerConfig
import remoteconfig.RemoteConfigs
import app.settings.FeatureFlags

/**
 * Click handling compares a banner's id to this value to pick out the banner made by
 * withPassportBanner.
 */
private const val SPHERE_PASSPORT_ORDER_ID: String = "SPH001"

class GameBannerRecyclerGraphApi(
    context: Context,
    private val imageListener: BannerListener,
    private val bannerItems: List<BannerItem>,
    private val menuController: FragmentNavigator,
    private val mIActionTypeController: IActionTypeController,
    private val glide: ImageRequestManager,
    private val passportInstrumentation: PassportActivationTracker,
    private val dashboardInstrumentation: SphereActionListener,
) : BaseCardView(context) {

    private val ctx: Context = context
    private val remoteConfig by lazy { RemoteConfigs.get(PassportBannerConfig::class.java) }
    /**
     * These three are only set in addContentView, so calling bindData or updatePageIndicator
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var gameBanner: RecyclerView
    private lateinit var gameAdapter: BannerAdapter
    private lateinit var pageIndicator: RecyclerView.ItemDecoration

    override fun bindData(model: BaseDataModel?) {
        val data = model as? TopCardsSummary
        val banners = data?.banners
        // A null model, a model that is not a TopCardsSummary, or an empty banner list leaves the
        // current carousel as it is.
        if(!banners.isNullOrEmpty()){
            val bannerItems = withPassportBanner(banners)
            gameAdapter.bannerList.clear()
            gameAdapter.bannerList.addAll(bannerItems)
            gameAdapter.notifyDataSetChanged()
            updatePageIndicator(bannerItems.size)
        }
    }

    /**
     * Reports the banner that ends up first visible whenever a swipe settles, passing its 0-based
     * index.
     */
    class BannerPageScrollListener(
        private val banners: List<BannerItem>,
        private val api: GameBannerRecyclerGraphApi
    ): RecyclerView.OnScrollListener() {
        
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // This cast holds because addContentView gives the carousel a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 when no item is laid out, and the size
                // check keeps the index inside the list the listener was built with.
                if (position != -1 && position < banners.size) {
                    val banner = banners[position]
                    val id = banner.id?:""
                    val deepLink = banner.deepLink?:""
                    api.dashboardInstrumentation.onOrderSelected(deepLink, id, position,false)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun addContentView(view: View) {
        (holder.baseContainer as? CardView)?.let {
            it.setCardBackgroundColor(view.resources.getColor(R.color.circlesBG_01))
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginStart = it.resources.getDimensionPixelSize(R.dimen.mp_standard)
            params.marginEnd = it.resources.getDimensionPixelSize(R.dimen.mp_standard)
            it.layoutParams = params
        }

        gameBanner = view.findViewById(R.id.game_banner)
        // A horizontal LinearLayoutManager together with PagerSnapHelper makes each swipe stop
        // with a single banner lined up.
        gameBanner.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(gameBanner)
        val bannerItems = withPassportBanner(bannerItems)
        
        // The adapter gets its own ArrayList copy, and bindData later clears and refills the
        // adapter's bannerList in place.
        gameAdapter = BannerAdapter(ArrayList(bannerItems), imageListener, glide) {
            // Looks up the index in the adapter's current list. If the item is not
            // there, indexOf gives -1 and the click is ignored.
            val position = gameAdapter.bannerList.indexOf(it)
            // The labelled run block lets the -1 check leave the click handler early without
            // returning from addContentView.
            run setOnItemClickListener@{
                if (position <= -1) {
                    return@setOnItemClickListener
                }
                // Clicks report a 1-based position, while scroll and first-load tracking report
                // 0-based indexes, so tapping the third banner (index 2) reports 3.
                val impressionPosition = position+1
                val orderSfid = it.id?:""
                val deeplink = it.deepLink?:""

                when (orderSfid) {
                    // The passport banner skips onOrderConfirmed and records its own click event
                    // before opening the fragment.
                    SPHERE_PASSPORT_ORDER_ID -> {
                        passportInstrumentation.onPassportBannerClicked()
                        val bundle = Bundle()
                        bundle.putString("next", "passport")
                        menuController.createFragment(12000, false, bundle)
                    }

                    else -> {
                        dashboardInstrumentation.onOrderConfirmed(deeplink,orderSfid,impressionPosition, isSelected = false)
                        // An action set on the banner takes priority, and the deeplink is used
                        // only when action is null.
                        if (it.action != null) {
                            it.action?.let { it1 -> mIActionTypeController.onAction(it1) }
                        } else { // fallback to deeplink
                            if (!TextUtils.isEmpty(deeplink)) {
                                // Branch links go to the navigator. Other deeplinks open in
                                // WebViewActivity only when they are valid https URLs, so an http
                                // link or a malformed link does nothing.
                                if (DeeplinkUtils.isBranchLink(deeplink)) {
                                    menuController.handleEvent(deeplink, "")
                                } else if(URLUtil.isHttpsUrl(deeplink) && URLUtil.isValidUrl(deeplink)){
                                    val context = ctx
                                    val intent = Intent(ctx, WebViewActivity::class.java)
                                    intent.putExtra("x-url", deeplink)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The indicator is made once and reused, so updatePageIndicator can add or remove the same
        // decoration instance.
        pageIndicator = DotIndicatorDecoration(ctx)
        gameBanner.adapter = gameAdapter
        updatePageIndicator(bannerItems.size)

        val viewedIds = arrayListOf<String>()
        viewedIds.add("8142451b-9efc-4507-880f-e598917dde29")

        // The first banner is reported as selected when the view is built, because no scroll event
        // fires for the page that is showing at the start.
        if(!bannerItems.isNullOrEmpty()){
            val deeplink = bannerItems[0].deepLink?:""
            val orderSfid = bannerItems[0].id?:""
            dashboardInstrumentation.onOrderSelected(
                deeplink,orderSfid, 0, isSelected = false)
        }
        
        // Add scroll listener
        gameBanner.addOnScrollListener(BannerPageScrollListener(gameAdapter.bannerList, this))
    }

    /**
     * The item decoration count stands in for whether the indicator is attached, so it is added
     * once and never twice. For example, a count of 1 removes the dots and a count of 3 adds them
     * if none are present.
     */
    private fun updatePageIndicator(bannerCount: Int) {
        gameBanner.invalidateItemDecorations()
        if (bannerCount <= 1) {
            if (gameBanner.itemDecorationCount > 0) gameBanner.removeItemDecoration(pageIndicator)
        } else {
            if (gameBanner.itemDecorationCount == 0) gameBanner.addItemDecoration(pageIndicator)
        }
    }

    // Puts the passport banner first when either the remote config or the feature flag enables it
    private fun withPassportBanner(banners: List<BannerItem>): List<BannerItem> {
        // The input list is copied, so the caller's list never gets the passport banner added to
        // it.
        val bannerItems: MutableList<BannerItem> = ArrayList()
        bannerItems.addAll(banners)
        val featureFlags = FeatureFlags.getInstance()
        // Either switch is enough. With banners [A, B] and either one on, the result is [passport,
        // A, B], and its size of 3 turns the page indicator on.
        if (remoteConfig.isEnabled() || featureFlags.isSphereTabEnabled()) {
            val spherePassportBanner = BannerItem().apply {
                this.id = SPHERE_PASSPORT_ORDER_ID
                this.backgroundImgUrl = "https://assets.example/banners/resolution/high/passport-banner.png"
                this.deepLink = "https://links.example/passport"
            }
            bannerItems.add(0, spherePassportBanner)
        }

        return bannerItems
    }

    override fun getViewType(): Int {
        return R.layout.game_banner_recycler
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * The card shows no header, which matches the empty title and the lack of a header action.
     */
    override fun hasHiddenHeader(): Boolean {
        return true
    }

    override fun hasAction(): Boolean {
        return false
    }
}
