/*
 * Forwards a click on a help list item to the shared support manager. The manager opens the
 * article with the clicked id, using the activity given when this callback was built.
 */
package app.adapters;

import android.app.Activity;

import app.support3.QuaneTraList;
import app.support4.NotificationHelper;
import app.support4.SupportManager;

public final class ActivityCallback implements QuaneTraList.OnHelpItemClickListener {
    public final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(long id) {
        Activity activity = this.activity;
        SupportManager supportManager = NotificationHelper.supportManager;
        supportManager.openArticle(activity, id, null, null);
    }
}
