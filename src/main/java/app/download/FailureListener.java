/*
 * Adapter that casts its single target to whatever type the invoked callback needs. onRetry treats
 * the target as an NCLFilterFragment and reloads its filters. onFailure treats it as an
 * AsyncLocationManager whose location-settings check failed. Calling a method whose expected type
 * doesn't match the target throws ClassCastException.
 */
package app.download;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import app.core.Preconditions;

import app.home2.HomeViewHolder;

import app.measurement.StringBuilders;

import app.ui.listeners.ViewUtils;

import com.alsabex.selfcare.core.controller.network.AsyncLocationManager;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

import logging.Logger2;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener, HomeViewHolder.RetryAction {
    public final Object target;

    public FailureListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRetry() {
        NCLFilterFragment this$0 = (NCLFilterFragment) this.target;
        int i = NCLFilterFragment.defaultIndex;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        this$0.loadFilters(false);
    }

    @Override
    public final void onFailure(Exception exc) {
        AsyncLocationManager this$0 = (AsyncLocationManager) this.target;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        if (exc instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) exc;
                // The manager's context must be an Activity here, because the resolution is
                // started for a result.
                Activity activity = (Activity) this$0.context;
                Status status = resolvable.getStatus();
                // The resolution intent is launched only when status.hasResolution() holds. The activity gets
                // the result under request code 1.
                if (status.hasResolution()) {
                    PendingIntent pendingIntent = status.getResolution();
                    Objects.requireNonNull(pendingIntent, "null reference");
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException unused) {
            }
        }
        // Runs for every failure, resolvable or not, and also after a resolution that could not be
        // sent, so updates stop even while the user is shown the resolution.
        this$0.removeLocationUpdates();
        Logger2.tag("AsyncLocationManager").error(ViewUtils.appendMessage(exc, StringBuilders.create("error ")));
    }
}
