/*
 * Adapts the platform connection callbacks and failure listener to one
 * ClientConnectionFailureListener, adding the API and auto-managed flag to each failure report.
 * Each forward goes through getCallbacks, so the listener must be assigned before any callback
 * arrives.
 */
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.common.ConnectionResult;
import app.internal.Preconditions;

/**
 * Forwards connection callbacks to the attached {@link ClientConnectionFailureListener}.
 */
public final class ClientConnectionCallbacks
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Assigned from outside after construction; it is null until attached.
   */
  public ClientConnectionFailureListener callbacks;
  public final Api<?> api;
  public final boolean autoManaged;

  public ClientConnectionCallbacks(Api<?> api, boolean autoManaged) {
    this.api = api;
    this.autoManaged = autoManaged;
  }

  /**
   * Fails the precondition check with the message below if no listener is attached yet.
   */
  public final ClientConnectionFailureListener getCallbacks() {
    Preconditions.checkNotNull(
        callbacks,
        "Callbacks must be attached to a ClientConnectionHelper instance before connecting the"
            + " client.");
    return callbacks;
  }

  /**
   * Failures carry this instance's api and autoManaged values to the listener.
   */
  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    getCallbacks().onConnectionFailed(connectionResult, api, autoManaged);
  }

  @Override
  public final void onConnectionSuspended(int errorCode) {
    getCallbacks().onConnectionSuspended(errorCode);
  }

  @Override
  public final void onConnected(Bundle result) {
    getCallbacks().onConnected(result);
  }
}
