/*
 * Runs client work on the handler's looper: message 1 reconnects when the client asks for it,
 * message 2 resets the client's state, and any other id is only logged.
 */
package app.apiclient;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.handler.BaseHandler;

public final class ClientHandler extends BaseHandler {
  public final ClientImpl client;

  public ClientHandler(ClientImpl client, Looper looper) {
    super(looper);
    this.client = client;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        ClientImpl client = this.client;
        // The check and the reconnect happen under one lock, and finally releases it even on
        // return.
        client.lock.lock();
        try {
          if (client.shouldReconnect()) {
            client.reconnect();
          }
          return;
        } finally {
          client.lock.unlock();
        }
      case 2:
        ClientImpl.resetState(this.client);
        return;
      default:
        Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(message.what).toString());
    }
  }
}
