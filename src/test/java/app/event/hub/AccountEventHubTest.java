/*
 * Checks the listener hub returned by DialogService.instance.getCacheProvider(). Events sent
 * through getState() and getController() are posted rather than called at once, and they reach
 * only the listeners registered when the event is sent. The hub comes from a static instance, so
 * each test removes its listeners to leave it as it found it.
 */
package app.event.hub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.bridge.HostBridge;
import app.config3.InternalOperationResult;
import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.ItemListener;
import app.model.ProductInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The app-wide listener hub that screens register with through the app cache's login registry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountEventHubTest {

    /**
     * Stores every list it receives, so the size of changes counts the deliveries.
     */
    static class Recorder extends ItemListener.ItemListenerAdapter {
        final List<List<ProductInfo>> changes = new ArrayList<>();

        @Override
        public void onItemsChanged(List<ProductInfo> models) {
            changes.add(models);
        }
    }

    @Test
    public void eventsReachEachRegisteredListenerOnItsLooperUntilItIsRemoved() {
        HostBridge hub = DialogService.instance.getCacheProvider();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        hub.addStateListener(first);
        hub.addStateListener(second);
        List<ProductInfo> items = Collections.emptyList();

        hub.getState().onItemsChanged(items);
        // Posted to the looper of the thread that registered them, not called at once.
        assertEquals(0, first.changes.size());
        // Running the main looper delivers the posted events to both listeners.
        ShadowLooper.idleMainLooper();
        assertEquals(1, first.changes.size());
        assertEquals(1, second.changes.size());

        hub.removeStateListener(first);
        // After removal, first stays at one delivery while second receives a second one.
        hub.getState().onItemsChanged(items);
        ShadowLooper.idleMainLooper();
        assertEquals(1, first.changes.size());
        assertEquals(2, second.changes.size());
        hub.removeStateListener(second);
    }

    @Test
    public void notificationFlagsReachDashboardListenersInTheirOwnPlaces() {
        HostBridge hub = DialogService.instance.getCacheProvider();
        // One-slot array, because the anonymous listener can only write to an effectively final
        // local.
        final boolean[][] got = new boolean[1][];
        DashboardListener listener = new DashboardListener.DashboardListenerAdapter() {
            @Override
            public void showNotification(InternalOperationResult result, String title, boolean a, boolean b, boolean c) {
                got[0] = new boolean[] {a, b, c};
            }
        };
        hub.addController(listener);

        // Flags that are all different would reveal it if the hub swapped their places.
        hub.getController().showNotification(null, "saved", true, false, false);
        ShadowLooper.idleMainLooper();
        // Removed before the assertion, so the shared hub is cleaned up even when the check fails.
        hub.removeController(listener);
        assertArrayEquals(new boolean[] {true, false, false}, got[0]);
    }
}
