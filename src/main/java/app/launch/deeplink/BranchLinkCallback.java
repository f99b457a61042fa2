/*
 * Handles the result of Branch session initialisation on the launch screen and chooses the next
 * screen. It logs a push-tap event when the launch intent carries the generic-text action, then,
 * only while the activity is active, builds the next intent: one set up by
 * LaunchIntents.pointAtHome for direct launches, after an optional circles-user check, or the
 * splash animation screen otherwise. Valid deeplink data, the launch intent's extras and action,
 * and, for direct launches, its data URI are copied into that intent. The intent is stored on the
 * activity before showConsentIfNeeded is called.
 */
package app.launch.deeplink;

import analytics.AnalyticsTracker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils;
import com.alsabex.selfcare.v2.splash.LaunchActivity;

import app.instrumentation.ClickStreamTracker;

import io.branch.referral.Branch;

import model.DeeplinkData;

import org.json.JSONObject;

import io.branch.referral.BranchError;

import app.core.Preconditions;

import app.animation.DialogHelper;

public final class BranchLinkCallback implements Branch.BranchReferralInitListener {
    public final LaunchActivity activity;
    public final boolean directLaunch;
    public final boolean requireCircleUser;

    public BranchLinkCallback(LaunchActivity launchActivity, boolean directLaunch, boolean requireCircleUser) {
        this.activity = launchActivity;
        this.directLaunch = directLaunch;
        this.requireCircleUser = requireCircleUser;
    }

    @Override
    public final void onInitFinished(JSONObject jSONObject, BranchError branchError) {
        LaunchActivity launchActivity = this.activity;
        boolean directLaunch = this.directLaunch;
        boolean requireCircleUser = this.requireCircleUser;
        boolean started = LaunchActivity.isStarted;
        String str = "";
        if (Preconditions.areEqual("action_generic_text", launchActivity.getIntent().getAction())) {
            String str2 = null;
            Bundle extras = launchActivity.getIntent().getExtras();
            if (extras != null) {
                // getString returns the empty default when the title is absent, so the event label
                // is empty only without a title or without any extras.
                str2 = extras.getString("title", str);
            }
            AnalyticsTracker.trackEvent("pushNotificationTapped", "Notification", "Device Notification", str2 != null ? str2 : str, 0);
        }
        // Nothing below runs unless isActive reports true; the analytics event above is logged
        // either way.
        if (launchActivity.isActive()) {
            ClickStreamTracker.track("4e053794-3912-4a79-ba43-e007f91a826e", ViewIdentifierType.uuid, null, UserAction.viewLoaded, null);
            Intent intent;
            if (directLaunch) {
                // Only direct launches with requireCircleUser set are gated; a non-circles user
                // gets a cancelable error dialog, no intent is stored and showConsentIfNeeded is
                // not called.
                if (requireCircleUser && !launchActivity.featureFlags.isCirclesUser()) {
                    Dialog buildDialogFromResIds = DialogHelper.buildDialogFromResIds(launchActivity, R.string.dialog_error_title_non_circle, R.string.dialog_error_message_non_circle);
                    buildDialogFromResIds.setCancelable(true);
                    buildDialogFromResIds.show();
                    return;
                }
                intent = new Intent();
                com.alsabex.selfcare.v2.login.LaunchIntents.pointAtHome(intent, launchActivity, launchActivity.getAppSettings().isGuestUser());
            } else {
                intent = new Intent(launchActivity, SplashAnimationActivity.class);
            }
            if (jSONObject != null) {
                DeeplinkData parseBranchData = DeeplinkUtils.parseBranchData(jSONObject);
                // Unparseable or invalid data is dropped, and the intent carries no deeplink data.
                if (parseBranchData != null && parseBranchData.isValid) {
                    intent.putExtra("deeplink_data_key", parseBranchData);
                    String productId = parseBranchData.productId;
                    // Each field is saved only when non-empty, so an empty value never overwrites
                    // one saved earlier.
                    if (productId != null && productId.length() != 0) {
                        launchActivity.getAppSettings().putString("product_id", parseBranchData.productId, false);
                    }
                    String linkType = parseBranchData.linkType;
                    if (linkType != null && linkType.length() != 0) {
                        launchActivity.getAppSettings().putString("link_type", parseBranchData.linkType, false);
                    }
                    String source = parseBranchData.source;
                    if (source != null && source.length() != 0) {
                        launchActivity.getAppSettings().putString("source", parseBranchData.source, false);
                    }
                }
            }
            Bundle extras2 = launchActivity.getIntent().getExtras();
            if (extras2 != null) {
                // Launch extras are copied after the deeplink extra, so an incoming extra under
                // deeplink_data_key would replace the parsed data.
                intent.putExtras(extras2);
            }
            intent.setAction(launchActivity.getIntent().getAction());
            Uri data = launchActivity.getIntent().getData();
            // The data URI is forwarded only for direct launches; the splash path gets the action
            // and extras but not the URI.
            if (data != null && directLaunch) {
                intent.setData(data);
            }
            // The intent is stored on the activity rather than started here, and
            // showConsentIfNeeded is called next.
            launchActivity.pendingIntent = intent;
            launchActivity.showConsentIfNeeded();
        }
    }
}
