/*
 * A watchdog thread that starts itself on construction and waits up to timeoutMillis for its latch
 * to reach zero. If the wait times out or is interrupted, it calls zza on the client, if the
 * client is still reachable, and sets finished. The client is held weakly, so this thread never
 * keeps it alive.
 */
package app.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        // start() comes last so the new thread sees every field already assigned.
        start();
    }

    @Override
    public final void run() {
        try {
            if (this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            AdvertisingIdClient client = this.clientRef.get();
            if (client != null) {
                client.zza();
                this.finished = true;
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient client = this.clientRef.get();
            if (client != null) {
                client.zza();
                this.finished = true;
            }
        }
    }
}
