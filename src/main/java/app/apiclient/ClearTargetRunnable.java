/*
 * A runnable that clears the callback field of the given ClientSession when run.
 */
package app.apiclient;

import app.session.ClientSession;

public final class ClearTargetRunnable implements Runnable {

  public final Object target;

  // The int argument is not used.
  public ClearTargetRunnable(Object target, int unused) {
    this.target = target;
  }

  /**
   * The target is cast on each run, so it must be a ClientSession.
   */
  @Override
  public final void run() {
    ((ClientSession) target).callback = null;
  }
}
