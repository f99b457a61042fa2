/*
 * An abstract lifecycle callback that is also a dialog cancel listener; subclasses supply the
 * remaining behavior.
 */
package app.apiclient;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import app.common.ConnectionResult;

public abstract class ErrorDialogCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
  public final void onDialogError(ConnectionResult errorCode, int apiKey) {
    throw null;
  }
}
