/*
 * Reports add-on and boost actions to two sinks: a click-stream record through ClickStreamTracker
 * and, for most events, a Clevertap click owned by Growth or CX. Every click-stream record is
 * typed uuid and chained to a dashboard resource, either view_dashboard or dashboard_uuid.
 * Subscribe, unsubscribe and activate use trackResourceAndFlush, and the rest use plain
 * trackResource.
 */
package app.shop2

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker

class AddonTrackerImpl : AddonTracker {
    override fun trackSeeMore(show: Boolean) {
        // A false show records nothing, so only the expand case is tracked, and it carries a fixed
        // ab_test extra.
        if (show) {
            ClickStreamTracker.trackResource(
                resourceId = R.string.revamp_addon_see_more,
                type = ViewIdentifierType.uuid,
                action = UserAction.click,
                continuations = listOf(R.string.view_dashboard),
                extras = mapOf("ab_test" to "dashboardRevamp")
            )
            ClevertapUtils.trackClicked(
                item = Item.VasRevampAddonSeeMore,
                owner = Owner.CX,
                properties = null
            )
        }
    }

    override fun trackUnsubscribe(id: String, identifierType: String, title: String) {
        // Here identifierType is whatever the caller passes, while the Clevertap properties carry
        // the id and title as Product Id and Product Name.
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.addon_dashboard_unsubscribe,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.dashboard_uuid),
            extras = mapOf(
                "identifierId" to id,
                "identifierType" to identifierType
            )
        )
        ClevertapUtils.trackClicked(
            item = Item.VasAddonUnsub,
            owner = Owner.Growth,
            properties = mapOf("Product Id" to id, "Product Name" to title)
        )
    }

    /**
     * Only the click-stream record is sent, and a null deeplink goes into the extras map as a null
     * value rather than being dropped.
     */
    override fun trackActivate(id: String, deeplink: String?) {
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.xp_activate_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.dashboard_uuid),
            extras = mapOf("product-id" to id, "deeplink" to deeplink),
        )
    }

    /**
     * Unlike subscribe and unsubscribe, the identifierType extra is fixed to the boost enum name,
     * so callers supply only the id and name.
     */
    override fun trackBoost(id: String, name: String) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.boost_dashboard,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.view_dashboard),
            extras = mapOf(
                "identifierId" to id,
                "identifierType" to ViewIdentifierType.boost.name,
            )
        )
        ClevertapUtils.trackClicked(
            item = Item.VasBoostClick,
            owner = Owner.Growth,
            properties = mapOf(
                "Product Id" to id,
                "Product Name" to name
            )
        )
    }

    /**
     * Mirrors trackUnsubscribe with the subscribe resource and Item.VasAddonSub, and sends the
     * click-stream record through the same flushing call.
     */
    override fun trackSubscribe(id: String, identifierType: String, title: String) {
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.addon_dashboard_subscribe,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.dashboard_uuid),
            extras = mapOf(
                "identifierId" to id,
                "identifierType" to identifierType,
            )
        )
        ClevertapUtils.trackClicked(
            item = Item.VasAddonSub,
            owner = Owner.Growth,
            properties = mapOf("Product Id" to id, "Product Name" to title)
        )
    }

    /**
     * The extras use the identifier and identifierType keys, with name stored under
     * identifierType. Subscribe is added only when it is non-null, so trackClose("a", "b", null)
     * sends {identifier=a, identifierType=b} with no subscribe key.
     */
    override fun trackClose(id: String, name: String, subscribe: String?) {
        val metadata = mutableMapOf(
            "identifier" to id,
            "identifierType" to name
        )
        if (subscribe != null) metadata["subscribe"] = subscribe

        ClickStreamTracker.trackResource(
            resourceId = R.string.shop_close_item,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.view_dashboard),
            extras = metadata
        )
        // The Clevertap event carries no properties, so product details reach only the
        // click-stream record.
        ClevertapUtils.trackClicked(
            item = Item.VasProductClose,
            owner = Owner.Growth,
            properties = null
        )
    }

    /**
     * Builds the same extras as trackClose, but the Clevertap boost-buy event also gets the id and
     * name as Product Id and Product Name.
     */
    override fun trackBuyBoost(id: String, name: String, subscribe: String?) {
        val metadata = mutableMapOf(
            "identifier" to id,
            "identifierType" to name
        )
        if (subscribe != null) metadata["subscribe"] = subscribe

        ClickStreamTracker.trackResource(
            resourceId = R.string.shop_roamboost_buy_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.view_dashboard),
            extras = metadata
        )
        ClevertapUtils.trackClicked(
            item = Item.VasBoostBuy,
            owner = Owner.Growth,
            properties = mapOf(
                "Product Id" to id,
                "Product Name" to name
            )
        )
    }
}
