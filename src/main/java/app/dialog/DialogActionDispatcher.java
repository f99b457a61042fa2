package app.dialog;

import android.view.View;

import com.alsabex.selfcare.ui.dialog.CustomDialog;

import app.callbacks5.DeferredTaskRunnable;

/**
 * The action button of a dashboard card's dialog: the dialog closes, then the card's deferred task
 * of the same kind runs (kind 3, the roaming card's, opens the phone's network settings).
 */
public final class DialogActionDispatcher implements CustomDialog.Builder.ButtonClickHandler {
    public final Object target;
    public final int kind;

    public DialogActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onClick(CustomDialog customDialog, View view) {
        customDialog.finish();
        new DeferredTaskRunnable(target, kind).run();
        return false;
    }
}
