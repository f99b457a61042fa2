/*
 * Builds the pre-registration screen: a banner strip filled from remote-config launch data, plus
 * three click targets and a terms text with clickable links. Config objects are fetched lazily
 * from the ServiceLocator on first use.
 */
package com.alsabex.selfcare.ui.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.banner.BannerCardItem
import app.banner.BannerCardsData
import com.alsabex.selfcare.dashboard.telco.view.cards.banner.IntlBannerCardView
import com.alsabex.selfcare.id.R
import app.callbacks3.ClickHandler
import app.ui.click.MultiActionClickListener
import remoteconfig.RemoteConfigFeatures
import remoteconfig.RemoteConfigSettings
import config.ServiceLocator
import app.ui.click2.ClickRouter

class IndoPreRegistrationActivity: BaseFragmentActivity() {

    /**
     * The ServiceLocator lookup waits until .value is first read, which happens in onCreate.
     */
    val remoteConfigFeatures: Lazy<RemoteConfigFeatures> =
            lazy { ServiceLocator.get(RemoteConfigFeatures::class.java) }
    private val remoteConfigSettings: Lazy<RemoteConfigSettings> =
            lazy { ServiceLocator.get(RemoteConfigSettings::class.java) }

    companion object {
        private const val defaultFlag = 0
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_indo_splash)

        val launchPayload = remoteConfigFeatures.value.getLaunchPayload()
        // Each URL becomes one banner card. A missing payload or URL list gives an empty list, so
        // the banner view is still created and added, with no cards.
        val banners: List<BannerCardItem> = launchPayload?.bannerImageUrl?.map { url -> BannerCardItem(backgroundImgUrl = url)} ?: emptyList()
        val data = BannerCardsData(ArrayList(banners))
        val bannerView = IntlBannerCardView(data, this, null)

        findViewById<Button>(R.id.order_sim_button).setOnClickListener(ClickRouter(this, 4))
        findViewById<Button>(R.id.active_sim_button).setOnClickListener(ClickHandler(this, 3))
        findViewById<TextView>(R.id.login_view).setOnClickListener(MultiActionClickListener(this, 2))
        findViewById<LinearLayout>(R.id.banner_container).addView(bannerView)
        // LinkMovementMethod lets link spans inside the terms text react to taps.
        findViewById<TextView>(R.id.terms_condition_text).movementMethod = LinkMovementMethod.getInstance()
    }
}
