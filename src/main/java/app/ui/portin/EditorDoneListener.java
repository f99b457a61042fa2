package app.ui.portin;

import android.view.KeyEvent;
import android.widget.TextView;

import app.animation.ViewUtils;

public class EditorDoneListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId != 6) {
            return false;
        }
        ViewUtils.hideKeyboard(textView);
        return false;
    }

    public EditorDoneListener(PortInNumberItem numberItem) {
    }
}
