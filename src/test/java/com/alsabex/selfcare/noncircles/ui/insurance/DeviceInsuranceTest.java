/*
 * Walks the device insurance purchase in MainActivity, checking both the screens and the account
 * that BackendServer stores. The flow runs from the product page, opened as page 2043 for partner
 * 7, through the device step, the insured person, the declaration and the summary. Steps advance
 * by clicking view ids and settling the main looper. Errors and confirmations appear as
 * CustomDialog activities, so dialog() drains the started-activity intents, launches the last
 * CustomDialog and joins its texts with "|". PaymentGateway.approve has to be called before
 * confirming for a purchase to go through; without it the gateway declines.
 */
package com.alsabex.selfcare.noncircles.ui.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import backend.BackendServer;
import backend.PaymentGateway;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.converter.InsuranceDataModelConverter;
import com.alsabex.selfcare.v2.main.MainActivity;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Host;
import start.HostRunner;

/** Device insurance: the partner's product page, the device, the insured, the declaration and the summary buy a policy on the replacement. */
@RunWith(HostRunner.class)
public class DeviceInsuranceTest {

    @Test
    public void aDeviceIsInsuredThroughTheSteps() throws Exception {
        // The product page shows the partner's name, cover list, price and validity.
        MainActivity home = productPage();
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Aman Device Protect",
                "Accidental damage\nLiquid damage\nTheft with police report", "Join for 25000", "Valid for 12 months")));
        click(home, R.id.fragment_insurance_next);

        // The device: brands and models come from the replacement's products; the IMEI picture is picked.
        Spinner brands = home.findViewById(R.id.fragment_insurance_device_brand);
        // The brand spinner holds three entries; entry 1 is the brand that the summary later shows
        // as Samsung.
        assertEquals(3, brands.getAdapter().getCount());
        brands.setSelection(1);
        // Settling after the brand is picked lets the models for that brand load into the model
        // spinner.
        settle();
        Spinner models = home.findViewById(R.id.fragment_insurance_device_model);
        assertEquals(List.of("Galaxy A54", "Galaxy S23"), List.of(models.getAdapter().getItem(1), models.getAdapter().getItem(2)));
        models.setSelection(2);
        settle();
        pickImeiPicture(home);
        ((CheckBox) home.findViewById(R.id.fragment_insurance_device_checkbox)).setChecked(true);
        click(home, R.id.fragment_insurance_device_next);

        // The insured: an invalid email shows the code's error; a valid form goes on.
        insured(home, "sari.wijaya");
        click(home, R.id.fragment_insurance_next);
        // The joined texts read title, message and button, in that order.
        assertEquals("Error|Please enter a valid email address.|OK", dialog(home));
        fill(home, R.id.email, "sari.wijaya@example.com");
        click(home, R.id.fragment_insurance_next);

        // The declaration shows the policy's texts.
        assertTrue(Host.texts(home).contains("I declare that the device is mine, works and has no damage today."));
        assertEquals("I declare that the device is mine, works and has no damage today.",
                ((TextView) home.findViewById(R.id.policy_declaration)).getText().toString());
        click(home, R.id.continue_button);

        // The summary: the device's brand, the policy's end and price; confirming buys the policy.
        String end = LocalDate.now(ZoneOffset.UTC).plusMonths(12).toString();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Samsung", end, "Rp25000")));
        // Approval is set before confirming, so the payment for this purchase succeeds.
        PaymentGateway.approve();
        click(home, R.id.fragment_insurance_confirm);
        String done = dialog(home);
        assertTrue(done, done.contains(home.getString(R.string.insurance_success_info)));
        String insured = insured();
        // The stored policy joins brand and model into one device string and keeps the insured
        // person's details.
        assertTrue(insured, insured.contains("\"device\":\"Samsung Galaxy S23\""));
        assertTrue(insured, insured.contains("\"expire_date\":\"" + end + "\""));
        assertTrue(insured, insured.contains("\"nric\":\"3171015803940002\""));
        assertTrue(insured, insured.contains("\"email\":\"sari.wijaya@example.com\""));
        assertTrue(insured, insured.contains("\"gender\":\"Female\""));

        // The account's insured devices (the insurance-details link, page 50010) show the new policy.
        home.processDeeplink("selfcare://insurance-details", null, null);
        settle();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Insured devices", "Samsung Galaxy S23", "Active")));

        // The policy's coverage page, as the profile's policy row (DispatchClickListener case 5) opens it:
        // the cover comes from the replacement; cancelling goes through the dialog to the insurer's hotline.
        Bundle policy = new Bundle();
        policy.putParcelable("coverage_report", new insurance3.InsuranceCoverageReport("1", "Samsung Galaxy S23", "Active", "7",
                "Covered until " + end + ".", end, InsuranceDataModelConverter.InsuranceCoverageState.INFORCE, null));
        // Opens page 2048 with the policy in its bundle, the same way the profile row does.
        home.createFragment(2048, false, policy);
        settle();
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Samsung Galaxy S23", "Accidental damage", "Liquid damage", "Rp25000")));
        // CALL_PHONE is granted so that cancelling can start a direct call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(home, R.id.fragment_insurance_cancel);
        // The cancel dialog is an activity started from the application, so it is launched here to
        // press its button.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alsabex.selfcare.noncircles.ui.dialog.InsuranceCancelDialog", next.getComponent().getClassName());
        Activity cancel = Host.launch(next);
        cancel.findViewById(R.id.cancel_button).performClick();
        settle();
        // The call itself is started from home, with the hotline number as a tel: URI.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + home.getString(R.string.hal_contact_number), call.getData().toString());
    }

    @Test
    public void missingDeviceFieldsShowTheirErrorsAndADeclinedCardInsuresNothing() throws Exception {
        MainActivity home = productPage();
        click(home, R.id.fragment_insurance_next);
        // No brand, then no model, then no IMEI picture, then terms not agreed: each stops on its own error.
        click(home, R.id.fragment_insurance_device_next);
        // Each missing device field stops the step with its own dialog, checked in the order
        // brand, model, IMEI picture, terms.
        assertTrue(dialog(home).contains(home.getString(R.string.dialog_no_device_selected)));
        ((Spinner) home.findViewById(R.id.fragment_insurance_device_brand)).setSelection(2);
        settle();
        click(home, R.id.fragment_insurance_device_next);
        assertTrue(dialog(home).contains(home.getString(R.string.dialog_no_model_selected)));
        ((Spinner) home.findViewById(R.id.fragment_insurance_device_model)).setSelection(1);
        settle();
        click(home, R.id.fragment_insurance_device_next);
        assertTrue(dialog(home).contains(home.getString(R.string.dialog_no_imei_image)));
        pickImeiPicture(home);
        click(home, R.id.fragment_insurance_device_next);
        assertTrue(dialog(home).contains(home.getString(R.string.dialog_terms_agree)));
        // With the terms unchecked, the insured-details fragment is never opened.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("InsuranceDetailsFrgmnt") == null);
        ((CheckBox) home.findViewById(R.id.fragment_insurance_device_checkbox)).setChecked(true);
        click(home, R.id.fragment_insurance_device_next);

        // An empty ID number is a missing mandatory field.
        insured(home, "sari.wijaya@example.com");
        // The ID number is cleared after the other fields are filled, so it is the only mandatory
        // field left empty.
        fill(home, R.id.nric_passport, "");
        click(home, R.id.fragment_insurance_next);
        assertTrue(dialog(home).contains(home.getString(R.string.mandatory_fields_error)));
        fill(home, R.id.nric_passport, "3171015803940002");
        click(home, R.id.fragment_insurance_next);
        click(home, R.id.continue_button);

        // The gateway declines the card (no approval): the error shows and the replacement insures nothing.
        click(home, R.id.fragment_insurance_confirm);
        // The purchase request still reaches BackendServer and gets a 200 response, yet nothing is
        // insured.
        assertTrue(BackendServer.calls().toString(), BackendServer.calls().contains("POST v4/id/en/mobile/insurance/303/purchase 200"));
        assertTrue(dialog(home).contains(home.getString(R.string.dialog_error_title)));
        assertEquals("[]", insured());
        // Confirm is enabled again after the failure, so the purchase can be retried.
        assertTrue(home.findViewById(R.id.fragment_insurance_confirm).isEnabled());
    }

    @Test
    public void theProfilesPartnerRowShowsThePartnersName() throws Exception {
        MainActivity home = Host.openHome();
        // Opens the profile from the toolbar; its partner row shows the partner's title.
        click(home, R.id.toolbar_profile_item);
        View row = home.findViewById(R.id.insurance_partner_list);
        assertEquals("Aman Device Protect", ((TextView) row.findViewById(R.id.list_item_insurance_device_title)).getText().toString());
    }

    /** Home, then the product page of partner 7 as the profile's partner row opens it (ActionClickListener case 3: page 2043). */
    static MainActivity productPage() throws Exception {
        MainActivity home = Host.openHome();
        Bundle partner = new Bundle();
        partner.putString("product_id_key", "7");
        home.createFragment(2043, false, partner);
        settle();
        return home;
    }

    static void insured(MainActivity home, String email) {
        fill(home, R.id.first_name, "Sari");
        fill(home, R.id.last_name, "Wijaya");
        fill(home, R.id.date_of_birth, "1994-03-18");
        fill(home, R.id.gender, "Female");
        fill(home, R.id.nric_passport, "3171015803940002");
        fill(home, R.id.email, email);
    }

    /** The replacement's insured devices, as JSON text (its Gson is another class loader's). */
    static String insured() throws Exception {
        // Parses the account's text with this test's Gson and follows insurance, then insured.
        // Returns "[]" when no device is insured.
        return com.google.gson.JsonParser.parseString(BackendServer.class.getMethod("account").invoke(null).toString())
                .getAsJsonObject().getAsJsonObject("insurance").getAsJsonArray("insured").toString();
    }

    /** Picks a picture of the IMEI in the chooser that the IMEI row starts. */
    static void pickImeiPicture(MainActivity home) {
        click(home, R.id.fragment_insurance_device_imei);
        // Takes the picker intent that the IMEI row started, so the result can be delivered to the
        // same request.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/imei-42");
        // Registers a few bytes as the content behind the picture URI, so reading the picked image
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        // Delivers the picked URI with RESULT_OK, as if the user chose the picture.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
    }

    static void fill(MainActivity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** The texts of the dialog (CustomDialog) that the step opened last. */
    static String dialog(MainActivity home) throws Exception {
        Intent last = null;
        // Drains every intent that home started, keeping the last CustomDialog. Draining also
        // clears older intents, so later checks see only newer ones.
        for (Activity from : new Activity[] {home}) {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith(".CustomDialog")) last = next;
            }
        }
        // Some dialogs are started from the application context, so its queue is drained too.
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(".CustomDialog")) last = next;
        }
        assertNotNull("no dialog", last);
        // The dialog activity is launched so its texts can be read.
        return String.join("|", Host.texts(Host.launch(last)));
    }

    static void click(MainActivity home, int id) {
        View view = home.findViewById(id);
        // The failure message is the id's resource name, which tells which view was missing.
        assertNotNull(home.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    static void settle() {
        // Advancing the looper 2 s runs delayed tasks that are due, then Host.idle runs what they
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idle();
    }
}
