/*
 * Describes one queued tooltip: its type, the priority derived from that type, and either a
 * payload for a displayer passed in by the caller or the texts, anchor and container for a tooltip
 * shown over a view. The two constructors fill these two disjoint sets of fields, and the fields
 * the chosen one leaves out stay null.
 */
package ui.tooltip;

import android.app.Activity;
import android.view.View;

import com.alsabex.selfcare.ui.widget.tooltip.ToolTipRelativeLayout;

public class TooltipRequest {
    public final int type;
    public final int priority;
    public final String title;
    public final String description;
    public final Object payload;
    public final View anchorView;
    public final ToolTipRelativeLayout container;
    public final TooltipDisplayer displayCallback;
    public final TooltipCallback listener;
    public final Activity activity;

    /**
     * Payload form: title, description, anchor, container and listener stay null, and the
     * displayer passed in does the showing.
     */
    public TooltipRequest(int type, Object entertainerPartner, TooltipDisplayer tooltipDisplayer, Activity activity) {
        this.type = type;
        priority = priorityOf(type);
        title = null;
        description = null;
        payload = entertainerPartner;
        anchorView = null;
        container = null;
        this.displayCallback = tooltipDisplayer;
        listener = null;
        this.activity = activity;
    }

    /**
     * View form: the payload stays null and a new ViewTooltipDisplayer is always used.
     */
    public TooltipRequest(int type, String feature, String tipContent, View anchorView, ToolTipRelativeLayout fullscreenToolTipContainer, TooltipCallback listener, Activity activity) {
        this.activity = activity;
        this.type = type;
        priority = priorityOf(type);
        title = feature;
        description = tipContent;
        payload = null;
        this.anchorView = anchorView;
        container = fullscreenToolTipContainer;
        displayCallback = new TooltipManager.ViewTooltipDisplayer();
        this.listener = listener;
    }

    // Lower values are shown first.
    public final int priorityOf(int type) {
        // The 69x types get 601 to 603 in reverse order, so 699 is shown before 698 and 698 before
        // 697; any unlisted type gets 700 and comes after all of them.
        switch (type) {
            case 100:
                return 100;
            case 200:
                return 200;
            case 300:
                return 300;
            case 400:
                return 400;
            case 500:
                return 500;
            case 699:
                return 601;
            case 698:
                return 602;
            case 697:
                return 603;
            default:
                return 700;
        }
    }
}
