package com.alsabex.selfcare.ui.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Key listener of one passcode field: Delete pressed on an empty field moves the focus back to the
 * previous field (the text watcher only sees deletions that change a field's text).
 */
public final class TelleLinSuccessHandler implements View.OnKeyListener {
    public final PasscodeInputView.PasscodeTextWatcher watcher;
    public final EditText field;

    public TelleLinSuccessHandler(PasscodeInputView.PasscodeTextWatcher watcher, EditText field) {
        this.watcher = watcher;
        this.field = field;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && field.getText().length() == 0 && watcher.index > 0) {
            EditText previous = watcher.editTexts.get(watcher.index - 1);
            previous.setEnabled(true);
            previous.requestFocus();
            field.setEnabled(false);
            return true;
        }
        return false;
    }
}
