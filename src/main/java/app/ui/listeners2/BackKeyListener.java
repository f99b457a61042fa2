/*
 * Handles the hardware Back key for the share bottom sheet. It reads the sheet manager's
 * BottomSheetBehavior when the key arrives; if the sheet is expanded, it hides the sheet and
 * returns true to consume the event. Every other key, action or sheet state returns false, so
 * normal Back handling continues.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.View;

import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BackKeyListener implements View.OnKeyListener {
    public final QuanoVexResultShareSheetManager sheetManager;

    public BackKeyListener(QuanoVexResultShareSheetManager quanoVexResultShareSheetManager) {
        this.sheetManager = quanoVexResultShareSheetManager;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        QuanoVexResultShareSheetManager quanoVexResultShareSheetManager = this.sheetManager;
        // Back key pressed down while the sheet is expanded: hide the sheet
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only key-down is acted on; the matching key-up always returns false.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                BottomSheetBehavior behavior = quanoVexResultShareSheetManager.bottomSheetBehavior;
                if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return true;
                }
            }
        }
        return false;
    }
}
