package app.apiclient;

/**
 * A listener notified through the {@code onComplete} method.
 */
public interface CompletionListener {

  /**
   * Takes no arguments, so the listener only learns that completion happened.
   */
  void onComplete();
}
