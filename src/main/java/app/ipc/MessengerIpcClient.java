/*
 * Keeps one lazily created process-wide client that runs work on a one-thread scheduled executor.
 * Requests go into the current RequestQueue, and send returns each request's task so that callers
 * can wait for it to complete. When the current queue refuses a request, a new queue takes its
 * place.
 */
package app.ipc;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tasks.Task;
import threads.NamedThreadFactory;

public final class MessengerIpcClient {
  public static MessengerIpcClient instance;
  public final Context appContext;
  public final ScheduledExecutorService executor;
  public RequestQueue queue = new RequestQueue(this, null);
  public int nextMessageId = 1;

  public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
    this.executor = executor;
    // Only the application context is kept, so a passed Activity is not held for the life of the
    // singleton.
    appContext = context.getApplicationContext();
  }

  /**
   * Class-level locking means concurrent first calls create a single instance, and later calls
   * ignore their context argument.
   */
  public static synchronized MessengerIpcClient getInstance(Context context) {
    if (instance == null) {
      instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(
          Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
    }
    return instance;
  }

  /**
   * The lock keeps the check of the current queue and its replacement atomic with respect to other
   * senders.
   */
  public final synchronized <T> Task<T> send(Request<T> req) {
    if (Log.isLoggable("MessengerIpcClient", 3)) {
      new StringBuilder(String.valueOf(req).length() + 9);
    }
    // Start a fresh queue when the current one no longer accepts requests.
    if (!queue.add(req)) {
      queue = new RequestQueue(this, null);
      queue.add(req);
    }
    return req.completionSource.task;
  }
}
