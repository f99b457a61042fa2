/*
 * One upload attempt for a transport context. It first runs a TransportCallable over the event
 * store through the synchronizer. It then uploads at once if there is a connected active network,
 * or queues a RetryCallable if not. A SynchronizationException schedules the next attempt number
 * instead. The done callback runs in every case, even when another exception escapes.
 */
package transport.runtime;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class SendRunnable implements Runnable {
    public final int attemptNumber;
    public final Runnable callback;
    public final Uploader uploader;
    public final nq.i_2 transportContext;

    public SendRunnable(
        Uploader uploader,
        nq.i_2 context,
        int entityBody,
        Runnable runnable) {

        this.uploader = uploader;
        this.transportContext = context;
        this.attemptNumber = entityBody;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        final Uploader uploader = this.uploader;
        final nq.i_2 context = this.transportContext;
        final int attempt = this.attemptNumber;
        final Runnable done = this.callback;
        try {
            final tq.a_2 synchronizer = uploader.synchronizer;
            final sq.c_2 eventStore = uploader.eventStore;
            Objects.requireNonNull(eventStore);
            synchronizer.a(new TransportCallable(eventStore));

            boolean connected = false;
            // getActiveNetworkInfo returns null when no network is active, and that counts as not
            // connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
            if (!connected) {
                synchronizer.a(new RetryCallable(uploader, context, attempt));
            } else {
                uploader.upload(context, attempt);
            }
        } catch (SynchronizationException e) {
            uploader.scheduler.schedule(context, attempt + 1);
        } finally {
            done.run();
        }
    }


}
