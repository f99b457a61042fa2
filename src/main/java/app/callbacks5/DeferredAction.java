/*
 * Performs one deferred UI action on the object passed in at construction: scrolling the seat
 * screen down to its offer view, expanding one of two bottom sheets, finishing an action dialog,
 * or opening a promo-code dialog. Both fields are final, so an instance repeats the same action
 * each time it runs. The target's runtime class must match the class its branch casts to, or run
 * throws ClassCastException.
 */
package app.callbacks5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.core.Preconditions;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import referral3.SocialShareSheet;

/* Shared posted runnable; kind selects which action runs against the captured target. */
public final class DeferredAction implements Runnable {

    /**
     * Picks the branch in run: 0 to 3 select their own actions, and any other value, including
     * negatives, falls to the default share-sheet branch.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            {
                // Scrolls vertically to a y equal to the offer view's bottom edge. For example, an
                // offer view ending at 1400 px scrolls to y = 1400. If either the scroll view or
                // the offer view is unset, the run stops by throwing before any scroll.
                SelectEventSeatFragment this$0 = (SelectEventSeatFragment) target;
                int i = SelectEventSeatFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(this$0, "this$0");
                ScrollView scrollView = this$0.scrollView;
                if (scrollView == null) {
                    Preconditions.throwUninitialized("scrollView");
                    throw null;
                }
                FrameLayout frameLayout = this$0.seatOfferView;
                if (frameLayout != null) {
                    scrollView.smoothScrollTo(0, frameLayout.getBottom());
                } else {
                    Preconditions.throwUninitialized("seatOfferView");
                    throw null;
                }
                return;
            }
            case 1:
            {
                // The behavior field is read when run executes, not when the action is created. A
                // behavior assigned after the action was built is therefore still expanded.
                QuanoVexResultShareSheetManager this$02 = (QuanoVexResultShareSheetManager) target;
                Preconditions.checkNotNullParameter(this$02, "this$0");
                BottomSheetBehavior<View> bottomSheetBehavior = this$02.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // If the behavior is not yet
                    // set, nothing happens.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
            case 2:
            {
                ((CommonActionDialog) target).finish();
                return;
            }
            case 3:
            {
                // Opens the delight dialog with the fixed label "Promo-Code" and the flags true
                // and false. The call goes through the BaseFragment type after the cast to
                // BonusScreenFragment.
                BaseFragment this$03 = (BonusScreenFragment) target;
                String tag = BonusScreenFragment.TAG;
                this$03.showDelightDialog("Promo-Code", true, false);
                return;
            }
            default:
            {
                // Mirrors branch 1 for a different sheet class, reading that class's behavior
                // field instead.
                SocialShareSheet this$01 = (SocialShareSheet) target;
                Preconditions.checkNotNullParameter(this$01, "this$0");
                BottomSheetBehavior<View> bottomSheetBehavior2 = this$01.behavior;
                if (bottomSheetBehavior2 != null) {
                    // Expands the sheet only when the behavior exists.
                    bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
        }
    }
}
