/*
 * Turns dashboard callbacks into analytics events and holds no state beyond the dashboardUuid
 * lambda. Each callback that records something sends a ClickStreamTracker.trackResource event made
 * of a string resource id, a view type, an action, and optional continuations and extras. Many
 * callbacks also send a matching ClevertapUtils click, view or screen event, and onToggleLoading
 * sends an AnalyticsTracker.DEFAULT event as well. The event each callback records is set by its
 * resource id, not by the callback's name. Callbacks don't depend on each other, so no call order
 * is needed.
 */
package com.alsabex.selfcare.v2.dashboard.instrumentation

import analytics.AnalyticsTracker
import app.callback2.SphereActionListener
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker

internal class DashboardInstrumentationImpl : SphereActionListener {

    /**
     * Picks the dashboard view id from a flag: true gives view_dashboard_ncl and false gives
     * view_dashboard. Several events pass the result as their continuation, so the flag picks the
     * continuation as well as the event's own id.
     */
    private val dashboardUuid: (Boolean) -> Int = {
        if (it) R.string.view_dashboard_ncl
        else R.string.view_dashboard
    }

    /**
     * A switch change records nothing.
     */
    override fun onSwitchChanged(isChecked: Boolean) = Unit

    /**
     * Records a banner click. The position arrives zero-based and both trackers add one, so
     * position 0 is sent as the string "1" to the click stream and as the Int 1 to ClevertapUtils.
     * Only the click stream event carries abTestParam.
     */
    override fun onOrderConfirmed(deeplink: String, title: String, position: Int, isNcl: Boolean, abTestParam: String) {
        ClickStreamTracker.trackResource(
            resourceId = if (isNcl) R.string.view_banner_ncl else R.string.view_banner,
            type = ViewIdentifierType.banner,
            action = UserAction.click,
            continuations = listOf(dashboardUuid(isNcl)),
            extras = mapOf(
                "bannerContentId" to deeplink,
                "bannerPosition" to "${position + 1}",
                "ab_test" to abTestParam
            )
        )
        ClevertapUtils.trackClick(
            Item.Banner, Owner.Marketing, mapOf(
                "Banner Position" to (position + 1),
                "Banner Title" to title
            )
        )
    }

    /**
     * Despite the name, this records a boost purchase success event keyed by product id; a null id
     * cannot be passed.
     */
    override fun onError(productId: String) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.addon_boost_purchase_success,
            type = ViewIdentifierType.uuid,
            action = UserAction.eventSuccess,
            extras = mapOf("productID" to productId)
        )
    }

    /**
     * Records a rollover click in the click stream and a base i-button click for the CX owner with
     * no properties.
     */
    override fun onSupportLink(abTestParam: String) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.rollover_instrumentation_1,
            type = ViewIdentifierType.unlimitedDataRollover,
            action = UserAction.click,
            extras = mapOf("ab_test" to abTestParam)
        )
        ClevertapUtils.trackClick(
            item = Item.DashboardBaseIButton,
            owner = Owner.CX,
            properties = null
        )
    }

    /**
     * Records that the dashboard view loaded, with the id picked by isNonTelco.
     */
    override fun onPlanChanged(abTestParam: String, isNonTelco: Boolean, isRevampTelco: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = dashboardUuid(isNonTelco),
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded,
            extras = mapOf("ab_test" to abTestParam)
        )

        //Clevertap
        ClevertapUtils.trackScreen(
            item = when {
                // The branches of both when blocks must keep the same order so that item and owner
                // stay paired. isNonTelco wins when both flags are true, giving DashboardNonTelco
                // with Ecosystem; only isRevampTelco gives RevampDashboardTelco with CX; neither
                // gives DashboardTelco with Growth.
                isNonTelco -> Item.DashboardNonTelco
                isRevampTelco -> Item.RevampDashboardTelco
                else -> Item.DashboardTelco
            },
            owner = when {
                isNonTelco -> Owner.Ecosystem
                isRevampTelco -> Owner.CX
                else -> Owner.Growth
            },
            properties = null
        )
    }

    /**
     * Sends a click stream event only, with no continuation or extras.
     */
    override fun onContinue() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.scdr_sim_dshbrd_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click
        )
    }

    /**
     * The NCL flag picks both the help-widget id and its continuation, but the toolbar-help click
     * is sent whatever the flag.
     */
    override fun onCheckedChange(isNcl: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = if (isNcl) R.string.click_help_menu_widget_ncl else R.string.click_help_menu_widget,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(dashboardUuid(isNcl))
        )

        //Clevertap
        ClevertapUtils.trackClick(
            item = Item.ToolbarHelp,
            owner = Owner.CX,
            properties = null
        )
    }

    /**
     * Always records the notification click in the click stream, but sends the
     * toolbar-notification click only for NCL.
     */
    override fun onProgressVisibility(isNcl: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = if (isNcl) R.string.click_notification_ncl else R.string.click_notification,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(dashboardUuid(isNcl))
        )

        //Clevertap
        if (isNcl) {
            ClevertapUtils.trackClick(
                item = Item.ToolbarNotifs,
                owner = Owner.Marketing,
                properties = null
            )
        }
    }

    /**
     * Uses the same ids and position shift as onOrderConfirmed but records a view. There is no
     * ab_test extra, and ClevertapUtils gets a view event instead of a click.
     */
    override fun onOrderSelected(contentId: String, title: String, position: Int, isNcl: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = if (isNcl) R.string.view_banner_ncl else R.string.view_banner,
            type = ViewIdentifierType.banner,
            action = UserAction.viewLoaded,
            continuations = listOf(dashboardUuid(isNcl)),
            extras = mapOf(
                "bannerContentId" to contentId,
                "bannerPosition" to "${position + 1}"
            )
        )

        //Clevertap
        ClevertapUtils.trackView(
            item = Item.Banner,
            owner = Owner.Marketing,
            properties = mapOf(
                "Banner Position" to (position + 1),
                "Banner Title" to title
            )
        )
    }

    /**
     * Expanding sends three events and collapsing sends only the click stream one. Its
     * continuation is fixed to view_dashboard and is not chosen through dashboardUuid.
     */
    override fun onToggleLoading(expanded: Boolean) {
        if (expanded) {
            AnalyticsTracker.DEFAULT.trackEvent(
                action = "dashboardBaseExpanded", category = "Dashboard", label = "Base Expanded"
            )

            ClevertapUtils.trackClick(
                item = Item.DashboardMyPlanExpand,
                owner = Owner.CX,
                properties = null
            )
        }

        ClickStreamTracker.trackResource(
            resourceId = if (expanded) R.string.click_manage_plan_expand
            else R.string.click_manage_plan_collapse,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.view_dashboard)
        )
    }

    /**
     * The continuation is always the NCL dashboard id, whatever variant is on screen.
     */
    override fun onDismiss() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.guest_login_from_dashboard,
            type = ViewIdentifierType.registration,
            action = UserAction.click,
            continuations = listOf(R.string.view_dashboard_ncl)
        )
    }

    override fun onRetry() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.rollover_instrumentation_2,
            type = ViewIdentifierType.unlimitedDataRollover,
            action = UserAction.click
        )
    }

    override fun onClose() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.promotional_banner_click,
            type = ViewIdentifierType.referralbanner,
            action = UserAction.click
        )
    }

    override fun onDone() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.opt_in_treasure_click,
            type = ViewIdentifierType.uuid,
            action = UserAction.click
        )
    }

    /**
     * Sends only a ClevertapUtils event, with the location fixed to "Telco Dashboard" and the
     * button name passed through.
     */
    override fun onMessage(buttonName: String) {
        ClevertapUtils.trackClick(
            item = Item.Button,
            owner = Owner.Growth,
            properties = mapOf(
                "Button Name" to buttonName,
                "Item Location" to "Telco Dashboard"
            )
        )
    }

    /**
     * Uses the non-NCL dashboard id as the continuation.
     */
    override fun onBackClicked() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.click_birthday_bonus,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.view_dashboard)
        )
    }
}
