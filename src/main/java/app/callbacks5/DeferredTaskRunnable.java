/*
 * Runs one of several small deferred UI actions, chosen by an integer kind. The constructor stores
 * a target object with that kind, and run() switches on the kind, casts the target to the type
 * that branch needs and performs its one action. Caller and kind must agree: a mismatched target
 * only fails, with a ClassCastException, when run() executes. Kinds 0 to 5 each select a fixed
 * screen or card, and any other value treats the target as a Kotlin Function0.
 */
package app.callbacks5;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import app.analytics6.AnalyticsTracker;
import app.core.Preconditions;
import app.dashboard.birthday.BirthdayCard;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.SubmitFragment;
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment;
import dashboard.data.BaseplanDataCard;
import kotlin.jvm.functions.Function0;
import roaming2.FenroVikCard;
import tracking.EventTracker;

import java.util.Objects;

public final class DeferredTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 5 are named cases and every other value falls to
     * the Function0 branch.
     */
    public final int kind;

    /**
     * Receiver of the action, held as Object and cast in run() to whatever type the kind requires.
     */
    public final Object target;

    public DeferredTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int falseValue = 0;
        Integer num = 0;
        switch (this.kind) {
            case 0:
                EventBookConfirmationFragment eventBookConfirmationFragment = (EventBookConfirmationFragment) this.target;
                Preconditions.checkNotNullParameter(eventBookConfirmationFragment, "this$0");
                // Raises the fragment's pending-action count by one before asking the view model
                // to confirm the order, so a count of 0 becomes 1 by the time confirmOrder()
                // starts.
                eventBookConfirmationFragment.setPendingAction(eventBookConfirmationFragment.getPendingAction() + 1);
                eventBookConfirmationFragment.getViewModel().confirmOrder();
                return;
            case 1:
                BaseCardView baseCardView = (BaseCardView) this.target;
                BaseCardView.ExpandListener expandListener = baseCardView.listener;
                if (expandListener != null) {
                    // The second argument is true only when the card is a BaseplanDataCard, so the
                    // listener can tell that card type apart. With no listener set, the toggle is
                    // simply dropped.
                    expandListener.onToggled(baseCardView, baseCardView instanceof BaseplanDataCard);
                    return;
                }
                return;
            case 2:
                BirthdayCard birthdayCard = (BirthdayCard) this.target;
                CommonActionDialog.ActionDialogListener actionDialogListener = birthdayCard.dialogListener;
                if (actionDialogListener != null) {
                    // The dialog listener is notified before, and independently of, the analytics
                    // step that follows.
                    actionDialogListener.onAction();
                }
                Objects.requireNonNull(birthdayCard.userPreferences.getValue());
                long l = num.intValue();
                if (l > 0L) {
                    // Buckets the timestamp into a label: "Now" if it falls today, "Week" if the
                    // time elapsed since it is below the fixed millisecond threshold, otherwise
                    // "Later".
                    String str = DateUtils.isToday(l) ? "Now"
                            : (System.currentTimeMillis() - l < 604800000L ? 1 : falseValue) != 0 ? "Week" : "Later";
                    Objects.requireNonNull(AnalyticsTracker.instance);
                    EventTracker.track("birthdayBonusAdded", "Birthday Bonus", "Birthday Bonus Added", str, num);
                    return;
                }
                return;
            case 3:
                BaseCardView fenroVik2 = (FenroVikCard) this.target;
                Objects.requireNonNull(fenroVik2);
                Intent intent = new Intent("android.intent.action.MAIN");
                // Targets an explicit activity in the system phone package. If it cannot be
                // started on this device, the exception is caught, its stack trace printed and a
                // short toast shown instead of crashing.
                intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                try {
                    fenroVik2.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fenroVik2.context, "Not able to open network setting.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                String str2 = SubmitFragment.TAG;
                ((SubmitFragment) this.target).submit();
                return;
            case 5:
                SupportSearchFragment supportSearchFragment = (SupportSearchFragment) this.target;
                int i = SupportSearchFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(supportSearchFragment, "this$0");
                // Hides the search progress indicator.
                supportSearchFragment.searchProgress.setVisibility(View.GONE);
                return;
            default:
                Function0 provider = (Function0) this.target;
                RoamingUpdateFragment.Companion i2 = RoamingUpdateFragment.Companion;
                Preconditions.checkNotNullParameter(provider, "$tmp0");
                // Reached by any kind outside 0 to 5, so the target must be a Function0. Its
                // return value is discarded.
                provider.invoke();
                return;
        }
    }
}
