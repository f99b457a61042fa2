/*
 * Runs one of seventeen click behaviours, selected by actionId, and each branch casts target to
 * the type that branch expects. The behaviours include cancelling insurance, navigating back,
 * starting login, forwarding card and dialog actions to action controllers, tracking clicks,
 * opening deep links, loading tickets, showing a date-of-birth picker, reporting results to parent
 * fragments and dismissing dialogs. Ids 0 to 15 have explicit cases; every other value goes to the
 * default branch, which expects a RalreTorFragment. The whole switch sits in one try block, so any
 * Throwable, including the checked ParseException from the date branch, leaves onClick as the same
 * object through sneakyThrow.
 */
package app.ui.click;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics2.IActionTypeController;
import kotlin.jvm.functions.Function1;
import app.instrumentation.ClickStreamTracker;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.core.Preconditions;
import app.quilt.DashboardDialogFragment;
import app.callbacks5.EventHeaderFragment;
import app.insurance.tracking.InsuranceTracker;
import app.util.ActivityUtils;
import map.FragmentNavigator;
import app.ralretor.RalreTorViewModel;
import app.quanovex.viewholder.QuanoVexSimpleViewHolder;
import subscription3.SubscriptionItem;
import app.faq.ticket.DobDateSetListener;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.dialog.InsuranceCancelDialog;
import com.alsabex.selfcare.ui.activity.IndoPreRegistrationActivity;
import com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils;
import com.alsabex.selfcare.ui.dialog.delight.DelightRatingDialog;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2;
import com.alsabex.selfcare.ui.fragment.QuaneTraFragment;
import com.alsabex.selfcare.ui.profile.ChangeNumberItem;
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment;
import com.alsabex.selfcare.v2.faq.view.SendEmailTicketFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderDetailsFragment;
import com.alsabex.selfcare.v2.login.EmailLogInFragment;
import com.alsabex.selfcare.v2.login.LoginRegistrationActivity;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Must match the type cast by the branch that actionId selects; it is not null-checked before
     * use.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 15 are explicit cases, and all other values reach the
     * default branch.
     */
    public final int actionId;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The try block only lets checked exceptions leave onClick through sneakyThrow; runtime
        // exceptions and errors also pass through as the same object.
        try {
            // Any unmatched actionId, including negative ones, falls to the default branch and
            // expects a RalreTorFragment.
            switch (actionId) {
                case 0: {
                    InsuranceCancelDialog dialog = (InsuranceCancelDialog) this.target;
                    InsuranceCancelDialog.CancelState cancelState = dialog.getCancelState();
                    if (cancelState != null) {
                        // onCancel receives an empty string, and the dialog finishes whether or
                        // not the callback exists.
                        final Function1<String, Unit> onCancel = cancelState.getOnCancel();
                        if (onCancel != null) {
                            onCancel.invoke("");
                        }
                    }
                    dialog.finish();
                    break;
                }
                case 1: {
                    EventHeaderFragment headerFragment = (EventHeaderFragment) this.target;
                    // Back is pressed only when isActivityAlive reports true for the host
                    // activity.
                    if (ActivityUtils.isActivityAlive(headerFragment.getActivity())) {
                        final ComponentActivity activity = headerFragment.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                    break;
                }
                case 2: {
                    final IndoPreRegistrationActivity activity = (IndoPreRegistrationActivity) this.target;
                    // Starts LoginRegistrationActivity and then finishes this activity, so back
                    // does not return to it.
                    activity.startActivity(new Intent((Context) activity, LoginRegistrationActivity.class));
                    activity.finish();
                    break;
                }
                case 3: {
                    OtherFenroVikViewGraphApi card = (OtherFenroVikViewGraphApi) this.target;
                    // The tooltip's action goes to analytics only when analytics exists; a missing
                    // tooltip sends a null action.
                    IActionTypeController analytics = card.getAnalytics();
                    if (analytics != null) {
                        BaseCardModel.ToolTip toolTip = card.getCardData().getToolTip();
                        analytics.onAction(toolTip != null ? toolTip.getAction() : null, null);
                    }
                    break;
                }
                case 4: {
                    DelightRatingDialog dialog = (DelightRatingDialog) this.target;
                    dialog.onCloseClicked();
                    break;
                }
                case 5: {
                    FragmentNavigator listener = (FragmentNavigator) this.target;
                    // Opens page 14001 with true as the second argument; listener here is the
                    // target itself.
                    listener.createPageFragment(14001, true);
                    break;
                }
                case 6: {
                    final MVVMBaseFragmentV2 fragment = (MVVMBaseFragmentV2) this.target;
                    fragment.navigateBack();
                    break;
                }
                case 7: {
                    QuaneTraFragment fragment = (QuaneTraFragment) this.target;
                    // Tracks the search click before navigating to page 2053; listener is read as
                    // a field and must be set.
                    fragment.getSupportHelper().trackSearchClick();
                    fragment.listener.createPageFragment(2053, false);
                    break;
                }
                case 8: {
                    ChangeNumberItem item = (ChangeNumberItem) this.target;
                    // The order URL comes from the profile config found through the service
                    // locator, and a null value falls back to a fixed shop address.
                    String url = config.ServiceLocator.get(config.LocaleStore.class).profileConfig().getOrderUrl();
                    if (url == null) {
                        url = "https://shop.example/manage/order";
                    }

                    // Records the click event with fixed identifiers before the URL is passed to
                    // the item's listener.
                    ClickStreamTracker.track("9c0f1616-94a6-4f81-a031-80e4971b797e", ViewIdentifierType.uuid, null, UserAction.click, CollectionsKt.arrayListOf(new String[]{"b96b7b11-e340-432f-a009-3b7c2431746a"}));
                    item.getListener().onLinkClicked(url);
                    break;
                }
                case 9: {
                    SubscriptionItem subscriptionItem = (SubscriptionItem) this.target;
                    // Reports the addon id, the addon view type name and the negated enabled flag
                    // as text before dismissing; for example, an enabled item reports "false".
                    subscriptionItem.shopInstrumentation.getAddons().trackClose(subscriptionItem.getItem().getId(), ViewIdentifierType.addon.name(), String.valueOf(!subscriptionItem.getItem().getEnabled()));
                    subscriptionItem.dismiss();
                    break;
                }
                case 10: {
                    final QuanoVexSimpleViewHolder holder = (QuanoVexSimpleViewHolder) this.target;
                    // Poll position is sent 1-based: adapter position 0 is reported as 1, and
                    // RecyclerView's NO_POSITION (-1) would be reported as 0.
                    holder.getInstrumentation().trackPollMarketingClick(holder.getPoll().getId(), holder.getAdapterPosition() + 1);
                    Context ctx = holder.getContext();
                    // The context doubles as the deep-link host only when it implements
                    // DeeplinkManager.DeeplinkHost; otherwise null is passed.
                    DeeplinkUtils.handleDeeplink(ctx,
                            ctx instanceof DeeplinkManager.DeeplinkHost ? (DeeplinkManager.DeeplinkHost) ctx : null,
                            holder.getPoll().getDeepLink());
                    break;
                }
                case 11: {
                    CategoriesFragment categories = (CategoriesFragment) this.target;
                    categories.getViewModel().loadTickets();
                    break;
                }
                case 12: {
                    SendEmailTicketFragment fragment = (SendEmailTicketFragment) this.target;
                    Calendar calendar = Calendar.getInstance();
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so
                    // with an empty input the picker opens on today.
                    int year = calendar.get(1);
                    int month = calendar.get(2);
                    int day = calendar.get(5);
                    DatePickerDialog dialog = new DatePickerDialog(fragment.requireActivity(),
                            R.style.DatePickerDialogStyle, new DobDateSetListener(fragment), year, month, day);
                    // dobInput must be initialized; the error names it "dob".
                    final EditText dobInput = fragment.dobInput;
                    if (dobInput == null) {
                        Preconditions.throwUninitialized("dob");
                        throw null;
                    }

                    // When the input already has text, it is parsed with the fragment's date
                    // format and the picker moves to that date. Unparsable text raises
                    // ParseException, which is rethrown, and then the dialog is not shown.
                    if (dobInput.getText().toString().length() > 0) {
                        SimpleDateFormat dateFormat = fragment.getDateFormat();
                        final EditText currentDobInput = fragment.dobInput;
                        if (currentDobInput == null) {
                            Preconditions.throwUninitialized("dob");
                            throw null;
                        }

                        Date date = dateFormat.parse(currentDobInput.getText().toString());
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(date);
                        int calYear2 = calendar2.get(1);
                        int month2 = calendar2.get(2);
                        int day2 = calendar2.get(5);
                        DatePicker datePicker = dialog.getDatePicker();
                        if (datePicker != null) {
                            datePicker.updateDate(calYear2, month2, day2);
                        }

                        // The maximum keeps the current year and time of day but takes month and
                        // day from the parsed date; for example, parsed month index 2 and day 15
                        // give day 15 of month index 2 in the current year.
                        Calendar max = Calendar.getInstance();
                        max.set(max.get(1), month2, day2);
                        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
                    }
                    // The dialog is shown whether or not a date was already entered.
                    dialog.show();
                    break;
                }
                case 13: {
                    final OrderDetailsFragment fragment = (OrderDetailsFragment) this.target;
                    // Tracks the confirm click, then sends RESULT_OK with no data under request
                    // code TAG.hashCode(). requireParentFragment throws IllegalStateException when
                    // there is no parent fragment.
                    fragment.getDetailsHelper().trackSubscriptionDetailConfirmClick();
                    // The host shows the processing screen, which places the order.
                    fragment.requireParentFragment().onActivityResult(OrderDetailsFragment.TAG.hashCode(), Activity.RESULT_OK, null);
                    break;
                }
                case 14: {
                    EmailLogInFragment fragment = (EmailLogInFragment) this.target;
                    Bundle arguments = fragment.getArguments();
                    // In sign-in mode the click acts as back. Otherwise the parent receives
                    // RESULT_OK with NAV_EMAIL_SIGN_UP set to true under request code
                    // tag.hashCode(), and without a parent nothing happens.
                    if (arguments != null && arguments.getBoolean("IS_SIGN_IN")) {
                        fragment.requireActivity().onBackPressed();
                        break;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("NAV_EMAIL_SIGN_UP", true);
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment != null) {
                        parentFragment.onActivityResult(EmailLogInFragment.tag.hashCode(), Activity.RESULT_OK,
                                new Intent().putExtras(bundle));
                    }
                    break;
                }
                case 15: {
                    DashboardDialogFragment dialog = (DashboardDialogFragment) this.target;
                    Bundle arguments = dialog.getArguments();
                    // The negative action is used only if x_neg_action holds an Action. With none,
                    // the listener and tracking are skipped but dismissal still runs.
                    Serializable serializable = arguments != null ? arguments.getSerializable("x_neg_action") : null;
                    Action action = serializable instanceof Action ? (Action) serializable : null;
                    if (action != null) {
                        IActionTypeController listener = dialog.getListener();
                        if (listener != null) {
                            final Bundle currentArguments = dialog.getArguments();
                            // The listener receives the nested x_bundle from the arguments, or
                            // null when there are no arguments.
                            listener.onAction(action, currentArguments != null ? currentArguments.getBundle("x_bundle") : null);
                        }

                        // Action tracking runs even when no listener is set.
                        ClevertapUtils.INSTANCE.trackAction(action);
                    }

                    // Dismissing after state is saved would throw IllegalStateException, so the
                    // check runs first.
                    FragmentManager fragmentManager = dialog.getFragmentManager();
                    // Dismissal is skipped when the fragment manager is gone or
                    // fragmentManager.isStateSaved() returns true.
                    if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                        dialog.dismiss();
                    }
                    break;
                }
                default: {
                    // Posts the rerun-diagnosis message first, then true to the dialog subject.
                    RalreTorFragment fragment = (RalreTorFragment) this.target;
                    RalreTorViewModel viewModel = fragment.getViewModel();
                    viewModel.getMessageResIdSubject().onNext(R.string.network_diagnosis_rerun_diagnosis);
                    viewModel.getDialogSubject().onNext(Boolean.TRUE);
                    break;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow is declared to return RuntimeException only so the call can follow
            // throw; it always throws its argument and never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a date parse failure) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable propagates as is, whether
        // checked or not.
        throw (T) thrown;
    }
}
