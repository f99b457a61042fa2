/*
 * Wraps the activity-resumed event as a HealthTask bound to the holder's session. When the task
 * runs onResume, it passes the activity, wrapped in a ValueHolder, and this task's id to the
 * session listener's onActivityResumed, which may throw RemoteException.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;

import holders.ValueHolder;

public final class ActivityResumedCallback extends HealthTask {
    public final Activity activity;
    public final ActivityHolder activityHolder;

    public ActivityResumedCallback(ActivityHolder activityHolder, Activity activity) {
        // The task takes the holder's session, so the listener called in onResume is the one on
        // that same session object.
        super(activityHolder.session, true);
        this.activityHolder = activityHolder;
        this.activity = activity;
    }

    @Override
    public final void onResume() throws RemoteException {
        this.activityHolder.session.listener.onActivityResumed(new ValueHolder<>(this.activity), this.taskId);
    }
}
