package app.apiclient;

import android.os.RemoteException;

/**
 * Defines a call that invokes a method in the implementation of the API using the
 * implementation-specific methods available.
 *
 * @param <T> The implementation-specific API client class.
 * @param <U> The type used to notify the result back to the caller.
 */
public interface RemoteCall<T, U> {

  /**
   * Performs the operation in the API.
   *
   * @param t Implementation-specific API client object.
   * @param u Callback mechanism to notify the result to the caller.
   * @throws RemoteException If there's a problem with the remote service.
   */
  void invoke(T t, U u) throws RemoteException;
}
