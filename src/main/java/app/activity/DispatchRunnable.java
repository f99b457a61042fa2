/*
 * Runnable that performs one of two deferred actions, chosen by kind: it either runs a wrapped
 * Kotlin function or hides the share-result bottom sheet of a QuanoVexResultShareSheetManager.
 */
package app.activity;

import android.view.View;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable implements Runnable {

    // Selects which of the two actions run() performs on the target.
    public final int kind;

    /**
     * Holds a Function0 when kind is 0 and a QuanoVexResultShareSheetManager otherwise; run()
     * casts it to match, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Function0 provider = (Function0) this.target;
                Preconditions.checkNotNullParameter(provider, "$tmp0");
                // The function's return value is discarded; only its side effects matter.
                provider.invoke();
                return;
            default:
                QuanoVexResultShareSheetManager quanoVexResultShareSheetManager = (QuanoVexResultShareSheetManager) this.target;
                Preconditions.checkNotNullParameter(quanoVexResultShareSheetManager, "this$0");
                BottomSheetBehavior<View> bottomSheetBehavior = quanoVexResultShareSheetManager.bottomSheetBehavior;
                // If the manager has no behavior assigned, the runnable does nothing.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                }
                return;
        }
    }
}
