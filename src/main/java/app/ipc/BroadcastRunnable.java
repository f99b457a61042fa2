/*
 * Handles one broadcast for a receiver. If an Intent sits under the "wrapped_intent" extra, the
 * receiver handles that inner intent; otherwise it handles the outer one as a plain intent. It
 * then finishes the pending broadcast result.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public final class BroadcastRunnable implements Runnable {
  public final IpcReceiver receiver;

  public final Intent intent;
  public final Context context;
  public final boolean ordered;

  public final BroadcastReceiver.PendingResult pendingResult;

  public BroadcastRunnable(IpcReceiver receiver, Intent intent, Context context,
      boolean ordered, BroadcastReceiver.PendingResult pendingResult) {
    this.receiver = receiver;
    this.intent = intent;
    this.context = context;
    this.ordered = ordered;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void run() {
    final IpcReceiver receiver = this.receiver;
    final Intent intent = this.intent;
    final Context context = this.context;
    final boolean ordered = this.ordered;
    final BroadcastReceiver.PendingResult result = this.pendingResult;
    try {
      final Parcelable parcelable = intent.getParcelableExtra("wrapped_intent");
      // A missing extra, or one that is not an Intent, counts as absent, so the outer intent goes
      // to handlePlain.
      final Intent innerIntent = parcelable instanceof Intent ? (Intent) parcelable : null;

      final int resultCode =
          innerIntent != null ? receiver.handleWrapped(context, innerIntent) : receiver.handlePlain(context, intent);
      // Only ordered broadcasts pass a result code on, so the code returned by the receiver is
      // stored only in that case.
      if (ordered) result.setResultCode(resultCode);
    } finally {
      // Because finish sits in finally, the pending broadcast is released even when handling
      // throws.
      result.finish();
    }
  }
}
