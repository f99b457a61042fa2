package app.apiclient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.common.ConnectionResult;

/**
 * Callbacks when the client's connection state changes.
 */
public interface ClientConnectionFailureListener
    extends GoogleApiClient.ConnectionCallbacks {

  /**
   * Called when the connection meant for the client fails.
   *
   * @param connectionResult The result of the attempted connection.
   * @param api The API whose connection failed.
   * @param wasManagedNonUiClient The flag passed along with the failed API.
   */
  void onConnectionFailed(
      ConnectionResult connectionResult,
      Api<?> api,
      boolean wasManagedNonUiClient);
}
