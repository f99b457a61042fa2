package app.apiclient;

import com.google.android.gms.common.api.Api;

import app.tasks.Completer;

/**
 * Holds the calls used to register and unregister a listener.
 *
 * @param <L> The listener type.
 */
public class ListenerRegistration<A extends Api.AnyClient, L> {

  /**
   * Registration pairs the listener holder with its register and unregister calls; the unregister
   * call completes with a Boolean.
   */
  public ListenerHolder<L> listenerHolder;
  public int featureId;
  public RemoteCall<A, Completer<Void>> registerMethod;
  public RemoteCall<A, Completer<Boolean>> unregisterMethod;
}
