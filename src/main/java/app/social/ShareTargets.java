/*
 * Builds the list of share choices and shows it as a choice dialog. It finds the installed
 * activities that accept plain-text sends, keeps one entry per package that appears in the
 * caller's accepted list, and then adds built-in entries for accepted names still missing. The
 * dialog is shown only when at least one entry results.
 */
package app.social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.alsabex.selfcare.id.R;

import app.animation.AppUtils;
import app.animation.DialogHelper;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class to filter apps that are to be visible in the share dialog.
 */

public class ShareTargets {

    public Context context;

    public ShareTargets(Context context) {
        this.context = context;
    }

    /**
     * Matching ignores case, so "COM.TWITTER.ANDROID" matches "com.twitter.android". The
     * assignment inside the condition keeps the result of the last comparison, and an empty list
     * gives false.
     */
    public final boolean containsPackage(List<String> list, String str) {
        boolean contains = false;

        for (String item : list) {
            if (contains = item.equalsIgnoreCase(str)) {
                break;
            }
        }

        return contains;
    }

    /**
     * Unlike containsPackage, this match is case-sensitive and is called on str, so a null str
     * throws a NullPointerException.
     */
    public final boolean containsTarget(List<ShareTarget> list, String str) {
        boolean contains = false;

        for (ShareTarget item : list) {

            if (contains = str.equals(item.packageName)) {
                break;
            }
        }

        return contains;
    }

    public void showShareDialog(List<String> acceptablePackageNames,
                                DialogHelper.ItemChoiceListener itemChoiceListener,
                                String title) {

        PackageManager pm =  context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        ArrayList<ShareTarget> shareTargets = new ArrayList<>();
        // Returns every activity that can receive an ACTION_SEND intent of type text/plain. The
        // order of this list decides which activity of a package is kept.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);

        try {
            //we need to filter out app that are not in our acceptable list
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                String packageName =  ri.activityInfo.packageName;

                // Activities whose package is not in the accepted list, compared without case, are
                // skipped before any label or icon is loaded.
                if(!containsPackage(acceptablePackageNames, packageName)) {
                    continue;		}

                // containsTarget lets only the first activity of each package through. For
                // example, two send activities from one package give one entry that carries the
                // first activity's name.
                if (!shareTargets.contains(ri) && !containsTarget(shareTargets, packageName)) {
                    String label = ri.activityInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    Drawable icon = ri.activityInfo.applicationInfo.loadIcon(context.getPackageManager());
                    String name = ri.activityInfo.name;

                    shareTargets.add(new ShareTarget(label, icon, packageName,name));
                }

                Logger2.tag("BonusFragment").log("Package filter name is : "+packageName);
            }

            // Accepted names with no installed match get a built-in entry only for
            // "com.twitter.android" and "copy.text", each with an empty activity name. Any other
            // missing name adds nothing.
            for (String acceptedPackageName : acceptablePackageNames) {

                if (!containsTarget(shareTargets, acceptedPackageName)) {

                    if (acceptedPackageName.equals("com.twitter.android")) {
                        shareTargets.add(new ShareTarget(
                                context.getString(R.string.twitter_title),
                                context.getResources().getDrawable(R.drawable.ic_share_twitter),
                                acceptedPackageName,
                                ""));
                    } else if(acceptedPackageName.equals("copy.text")){
                        shareTargets.add(new ShareTarget(
                                context.getString(R.string.copy_text_title),
                                context.getResources().getDrawable(R.drawable.ic_content_copy_black_24dp),
                                acceptedPackageName,
                                ""));
                    }
                }
            }
        } catch (Exception | NoClassDefFoundError | NoSuchMethodError e) {
            // Exceptions and linkage errors are printed and the method goes on, so entries added
            // before the failure still reach the dialog.
            e.printStackTrace();
        }

        // With no entries, no dialog appears and the listener is never called.
        if (AppUtils.isEmptyList(shareTargets)) {
            return;
        }

        try {

            // Any exception from building or showing the dialog is printed, not rethrown.
            DialogHelper.buildChoiceDialog(context, shareTargets, itemChoiceListener, title).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
