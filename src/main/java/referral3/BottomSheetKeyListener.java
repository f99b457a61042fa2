/*
 * Intercepts the Back key on the social share sheet. When the sheet is expanded, the key-down
 * hides it and consumes the event; in every other case it returns false, so Back is handled as
 * usual.
 */
package referral3;

import android.view.KeyEvent;
import android.view.View;

import app.core.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetKeyListener implements View.OnKeyListener {
    /**
     * The owner's behavior field is set by SocialSheetSetup and may still be null before that
     * runs; a null behavior is treated as not expanded.
     */
    public final SocialShareSheet owner;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        SocialShareSheet sheet = this.owner;
        Preconditions.checkNotNullParameter(sheet, "this$0");
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Preconditions.checkNotNull(event);
            // Acts on ACTION_DOWN only, so one key press is handled once rather than again on
            // release.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                BottomSheetBehavior behavior = sheet.behavior;
                // A sheet that is collapsed or already hidden does not consume Back, so the key
                // reaches the rest of the screen.
                if(behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    Preconditions.checkNotNull(behavior);
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return true;
                }
            }
        }
        // Returning false lets other key handlers and the activity see the event.
        return false;
    }

    public BottomSheetKeyListener(SocialShareSheet owner) {
        this.owner = owner;
    }
}
