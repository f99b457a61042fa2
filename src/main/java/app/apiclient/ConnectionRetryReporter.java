/*
 * Reports the outcome of a finished task as a ConnectionEvent, together with retry settings, to
 * the ApiManager's handler. When the task completes, it checks that the manager is connected and
 * that reporting is not disabled. It then finds the RPC client recorded for the API key and
 * resolves retry flags and limits from the global settings and any per-request config. Finally it
 * maps the task outcome to status and error codes and posts message 18 with the event.
 */
package app.apiclient;

import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.common.ConnectionResult;
import app.internal.ConnectionEvent;
import app.internal.RequestConfig;
import app.internal.RetryConfig;
import app.internal.RetrySettings;
import app.internal.RpcRequest;
import app.internal.SettingsHolder;
import app.tasks.Cancelable;
import app.tasks.Task;
import app.util.AppUtils;

public final class ConnectionRetryReporter<T> implements Cancelable<T> {

  public final ApiManager manager;
  public final int featureId;
  public final ApiKey<?> apiKey;
  public final long intervalMs;
  public final long startElapsedMs;

  public ConnectionRetryReporter(
      ApiManager manager,
      int featureId,
      ApiKey apiKey,
      long intervalMs,
      long startElapsedMs) {
    this.manager = manager;
    this.featureId = featureId;
    this.apiKey = apiKey;
    this.intervalMs = intervalMs;
    this.startElapsedMs = startElapsedMs;
  }

  /**
   * Returns the request's retry config only when the config is enabled, the feature passes the
   * include or exclude list, and the record has used fewer attempts than allowed; otherwise it
   * returns null.
   */
  public static RetryConfig findRetryConfig(
      ClientRecord<?> clientRecord,
      RpcRequest<?> rpc,
      int featureId) {

    RetryConfig result = null;
    RequestConfig requestConfig = rpc.requestConfig;
    RetryConfig retryConfig = (requestConfig == null) ? null : requestConfig.retryConfig;

    if (retryConfig != null && retryConfig.enabled) {
      int[] includedFeatures = retryConfig.includedFeatures;
      int[] excludedFeatures = retryConfig.excludedFeatures;

      // An include list takes precedence over the exclude list.
      if (includedFeatures == null
          ? (excludedFeatures == null || !AppUtils.containsInt(excludedFeatures, featureId))
          : AppUtils.containsInt(includedFeatures, featureId)) {

        // For example, with maxAttempts 3, a record at 2 attempts gets the config and a record at
        // 3 gets null.
        if (clientRecord.attempts < retryConfig.maxAttempts) {
          result = retryConfig;
        }
      }
    }

    return result;
  }

  @Override
  public final void onComplete(Task<T> task) {
    if (!manager.isConnected()) {
      return;
    }

    RetrySettings settings = SettingsHolder.get().settings;
    if (settings != null && !settings.enabled) {
      return;
    }

    ClientRecord<?> clientRecord = manager.clientRecords.get(apiKey);

    if (clientRecord == null || !(clientRecord.client instanceof RpcRequest)) {
      return;
    }

    RpcRequest<?> rpc = (RpcRequest<?>) clientRecord.client;

    // Retry starts enabled only for a positive interval, and these defaults stay in force when no
    // global settings exist.
    boolean retryable = (intervalMs > 0);
    int initialDelayMs = 5000;
    int maxAttempts = 100;
    int backoffType = 0;

    if (settings != null) {
      retryable &= settings.retryEnabled;
      initialDelayMs = settings.delayMs;
      maxAttempts = settings.maxAttempts;
      backoffType = settings.backoffType;

      // A per-request config overrides the global settings.
      if (rpc.requestConfig != null && !rpc.isReady()) {
        RetryConfig retryConfig = findRetryConfig(clientRecord, rpc, this.featureId);
        // A request whose config does not apply is not reported at all.
        if (retryConfig == null) {
          return;
        }

        retryable = (retryConfig.retryEnabled && intervalMs > 0);
        maxAttempts = retryConfig.maxAttempts;
      }
    }

    int statusCode = 0;
    int errorCode = 0;

    // Success keeps both codes at 0; cancellation maps to 100 and -1, and a failure other than
    // ApiException maps to 101 and -1.
    if (!task.isSuccessful()) {
      if (task.isCanceled()) {
        statusCode = 100;
        errorCode = -1;
      } else {
        Exception e = task.getException();
        if (e instanceof ApiException) {
          Status status = ((ApiException) e).mStatus;
          statusCode = status.i;

          ConnectionResult connectionResult = status.l;
          // The error code is -1 when that field is null.
          errorCode = (connectionResult == null) ? -1 : connectionResult.i;
        } else {
          statusCode = 101;
          errorCode = -1;
        }
      }
    }

    // Timing fields are only filled in when the call is retryable
    long retryWindowMs;
    long retryStartDate;
    int duration;
    if (retryable) {
      retryWindowMs = intervalMs;
      retryStartDate = System.currentTimeMillis();
      // Duration is the elapsed real time since startElapsedMs, cast to int; calls that are not
      // retryable report -1 and zero timestamps.
      duration = (int)(SystemClock.elapsedRealtime() - startElapsedMs);
    } else {
      retryWindowMs = 0L;
      retryStartDate = 0L;
      duration = -1;
    }
    ConnectionEvent event = new ConnectionEvent(this.featureId, statusCode, errorCode,
        retryWindowMs, retryStartDate, null, null, rpc.sequence, duration);
    // The event is queued to the manager's handler as message 18 rather than handled inline.
    manager.handler.sendMessage(
        manager.handler.obtainMessage(
            18,
            new RetryMessage(event, backoffType, initialDelayMs, maxAttempts)));
  }
}
