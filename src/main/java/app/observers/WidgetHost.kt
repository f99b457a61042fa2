package app.observers

import android.content.Context
import action.model.ActionItem
import androidx.lifecycle.LifecycleOwner

/**
 * Callbacks and environment that widget renderers get through createView.
 */
interface WidgetHost {

    fun showDetail(actionItem: ActionItem)

    fun getSpanCount(): Int

    fun requireContext(): Context

    fun getLifecycle2(): LifecycleOwner

    fun isVisibleToUser(): Boolean

    /**
     * An action raised from a widget's content (a poll card's share button sends SHARE_POLL with
     * the poll and the card's picture) for the host to carry out; a host without such actions
     * leaves it alone.
     */
    fun onAction(action: ActionItem) {}
}
