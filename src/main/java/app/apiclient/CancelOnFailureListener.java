package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.common.ConnectionResult;

/**
 * Listener for connection failure that completes a {@link StatusPendingResult} with status
 * code 8 when called.
 */
public final class CancelOnFailureListener implements GoogleApiClient.OnConnectionFailedListener {

  public final StatusPendingResult result;

  /**
   * @param result The result to complete upon connection failure.
   */
  public CancelOnFailureListener(StatusPendingResult result) {
    this.result = result;
  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    // Completes the pending result with status code 8 whatever the failure was.
    result.a(new Status(8, null));
  }
}
