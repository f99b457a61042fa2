/*
 * Holds a tooltip's anchor view, title and description; the view displayer builds one and passes
 * it to the close-button listener.
 */
package ui.tooltip;

import android.text.SpannableStringBuilder;
import android.view.View;

public class TooltipContent {
    public final View anchor;
    public final String description;
    public final String title;

    public TooltipContent(View anchor, String description, String title, SpannableStringBuilder anchorViewId, SpannableStringBuilder description2) {
        this.anchor = anchor;
        this.description = description;
        this.title = title;
    }
}
