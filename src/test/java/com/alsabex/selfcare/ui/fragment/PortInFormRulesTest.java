/*
 * Checks the port-in form's refusals before a request is filed, reusing PortInTest's openPortIn,
 * fill, submit and portin helpers. refused taps submit and returns the texts of the newest dialog,
 * dismissing it so the next refusal's dialog becomes the newest. The non-owner test supplies each
 * missing part in turn. Activities started for a result, such as the camera app and the signature
 * pad, are launched with device and answered with handBack, because Robolectric neither runs them
 * nor returns their results by itself.
 */
package com.alsabex.selfcare.ui.fragment;

import static com.alsabex.selfcare.ui.fragment.PortInTest.fill;
import static com.alsabex.selfcare.ui.fragment.PortInTest.openPortIn;
import static com.alsabex.selfcare.ui.fragment.PortInTest.portin;
import static com.alsabex.selfcare.ui.fragment.PortInTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.portin.PortInFormItem;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.signature.SignatureActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.Host;
import start.HostRunner;

/** The port-in form's rules: a number the region does not know, and the documents a non-owner must give. */
@RunWith(HostRunner.class)
public class PortInFormRulesTest {

    /** The texts of the dialog on top, which is then closed. */
    static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog taken is the last one Robolectric saw created; the assertion fails if it has
        // already been dismissed.
        assertTrue(dialog.isShowing());
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        // Dismissing here keeps a later refusal from reading this dialog's texts again.
        dialog.dismiss();
        return out;
    }

    /**
     * Adds the text of every TextView in depth-first order, including hidden views and empty
     * texts.
     */
    static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Taps submit and returns the dialog that it raises instead of filing. */
    static List<String> refused(PortInFragment portIn) {
        // The fragment's own handler is called with its submit item, as a menu tap would.
        portIn.onOptionsItemSelected(portIn.submitMenuItem);
        Host.idle();
        return dialog();
    }

    /** The device's app for what the screen last started for a result, launched. */
    static Activity device(Activity home, ShadowActivity.IntentForResult started) throws Exception {
        // A copy is edited, so the recorded intent stays as the screen started it and can still be
        // matched in handBack.
        Intent intent = new Intent(started.intent);
        // An implicit intent such as a camera capture names no component. It is resolved to the
        // first matching activity; if none matches, resolveActivity returns null and the next line
        // throws.
        if (intent.getComponent() == null) {
            android.content.pm.ActivityInfo app = home.getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(app.packageName, app.name);
        }
        return Host.launch(intent);
    }

    /** The device's app is done: its answer goes back to the screen that asked. */
    static void handBack(Activity home, ShadowActivity.IntentForResult started, Activity device) {
        assertTrue(device.isFinishing());
        // The device activity's result code and result intent go back to home paired with the
        // intent home started.
        shadowOf(home).receiveResult(started.intent, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        Host.idle();
    }

    /** A stroke on the signature pad, then Done. */
    static void sign(Activity home) throws Exception {
        // This takes the pad's intent off the queue, so each sign call answers exactly one
        // request.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        SignatureActivity pad = (SignatureActivity) device(home, started);
        View canvas = pad.getSignatureCanvas();
        // One stroke shares a single down time: down at (20,20), a move at 50 ms to (120,60), and
        // up at 100 ms at (200,90).
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 90, 0));
        // Done is expected to be enabled only once something has been drawn, which is why the
        // stroke comes first.
        assertTrue(pad.findViewById(R.id.btn_done).isEnabled());
        pad.findViewById(R.id.btn_done).performClick();
        handBack(home, started, pad);
    }

    @Test
    public void aNumberTheRegionDoesNotKnowIsRefused() throws Exception {
        PortInFragment portIn = openPortIn();
        // The number is accepted into the field; the refusal comes only at submit.
        fill(portIn, "21234567", true);
        assertTrue(refused(portIn).contains("Please enter a valid phone number."));
        // The refused submit must leave the account with no filed request.
        assertEquals(0, portin().getAsJsonArray("requests").size());
    }

    @Test
    public void aNonOwnerGivesTheIdCardTheIdNumbersAndBothSignatures() throws Exception {
        PortInFragment portIn = openPortIn();
        Activity home = portIn.requireActivity();
        // Filling as a non-owner picks the second radio, which must reveal the documents section.
        PortInFormItem form = fill(portIn, "22123456", false);
        PortInFormItem.DocumentsSection docs = form.formViews.documentsSection;
        assertTrue(docs.sectionView.isShown());
        assertTrue(refused(portIn).contains("Please add a photo of the front of the ID card."));

        // Both sides of the ID card, from the camera (the user allows it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each side opens a chooser dialog, and its first item is picked. The camera permission is
        // granted before the loop, so the pick proceeds with it already held.
        for (int side : new int[] {R.id.doc_view_front, R.id.doc_view_back}) {
            docs.sectionView.findViewById(side).performClick();
            Host.idle();
            androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            chooser.getListView().performItemClick(null, 0, 0);
            Host.idle();
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            // The chooser's intent carries no component, so device resolves it before launching.
            handBack(home, started, device(home, started));
        }
        // One document per ID side, keyed separately, so exactly two entries.
        assertEquals(2, form.docsByKey.size());

        // Each missing field or signature has its own error, in the form's order.
        assertTrue(refused(portIn).contains("Please enter your ID number."));
        // Each refusal names only the first missing part. Filling one part brings up the next
        // message: the ID number, then the signature that ownerSign's view supplies, then the
        // registered owner's signature that mySign's view supplies.
        docs.nricUserField.setText("317301234");
        assertTrue(refused(portIn).contains("Please sign the form."));
        docs.ownerSign.signatureView.performClick();
        Host.idle();
        // sign answers the pad that the tap above started.
        sign(home);
        docs.fullNameOwnerField.setText("Budi Santoso");
        docs.nricOwnerField.setText("317309876");
        assertTrue(refused(portIn).contains("Please ask the registered owner to sign the form."));
        docs.mySign.signatureView.performClick();
        Host.idle();
        sign(home);

        // Filed: the two ID pictures and the signed ownership form are uploaded, and the request names them.
        submit(portIn);
        JsonObject portin = portin();
        // Three uploads: the two ID sides plus the signed authorisation form.
        assertEquals(3, portin.getAsJsonObject("documents").size());
        JsonObject request = portin.getAsJsonArray("requests").get(0).getAsJsonObject();
        assertEquals("Budi Santoso", request.get("registered_owner_name").getAsString());
        assertEquals("317309876", request.get("registered_owner_id_number").getAsString());
        // Each file key in the request must name one of the stored documents.
        for (String key : new String[] {"file_id_front", "file_id_back", "file_auth_form"}) {
            assertTrue(request.toString(), portin.getAsJsonObject("documents").has(request.get(key).getAsString()));
        }
        assertEquals("WAITING", request.get("status").getAsString());
    }
}
