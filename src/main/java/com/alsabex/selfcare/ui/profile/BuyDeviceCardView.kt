/*
 * Supplies a profile-screen card built on BaseCardView. It names the insurance-device list layout
 * as its view type, takes its title and description from string resources, and reports that it has
 * no action. bindData ignores its model, so the card's content comes only from those resources.
 */
package com.alsabex.selfcare.ui.profile

import android.content.Context
import android.view.View
import android.widget.TextView
import app.profile.tracking.ProfileEditEvents
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigs

class BuyDeviceCardView (
    private val context: Context,
    private val profileInstrumentation: ProfileEditEvents,
    private val navigationListener: ProfileCardContainer.CardContainerListener
) : BaseCardView(context) {

    /**
     * Stays null until addContentView builds the holder, which is why that method reaches the
     * views through safe calls.
     */
    private var cardViews: CardViews? = null
    private val remoteConfig = lazy { RemoteConfigs.get(RemoteConfig::class.java) }

    override fun getViewType(): Int {
        return R.layout.list_item_insurance_device
    }

    override fun bindData(data: BaseDataModel?) {
    }

    override fun addContentView(view: View) {
        cardViews = CardViews(view)
        cardViews?.descText?.text = view.context.getString(R.string.profile_buy_device_desc)
        cardViews?.actionButton?.setOnClickListener {
        }
    }

    override fun getTitle(): String {
        return context.getString(R.string.profile_buy_device_title)
    }

    override fun hasAction(): Boolean {
        return false
    }

    /**
     * Both fields are declared non-null, so a root that lacks either id fails while the holder is
     * being built.
     */
    private inner class CardViews(root: View) {
        val descText: TextView = root.findViewById(R.id.list_item_insurance_device_desc)
        val actionButton: TextView = root.findViewById(R.id.list_item_insurance_device_action_btn)
    }
}
