/*
 * Shared stateless task whose run only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver, which initializes that class if needed.
 */
package transport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmLogRunnable implements Runnable {
    public static final AlarmLogRunnable INSTANCE = new AlarmLogRunnable();

    @Override
    public final void run() {
        int unused = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
