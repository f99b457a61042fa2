/*
 * Abstract holder of public, mutable dialog data: texts, image URL, icon resource, disclaimer
 * flag, a spannable description and three optional action callbacks.
 */
package ui.dialog;

import android.text.Spannable;

public abstract class DialogContent {
    public String title;
    public String subtitle;
    public String description;
    public boolean showDisclaimer;
    public String imageUrl;
    public int iconRes;
    public Runnable primaryAction;
    public Runnable secondaryAction;
    public Runnable dismissAction;
    public String bodyText;
    public Spannable descriptionSpannable;
}
