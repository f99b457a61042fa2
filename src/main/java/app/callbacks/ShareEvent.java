/*
 * Has two roles: as a key callback its three slots carry an ApiResult and two lists to
 * AccountView.onPlansLoaded, and as a dialog ItemChoiceListener they hold an Activity, a fragment
 * and a share message. On a choice it records a referral share event labeled by the chosen app's
 * package, then for non-Twitter choices starts that app's send activity with the message.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.adapters.BaseActivityResultFragment;
import android.app.Activity;
import android.content.Intent;
import app.animation.DialogHelper.ItemChoiceListener;
import com.alsabex.selfcare.id.R;
import app.core.Preconditions;
import tracking.EventTracker;
import java.util.List;
import java.util.Objects;
import app.api.providers.HandlerMap;
import app.social.ShareTarget;
import kotlin.text.StringsKt;
import transport.error.ApiResult;

public final class ShareEvent implements HandlerMap.KeyCallback, ItemChoiceListener {
    public final Object activity;
    public final Object fragment;
    public final Object message;

    public ShareEvent(java.lang.Object arg2, java.lang.Object arg3, java.lang.Object arg4) {
        super();
        this.activity = arg2;
        this.fragment = arg3;
        this.message = arg4;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg2) {
        ((AccountView)arg2).onPlansLoaded(((ApiResult)this.activity), ((List)this.fragment), ((List)this.message));
    }

    @Override
    public void onChoice(java.lang.Object arg5) {
        Activity activity = ((Activity)this.activity);
        BaseActivityResultFragment socialBaseFragment = ((BaseActivityResultFragment)this.fragment);
        java.lang.String message = ((java.lang.String)this.message);
        Preconditions.checkNotNullParameter(socialBaseFragment, "$socialBaseFragment");
        Preconditions.checkNotNullParameter(message, "$message");
        // A null choice does nothing; otherwise the choice must be a ShareTarget, whose package
        // and activity names address the intent.
        if(arg5 != null) {
            Preconditions.checkNotNullMessage(activity.getString(R.string.circles_webpage_url),
                    "activity.getString(R.string.circles_webpage_url)");
            java.lang.String packageName = ((ShareTarget)arg5).packageName;
            String eventType;
            // Twitter matches only the exact package name, and this branch tracks the event
            // without starting an activity.
            if(Preconditions.equalsNullable(packageName, "com.twitter.android")) {
                eventType = "Twitter share pressed";
                EventTracker.track("referralCodeShared", "Referral Code",
                        "Referral Code Shared", eventType, 0);
            }
            else {
                Preconditions.checkNotNullMessage(packageName, "packageName");
                // The prefix match is case-sensitive, so any package beginning with com.whatsapp
                // counts as WhatsApp and every other package is labeled an SMS share. Example:
                // com.whatsapp.w4b gives WhatsApp share pressed.
                if(StringsKt.startsWith(packageName, "com.whatsapp", false)) {
                    eventType = "WhatsApp share pressed";
                }
                else {
                    eventType = "SMS share pressed";
                }

                EventTracker.track("referralCodeShared", "Referral Code",
                        "Referral Code Shared", eventType, 0);
                // An explicit ACTION_SEND intent with a text/plain body carries the message in
                // EXTRA_TEXT to the chosen activity.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setClassName(((ShareTarget)arg5).packageName, ((ShareTarget)arg5).activityName);
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", message);
                activity.startActivity(intent);
            }
        }
    }
}
