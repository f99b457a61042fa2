/*
 * Reports analytics for a cancel-termination screen that has two variants, chosen by the Boolean
 * each callback receives: false selects the pchurn resources and items, true selects the cterm
 * ones. Each callback sends one event to ClickStreamTracker and one to ClevertapUtils, all under
 * Owner.Growth. Click events carry the matching view resource as a continuation, taken from
 * viewIdResolver, so each click ties back to the view of the same variant.
 */
package com.alsabex.selfcare.v2.shop.instrumentation

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.shop2.BooleanCallback
import app.instrumentation.ClickStreamTracker

internal class CancelTerminationInstrumentationImpl : BooleanCallback {

    /**
     * Maps the variant flag to its view resource: false gives pchurn_view and true gives
     * cterm_view.
     */
    private val viewIdResolver = { visible: Boolean ->
        if (!visible) R.string.pchurn_view else R.string.cterm_view
    }

    override fun onVisibilityChanged(visible: Boolean) {
        ClickStreamTracker.trackResource(
            viewIdResolver.invoke(visible),
            ViewIdentifierType.uuid,
            UserAction.viewLoaded
        )
        // The Clevertap view event uses Item.CancelTermination for both variants.
        ClevertapUtils.trackView(Item.CancelTermination, Owner.Growth, null)
    }

    override fun onEnabledChanged(enabled: Boolean) {
        // Example: with enabled = false, this sends pchurn_click_rewards with the continuation
        // pchurn_view, and Clevertap then gets Item.PChurnPerk.
        ClickStreamTracker.trackResource(
            resourceId = if (!enabled) R.string.pchurn_click_rewards else R.string.cterm_click_perk,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(viewIdResolver.invoke(enabled))
        )

        ClevertapUtils.trackClick(
            if (!enabled) Item.PChurnPerk else Item.CTermPerk, Owner.Growth, null
        )
    }

    override fun onSelectedChanged(selected: Boolean) {
        ClickStreamTracker.trackResource(
            resourceId = if (!selected) R.string.pchurn_click_confirm else R.string.cterm_click_cancel,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(viewIdResolver.invoke(selected))
        )

        ClevertapUtils.trackClick(
            if (!selected) Item.PChurnCancel else Item.CTermCancel, Owner.Growth, null
        )
    }
}
