package com.alsabex.selfcare.v2.multisim.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.Host.openHome;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Multi-SIM: from home's link, the add-SIM page, the delivery step and the order that the replacement takes. */
@RunWith(HostRunner.class)
public class MultiSimOrderTest {

    /** The replacement's SIM state (its own class loader's JSON, read back as text). */
    static JsonObject sims() throws Exception {
        Object account = BackendServer.class.getMethod("account").invoke(null);
        return JsonParser.parseString(account.toString()).getAsJsonObject().getAsJsonObject("sims");
    }

    @Test
    public void aSecondSimIsOrderedWithItsDeliverySlot() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://multi-sim-purchase", null, null);
        Host.idle();

        // The add-SIM page, priced from the account: 1 line of 4, a second SIM at 2 x 50000 - 10000.
        AddMultiSimFragment add = (AddMultiSimFragment) home.getSupportFragmentManager().findFragmentByTag("AddMultiSimsFragment");
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("1 of 4 SIMs in use"));
        assertTrue(texts.toString(), texts.contains("Up to 3 more"));
        assertTrue(texts.toString(), texts.contains("Rp 90000/mo"));
        add.requireView().findViewById(R.id.button).performClick();
        Host.idle();

        // Delivery: the account's address; the slot sheet's first slot becomes the schedule.
        MultiSimDeliveryDetailsFragment delivery = (MultiSimDeliveryDetailsFragment)
                add.getChildFragmentManager().findFragmentByTag("MultiSimsDeliveryDetailsFragment");
        assertEquals("12 Jalan Melati,\n#3A Jakarta,\nIndonesia 12930", delivery.tvAddress.getText().toString());
        delivery.tvSlot.performClick();
        Host.idle();
        Fragment sheet = delivery.getParentFragmentManager().findFragmentByTag("SphereDeliverySlotBottomSheet");
        RecyclerView slots = (RecyclerView) ((ViewGroup) sheet.requireView()).getChildAt(1);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 2000);
        slots.getChildAt(0).performClick();
        Host.idle();
        assertEquals("Delivery slot: 11 Jan 2027, 09:00 - 12:00", delivery.tvSlot.getText().toString());
        delivery.goToSummary.performClick();
        Host.idle();

        // The summary's order button places the order; the flow closes back to home.
        MultiSimNewOrderSummaryFragment summary = (MultiSimNewOrderSummaryFragment)
                delivery.getChildFragmentManager().findFragmentByTag("MultiSimsNewOrderSummaryFragment");
        assertTrue(Host.texts(home).contains("Sari Wijaya"));
        summary.orderNow.performClick();
        Host.idle();
        assertFalse(add.isAdded());

        JsonObject sims = sims();
        JsonArray lines = sims.getAsJsonArray("lines");
        assertEquals(2, lines.size());
        assertEquals("ordered", lines.get(1).getAsJsonObject().get("status").getAsString());
        JsonObject order = sims.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(501, order.get("slot_id").getAsInt());
        assertEquals(1, order.get("sim_count").getAsInt());
        assertEquals("12930", order.getAsJsonObject("address").get("zipcode").getAsString());

        // The SIM status page (route multi-sim-delivery-status) shows the new SIM with its order.
        home.processDeeplink("selfcare://multi-sim-delivery-status", null, null);
        Host.idle();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("SIM 2"));
        assertTrue(texts.toString(), texts.contains("Ordered"));
        assertTrue(texts.toString(), texts.contains("Order ORD-u-100231-1, delivery 11 Jan 2027, 09:00 - 12:00"));

        // The account's SIMs (route multi-sim-account-details, page 8550): the first with its number, the new one ordered.
        home.processDeeplink("selfcare://multi-sim-account-details", "SIN-100231-1", null);
        Host.idle();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("2 SIMs on your account"));
        assertTrue(texts.toString(), texts.contains("+6281234567890"));
        assertTrue(texts.toString(), texts.contains("SIN-100231-2"));
    }
}
