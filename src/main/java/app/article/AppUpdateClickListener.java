/*
 * Handles one of two click actions chosen by mode. Mode 0 records a view action for an article
 * fragment and then runs a follow-up. Any other mode dismisses an update dialog, records the
 * update tap and opens the app's store listing. The Object fields are cast per mode, so the
 * constructor arguments must match the mode.
 */
package app.article;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;

import app.analytics6.AnalyticsTracker;
import app.payment.prefs.UserGuide;
import app.prefs3.ServerSettings;

import io.reactivex.internal.operators.completable.CompletableDoFinally;

public final class AppUpdateClickListener implements View.OnClickListener {
  public final int mode;
  public final Object target;
  public final Object payload;
  public final Object dialog;

  public AppUpdateClickListener(Object target, Object payload, Object dialog, int mode) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        NCLEventArticleFragment fragment = (NCLEventArticleFragment) target;
        String deepLink = (String) payload;
        // CompletableDoFinally runs ViewArticleRunnable after the view action completes, fails or
        // is disposed, so the follow-up does not depend on success; the subscription joins the
        // fragment's disposables.
        fragment.disposables.add(new CompletableDoFinally(fragment.getActionCompletable(fragment.articleId, ArticleActionType.view), new ViewArticleRunnable(fragment, deepLink)).subscribe());
        break;
      }
      default: {
        Context context = (Context) payload;
        Dialog dialog = (Dialog) this.dialog;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        AnalyticsTracker.instance.trackUpdate(true, ServerSettings.getInstance().getLatestAppVersion());
        UserGuide.getInstance().putBoolean("can_show_update_app_dialog", false);
        final String pk = context.getPackageName();
        // The market: URI needs a store app; when none resolves, startActivity throws
        // ActivityNotFoundException and the same package id is opened as a web URL instead.
        try {
          context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pk)));
        } catch (ActivityNotFoundException ignored) {
          context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pk)));
        }
        break;
      }
    }
  }
}
