/*
 * Key listener that lets the back key dismiss the fragment's expanded share sheet; it acts only on
 * the key-down of back, and reports the key as handled only when the sheet was expanded.
 */
package app.home2;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import referral3.SocialShareSheet;

public final class BackKeyListener implements View.OnKeyListener {
    public final BaseEventFragment fragment;

    public BackKeyListener(BaseEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                SocialShareSheet shareSheet = fragment.shareSheet;
                if (shareSheet != null) {
                    BottomSheetBehavior behavior = shareSheet.behavior;
                    // Back closes the share sheet only while it is expanded
                    if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        // The sheet's selected item is cleared before the sheet is dismissed.
                        shareSheet.setSelectedItem(null);
                        View sheetView = shareSheet.sheetView;
                        if (sheetView != null) {
                            // Dismissal is posted to the sheet view so it runs after the current
                            // key event is handled; with no sheet view, the key is still consumed
                            // but nothing is dismissed.
                            sheetView.post(shareSheet::dismiss);
                        }
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }
}
