package com.alsabex.selfcare.v2.ralnenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.Host.openHome;

import app.addon.DiscountAddonView;
import backend.BackendServer;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.Host;
import start.HostRunner;

/** Secondary SIM: the label screen (route secondary-sim-label, page 60002) names a SIM; the SIM home (60000) shows it. */
@RunWith(HostRunner.class)
public class SecondarySimTest {

    @Test
    public void aSimIsNamedAndShownUnderItsNewName() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://secondary-sim-home", null, null);
        Host.idle();
        List<String> texts = Host.texts(home);
        // The SIM home: each SIM's label against its number and state.
        assertTrue(texts.toString(), texts.contains("My phone"));
        assertTrue(texts.toString(), texts.contains("+6281234567890, active"));

        // The label card: its header, the account's name limit and device types; Save waits for a name.
        home.processDeeplink("selfcare://secondary-sim-label?sin=SIN-100231-1", null, null);
        Host.idle();
        RalneNorLabelFragment label = (RalneNorLabelFragment) home.getSupportFragmentManager().findFragmentByTag("RalneNorLabelFragment");
        assertEquals("Name your SIM", label.title.getText().toString());
        assertEquals(20, label.nameTextLayout.getCounterMaxLength());
        assertFalse(label.saveButton.isEnabled());
        label.nameTextEdit.setText("Work phone");
        assertTrue(label.saveButton.isEnabled());
        label.saveButton.performClick();
        Host.idle();

        // The replacement holds the new name, and the SIM home, opened again, shows it.
        String account = BackendServer.class.getMethod("account").invoke(null).toString();
        assertTrue(account.contains("\"sin\":\"SIN-100231-1\",\"msisdn\":\"6281234567890\",\"iccid\":\"8962100000001002311\","
                + "\"type\":\"primary\",\"label\":\"Work phone\",\"status\":\"active\",\"device_type\":\"Phone\""));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Work phone"));
        assertFalse(texts.toString(), texts.contains("My phone"));
    }

    /** With no connection the delivery details screen shows the failure and a retry, not a spinner for ever. */
    @Test
    public void deliveryDetailsShowTheFailureWithNoConnection() throws Exception {
        MainActivity home = openHome();
        Object server = Host.disconnect();
        try {
            home.processDeeplink("selfcare://secondary-sim-delivery-details", null, null);
            for (int i = 0; i < 6; i++) {
                Thread.sleep(500);
                Host.idle();
            }
        } finally {
            Host.reconnect(server);
        }
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Please check your connection and try again."));
        assertTrue(texts.toString(), texts.contains("Retry"));
    }

    /** Delivery details (route secondary-sim-delivery-details) show the address and Order now; the order lands on the SIM home. */
    @Test
    public void aSecondSimIsOrderedFromTheDeliveryDetails() throws Exception {
        MainActivity home = openHome();
        home.processDeeplink("selfcare://secondary-sim-delivery-details", null, null);
        Host.idle();
        RalneNorOrderFragment order = (RalneNorOrderFragment) home.getSupportFragmentManager().findFragmentByTag("RalneNorOrderFragment");
        assertTrue(order != null && order.isAdded());
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Jalan Melati") && texts.contains("12930"));
        assertEquals("Order now", order.orderNow.getText().toString());
        order.orderNow.performClick();
        Host.idle();
        ((DiscountAddonView) order.loadingDialog).getBinding().dialogCta.performClick();
        Host.idle();

        // The SIM home lists the ordered SIM, and the replacement holds the order to the shown address.
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("SIN-100231-2, ordered"));
        String account = BackendServer.class.getMethod("account").invoke(null).toString();
        assertTrue(account.contains("\"sim_count\":1,\"sins\":[\"SIN-100231-2\"],\"slot_id\":501"));
        assertTrue(account.contains("\"address_line_1\":\"Jalan Melati\",\"block\":\"12\",\"unit\":\"3A\",\"zipcode\":\"12930\"},\"status\":\"placed\""));
    }
}
