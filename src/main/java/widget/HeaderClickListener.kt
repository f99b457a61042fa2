package widget

import android.view.View
import action.model.ActionItem
import app.widget2.HeaderWidgetData
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.BaseWidget

/**
 * A tap on a widget header's action: the action of the header component at [index] is dispatched
 * through the widget, as a widget action.
 */
class HeaderClickListener(
    private val header: HeaderWidgetData,
    private val widget: BaseWidget,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val component = header.components?.getOrNull(index) ?: return
        widget.dispatchAction(ActionItem(ActionType.DO_WIDGET_ACTION, mapOf("widget_action" to component.action)))
    }
}
