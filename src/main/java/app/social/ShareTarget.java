/*
 * Holds one entry of the share dialog. The label and icon are what ShareAdapter shows, and the
 * package name is what ShareTargets uses to drop duplicates. The activity name is empty for
 * built-in fallback entries.
 */
package app.social;

import android.graphics.drawable.Drawable;

public class ShareTarget
{
    public final String label;
    public final Drawable icon;
    public final String packageName;
    public final String activityName;

    public ShareTarget(String label, Drawable icon, String packageName, String activityName)
    {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.activityName = activityName;
    }
}
