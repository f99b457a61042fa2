/*
 * Handles the close button of a shown tooltip. It fades the container out over 400 ms, hides the
 * tip view and makes the container non-clickable. It then posts onDismiss 200 ms later and
 * notifies the callback straight away.
 */
package ui.tooltip;

import android.view.View;

import com.alsabex.selfcare.ui.widget.tooltip.ToolTipRelativeLayout;
import com.alsabex.selfcare.ui.widget.tooltip.ToolTipView;

public class TooltipDismissListener implements View.OnClickListener {
    public final ToolTipRelativeLayout layout;
    public final ToolTipView tipView;
    public final Runnable onDismiss;
    public final TooltipCallback callback;

    public TooltipDismissListener(TooltipContent content, ToolTipRelativeLayout v, ToolTipView tipView, Runnable onDismiss, TooltipCallback callback) {
        this.layout = v;
        this.tipView = tipView;
        this.onDismiss = onDismiss;
        this.callback = callback;

    }

    @Override
    public void onClick(View v) {
        layout.animate().setDuration(400).alpha(0);
        tipView.hide();
        layout.setClickable(false);
        // When the tooltip comes from TooltipManager, onDismiss is its scheduleNext runnable, so
        // the next tooltip follows 200 ms plus 700 ms after the close.
        if (onDismiss != null)
            layout.postDelayed(onDismiss, 200);
        if(callback != null) {
            callback.onDismissed();
        }
    }


}
