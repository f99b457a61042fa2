/*
 * Declares how four listener kinds are registered, removed and read. State and router listeners
 * have add and remove. The controller also has an attach that takes an Android Handler. The model
 * has only remove, a getter and a Handler-taking attach. Each getter returns one listener, not a
 * collection.
 */
package app.bridge;

import android.os.Handler;

import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.DataListener;
import app.dashboard.callback.ItemListener;
import app.dashboard.callback.TimerListener;

public interface HostBridge {
    void addStateListener(ItemListener listener);

    void removeStateListener(ItemListener listener);

    void removeModel(DataListener listener);

    DataListener getModel();

    DashboardListener getController();

    ItemListener getState();

    TimerListener getRouter();

    void addController(DashboardListener listener);

    void removeController(DashboardListener listener);

    void attachController(DashboardListener listener, Handler handler);

    void addRouter(TimerListener listener);

    void removeRouter(TimerListener listener);

    void attachModel(DataListener listener, Handler handler);
}
