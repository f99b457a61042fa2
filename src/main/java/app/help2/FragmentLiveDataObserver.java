/*
 * One LiveData observer class serves seven fragments. kind, fixed at construction, picks the
 * branch that casts target and the emitted value and applies the value to that fragment's dialog,
 * adapter, views or view model. Kinds 0 to 5 each map to one fragment type, and any other kind
 * falls to the top-up status branch. A kind that does not match its target therefore fails with a
 * ClassCastException on the first change. Kind 0 is where the resume-chat dialog is built, and its
 * two buttons are the chat clear and continue callbacks.
 */
package app.help2;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.bills2.BillsItem;
import app.card.ToggleState;
import app.core.Preconditions;
import app.velrivel.PlanRenewalAdapter;

import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalFragment;
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereManageAccountFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;

import app.binding.LottieDialogBinding;
import app.binding.PaymentSummaryBaseBinding;

import java.util.List;

import kotlin.Pair;

import map.FragmentNavigator;
import app.tile2.ImageRadioExpandableTile;
import sphere.viewmodel.CardLockViewModel;

public final class FragmentLiveDataObserver implements Observer {

    public final int kind;
    public final Object target;

    /**
     * The constructor accepts any BaseFragment. The cast to the fragment type that kind expects
     * happens only inside onChanged.
     */
    public FragmentLiveDataObserver(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                ChatHelpFragment fragment = (ChatHelpFragment) target;
                Integer integer = (Integer) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // The value 2056 shows the resume-chat dialog instead of navigating. Any other
                // value is treated as a destination id, e.g. 2001 opens destination 2001 with the
                // view model's pending chat bundle.
                if (integer == null || integer.intValue() != 2056) {
                    FragmentNavigator container = fragment.getCallbacks();
                    if (container == null) {
                        Preconditions.throwUninitialized("mContainer");
                        throw null;
                    }
                    Preconditions.checkNotNullExpressionValue(integer, "it");
                    container.openFragment(integer, false, fragment.getViewModel().getPendingChatBundle());
                } else {
                    // The negative button (Start New Chat) clears the saved chat time and the
                    // pending bundle. The positive button (Continue) opens destination 2001 with
                    // that bundle. Both buttons close the dialog.
                    ChatHelpClearCallback clearCallback = new ChatHelpClearCallback(fragment);
                    ChatHelpContinueCallback continueCallback = new ChatHelpContinueCallback(fragment);
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    builder.title = fragment.getString(R.string.resume_chat_title);
                    // The message is formatted with the user's full name, read from user
                    // preferences each time the dialog is built.
                    builder.message = fragment.getString(R.string.chat_dialog_message,
                            fragment.getUserPreferencesLazy().getValue().getFullName());
                    builder.positiveText = fragment.getString(R.string.continue_);
                    builder.negativeText = fragment.getString(R.string.start_new_chat);
                    builder.negativeListener = clearCallback;
                    builder.positiveListener = continueCallback;
                    builder.dismissible = true;
                    builder.show(fragment.getContext());
                }
            }
            break;
            case 1: {
                IntlBillFragment fragment = (IntlBillFragment) target;
                Pair pair = (Pair) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                RecyclerView.Adapter adapter = fragment.getAdapter();
                // A change that arrives before the adapter exists is dropped, not queued.
                if (adapter != null) {
                    BillsItem item = (BillsItem) pair.getFirst();
                    int position = ((Number) pair.getSecond()).intValue();
                    Preconditions.checkNotNullParameter(item, "billsTimelineItem");
                    // The item is passed as the change payload, so the adapter can rebind just
                    // that row. For example, Pair(item, 3) refreshes only position 3.
                    adapter.notifyItemChanged(position, item);
                }
            }
            break;
            case 2: {
                PlanRenewalFragment fragment = (PlanRenewalFragment) target;
                Pair pair = (Pair) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                PlanRenewalAdapter adapter = fragment.planAdapter;
                if (adapter != null) {
                    String header = (String) pair.getFirst();
                    List list = (List) pair.getSecond();
                    Preconditions.checkNotNullParameter(header, "header");
                    Preconditions.checkNotNullParameter(list, "list");
                    // The adapter stores the emitted list itself, not a copy, so the rows shown
                    // are the same list that is scanned below.
                    adapter.plans = list;
                    adapter.headerTitle = header;
                    adapter.notifyDataSetChanged();
                }
                // Runs even when the adapter is null; each toggled-on item is applied in turn.
                for (ImageRadioExpandableTile item : (Iterable<ImageRadioExpandableTile>) pair.getSecond()) {
                    // A tile with no data, or with no radio state, is skipped rather than failing.
                    ImageRadioExpandableTile.ImageRadioExpandableData details = item.getData();
                    if (details != null) {
                        ToggleState toggle = details.getRadio();
                        if (toggle != null && toggle.isChecked()) {
                            fragment.getViewModel().applyRadioComponent(item);
                        }
                    }
                }
            }
            break;
            case 3: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                Number number = (Integer) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // A null value leaves the progress bar as it is. Otherwise the integer is applied
                // unchanged as a View visibility value.
                if (number != null) {
                    int visibility = number.intValue();
                    ProgressBar progressBar = fragment.progressBar;
                    if (progressBar == null) {
                        Preconditions.throwUninitialized("progressBar");
                        throw null;
                    }
                    progressBar.setVisibility(visibility);
                }
            }
            break;
            case 4: {
                SpeedTestFragment fragment = (SpeedTestFragment) target;
                Integer integer = (Integer) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                LottieDialogBinding binding = fragment.binding;
                if (binding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Button button = binding.actionButton;
                Preconditions.checkNotNullExpressionValue(integer, "it");
                // The Integer is unboxed straight into setVisibility, so the emitted values act as
                // View visibility values.
                button.setVisibility(integer);
            }
            break;
            case 5: {
                SphereManageAccountFragment fragment = (SphereManageAccountFragment) target;
                CardLockViewModel.LockState state = (CardLockViewModel.LockState) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                CardLockViewModel.LockState.Loaded changed;
                // Only Loaded states act; any other state leaves the card as is.
                if (state instanceof CardLockViewModel.LockState.Loaded) {
                    changed = (CardLockViewModel.LockState.Loaded) state;
                } else {
                    changed = null;
                }
                if (changed != null) {
                    // The loaded card's status is applied to the currently selected card through
                    // withState, and the result is written back. With no selected card, null is
                    // written, which still notifies the selected-card observers.
                    Card current = fragment.getSharedViewModel().getSelectedCard().getValue();
                    Card updated = current != null ? current.withState(changed.getCard().getStatus()) : null;
                    fragment.getSharedViewModel().getSelectedCard().setValue(updated);
                }
            }
            break;
            default: {
                // Kind 6, or any other kind above 5, lands here. The emitted string is shown as
                // the payment method number.
                SphereTopupStatusFragment fragment = (SphereTopupStatusFragment) target;
                String number = (String) object;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                PaymentSummaryBaseBinding binding = fragment.binding;
                if (binding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                binding.paymentMethodView.setNumber(number);
            }
            break;
        }
    }
}
