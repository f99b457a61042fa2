package com.alsabex.selfcare.v2.sphere.view.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.openHome;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/**
 * Card order: when the card's delivery failed, the dashboard's redelivery button opens the order
 * form, which takes a delivery slot and a reason from the replacement and sends the order again.
 */
@RunWith(HostRunner.class)
public class CardOrderTest {

    @Test
    public void aFailedDeliveryIsOrderedAgainWithASlotAndAReason() throws Exception {
        MainActivity home = openHome();
        // The account's card could not be delivered.
        Object wallet = walletState();
        wallet.getClass().getMethod("addProperty", String.class, String.class).invoke(wallet, "status", "fulfillment_failed");
        home.processDeeplink("selfcare://sphere", null, null);
        settle();
        View redelivery = home.findViewById(R.id.bRedelivery);
        assertTrue(home.findViewById(R.id.lRedelivery).isShown());
        redelivery.performClick();
        settle();

        // The form holds the order back until a slot and a reason are chosen.
        View submit = home.findViewById(R.id.order_now);
        assertFalse(submit.isEnabled());
        home.findViewById(R.id.delivery_slot_selector).performClick();
        settle();
        // Each sheet is headed by its own title and lays out both of its rows.
        assertEquals(List.of("Delivery time slot", " 17 Dec", "Thu", "Available", "9am - 1pm", " 17 Dec", "Thu", "Available", "2pm - 6pm"),
                sheet(home, "SphereDeliverySlotBottomSheet"));
        pick(home, "SphereDeliverySlotBottomSheet", "9am - 1pm");
        assertFalse(submit.isEnabled());
        home.findViewById(R.id.delivery_reason_selector).performClick();
        settle();
        assertEquals(List.of("Reason for the new delivery", "The courier did not come", "I was not at home"),
                sheet(home, "SphereDeliveryReasonsBottomSheet"));
        pick(home, "SphereDeliveryReasonsBottomSheet", "The courier did not come");
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("The courier did not come"));
        assertTrue(submit.isEnabled());

        submit.performClick();
        settle();
        // The reason waives the fee; the replacement holds the order and the delivery starts again.
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains(home.getString(R.string.sphere_redelivery_success_waive_label)));
        JsonObject state = WalletTest.wallet();
        assertEquals("fulfillment_started", state.get("status").getAsString());
        JsonObject order = state.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(71, order.get("slot_id").getAsInt());
        assertEquals(2, order.get("reason_id").getAsInt());
        assertEquals(0, order.get("fee").getAsBigDecimal().signum());

        // Back on the dashboard, the card's new delivery shows.
        home.onBackPressed();
        settle();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Your card is on its way: Thu, 17 Dec, 9am - 1pm"));
        assertFalse(home.findViewById(R.id.lRedelivery).isShown());
    }

    /** Taps the row that shows the text in the bottom sheet of that tag. */
    private static void pick(MainActivity home, String tag, String text) {
        DialogFragment sheet = (DialogFragment) find(home.getSupportFragmentManager(), tag);
        assertNotNull(tag, sheet);
        View view = Host.find(sheet.requireDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The texts that the bottom sheet of that tag shows. */
    private static List<String> sheet(MainActivity home, String tag) {
        return Host.texts(((DialogFragment) find(home.getSupportFragmentManager(), tag)).requireDialog().getWindow().getDecorView());
    }

    private static Fragment find(FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        for (int i = 0; found == null && i < fm.getFragments().size(); i++) {
            found = find(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }

    /** The replacement's own wallet object (its class loader's Gson), to set the account's state. */
    private static Object walletState() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return account.getClass().getMethod("getAsJsonObject", String.class).invoke(account, "wallet");
    }
}
