/*
 * Runs one of two shutdown actions, chosen by kind. Kind 0 stops a SyncState and resets its
 * buffer, and any other kind finishes a BillPDFViewActivity.
 */
package app.actions2;

import android.app.Activity;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.BillPDFViewActivity;

import java.util.Arrays;

public final class CloseActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CloseActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SyncState syncState = (SyncState) this.target;
                // The state's lock is taken before the buffer's lock; other code that holds both
                // should take them in the same order to avoid deadlock.
                synchronized (syncState) {
                    syncState.running = false;
                    SyncState.SyncBuffer syncBuffer = syncState.buffer;
                    synchronized (syncBuffer) {
                        // Every flag is cleared and the buffer is marked flushed under the buffer
                        // lock, so readers holding that lock see both changes together.
                        Arrays.fill(syncBuffer.flags, false);
                        syncBuffer.flushed = true;
                    }
                }
                return;
            default:
                Activity billPDFViewActivity = (BillPDFViewActivity) this.target;
                int classInit = BillPDFViewActivity.CLASS_INIT;
                Preconditions.checkNotNullParameter(billPDFViewActivity, "this$0");
                billPDFViewActivity.finish();
                return;
        }
    }
}
