/*
 * Handles a sign-out result. It erases the default-account entries from the SignInCache and may
 * clear and disconnect the client. It then completes the pending result with the same status and,
 * if asked, calls g on the GoogleApiClient.
 */
package app.apiclient;

import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.results.Result;
import app.results.ResultCallback;
import app.signin.SignInCache;

/** Clears the stored default sign-in account and then forwards the result. */
public final class SignOutResultCallback implements ResultCallback {

  public final GoogleApiClient googleApiClient;
  public final StatusPendingResult result;
  public final boolean disconnectAfter;
  public final ClientImpl client;

  public SignOutResultCallback(
          ClientImpl client, StatusPendingResult result, boolean disconnectAfter,
          GoogleApiClient googleApiClient) {
    this.client = client;
    this.result = result;
    this.disconnectAfter = disconnectAfter;
    this.googleApiClient = googleApiClient;
  }

  @Override
  public final void onResult(Result result) {
    Status status = (Status) result;
    SignInCache cache = SignInCache.get(client.context);
    // The account name is read before its key is removed, because it is needed to build the
    // per-account keys.
    String defaultAccount = cache.getString("defaultGoogleSignInAccount");
    cache.remove("defaultGoogleSignInAccount");
    if (!TextUtils.isEmpty(defaultAccount)) {
      cache.remove(SignInCache.makeKey("googleSignInAccount", defaultAccount));
      cache.remove(SignInCache.makeKey("googleSignInOptions", defaultAccount));
    }
    // The client is cleared and disconnected only when status.g() returns true and auto-disconnect
    // is enabled.
    if (status.g() && client.isAutoDisconnectEnabled()) {
      client.clearState();
      client.disconnect();
    }

    this.result.a(status);
    if (this.disconnectAfter) {
      this.googleApiClient.g();
    }
  }
}
