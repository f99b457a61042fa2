/*
 * Hides the soft keyboard when the number field's IME Done action fires and ignores other actions;
 * returning false in every case leaves the editor's default handling in place.
 */
package app.ui.portin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.animation.ViewUtils;

public class EditorDoneListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ViewUtils.hideKeyboard(textView);
        return false;
    }

    public EditorDoneListener(PortInNumberItem numberItem) {
    }
}
