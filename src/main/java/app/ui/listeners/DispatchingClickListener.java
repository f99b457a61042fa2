/*
 * Routes one view click to an action on one of twelve screen or view objects, picked by the
 * clickType fixed at construction, in the same way as ActionClickListener but with a different set
 * of targets. Each case casts target to its expected class, checks it, performs one action and
 * returns. The actions include firing callbacks, opening pages and fragments, picking an image,
 * building the argument bundle for a seat-selection step, returning a chosen date to a target
 * fragment, toggling a setting and showing a biometric prompt. Case 0 behaves like case 0 of
 * ActionClickListener, and the default branch sets the feedback dialog's buttons the opposite way
 * to that class's default. The listener keeps no state beyond its two final fields.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;
import app.booking.EventSeatMap;
import app.ui.billing.InvoiceDatePickerFragment;
import app.quanovex.viewholder.PollMoviesViewHolder;

import kotlin.Unit;

import map.FragmentNavigator;

import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter;
import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.model.EventSeatMode;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventCategorySectionFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventCategorySectionView;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.multisim.view.MultiSimDeliveryDetailsFragment;
import com.alsabex.selfcare.v2.multisim.view.MultiSimNewOrderSummaryFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

import settings2.SettingsRowAdapter;

import telsadex.TelsaDexDialog;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 through 10 have their own cases, and every other value goes
     * to the default feedback-dialog branch.
     */
    public final int clickType;
    /**
     * The object the branch acts on; it must be an instance of the class the chosen case casts to,
     * or the click throws ClassCastException.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in a return or a throw, so control never falls into the next case.
        switch (this.clickType) {
            case 0:
                PageAdapter pageAdapter = (PageAdapter) target;
                Preconditions.checkNotNullParameter(pageAdapter, "this$0");
                // The view's tag is passed to the adapter's item callback, so the bound view needs
                // a non-null tag.
                Function1<Object, Unit> actionCallback = pageAdapter.getOnItemAction();
                Object tag = view.getTag();
                Preconditions.checkNotNullMessage(tag, "it.tag");
                actionCallback.invoke(tag);
                return;
            case 1:
                DiscoverLandingAdapter discoverLandingAdapter = (DiscoverLandingAdapter) target;
                Preconditions.checkNotNullParameter(discoverLandingAdapter, "this$0");
                // The clicked view itself is not passed on; the callback only learns that view-all
                // was pressed.
                discoverLandingAdapter.getCallback().onViewAllClicked();
                return;
            case 2:
                MoviesDiscoverFragment moviesDiscoverFragment = (MoviesDiscoverFragment) target;
                Preconditions.checkNotNullParameter(moviesDiscoverFragment, "this$0");
                // The event is tracked before navigation, so with no navigator attached only the
                // tracking happens.
                moviesDiscoverFragment.trackEvent("e41b3dd5-9279-4895-8683-cbec5ffc780d", null);
                FragmentNavigator fragmentNavigator = moviesDiscoverFragment.activityListener;
                if (fragmentNavigator != null) {
                    fragmentNavigator.createPageFragment(10038, false);
                    return;
                }
                return;
            case 3:
                InsuranceDeviceInfoFragment insuranceDeviceInfoFragment = (InsuranceDeviceInfoFragment) target;
                Preconditions.checkNotNullParameter(insuranceDeviceInfoFragment, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    // The picked image comes back through the fragment's onActivityResult under
                    // its REQUEST_IMEI_IMAGE code, not through this listener.
                    insuranceDeviceInfoFragment.startActivityForResult(Intent.createChooser(intent, insuranceDeviceInfoFragment.getString(R.string.dialog_no_imei_image)), insuranceDeviceInfoFragment.REQUEST_IMEI_IMAGE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                EventCategorySectionFragment eventCategorySectionFragment = (EventCategorySectionFragment) target;
                Preconditions.checkNotNullParameter(eventCategorySectionFragment, "this$0");
                Button button = eventCategorySectionFragment.nextBtn;
                // A null button field throws; a disabled button makes the click do nothing, so the
                // button's enabled state decides whether navigation can happen.
                if (button == null) {
                    Preconditions.throwUninitialized("nextBtn");
                    throw null;
                } else if (button.isEnabled()) {
                    FragmentActivity activity = eventCategorySectionFragment.getActivity();
                    // Navigation happens only when the host activity implements FragmentNavigator;
                    // otherwise the click returns without building the bundle.
                    FragmentNavigator fragmentNavigator2 = (activity instanceof FragmentNavigator) ? (FragmentNavigator) activity : null;
                    if (fragmentNavigator2 != null) {
                        Bundle bundle = new Bundle();
                        // A null productId throws before anything is sent, so the fragment must
                        // have set it by the time the button is enabled.
                        String str = eventCategorySectionFragment.productId;
                        if (str != null) {
                            bundle.putString("product_id", str);
                            bundle.putString("circles_event_id", eventCategorySectionFragment.getCirclesEventId());
                            Bundle arguments = eventCategorySectionFragment.getArguments();
                            // event_url and show_timings are copied from this fragment's own
                            // arguments; with no arguments both are stored as null.
                            bundle.putString("event_url", arguments != null ? arguments.getString("event_url") : null);
                            EventSeatMap eventSeatMap = eventCategorySectionFragment.getViewModel().getSeatMap().getValue();
                            // No seat map value gives a null mode, which is stored as null because
                            // it does not equal the self-pickup type.
                            String mode = eventSeatMap != null ? eventSeatMap.getMode() : null;
                            // Self pickup is sent on as best available
                            bundle.putString("seat_mode", Preconditions.equalsNullable(mode, EventSeatMode.SELF_PICKUP.getType()) ? EventSeatMode.BEST_AVAILABLE.getType() : mode);
                            Bundle arguments2 = eventCategorySectionFragment.getArguments();
                            bundle.putParcelable("show_timings", arguments2 != null ? arguments2.getParcelable("show_timings") : null);
                            EventCategorySectionView eventCategorySectionView = eventCategorySectionFragment.eventCategorySectionView;
                            if (eventCategorySectionView != null) {
                                // Selected category and section both come from the section view;
                                // the field is checked before each read, and a null on either read
                                // throws.
                                bundle.putParcelable("selected_category", eventCategorySectionView.getSelectedCategory());
                                EventCategorySectionView eventCategorySectionView2 = eventCategorySectionFragment.eventCategorySectionView;
                                if (eventCategorySectionView2 != null) {
                                    bundle.putParcelable("selected_section", eventCategorySectionView2.getSelectedSection());
                                    // The bundle goes to destination 16002 through the navigator's
                                    // createFragment.
                                    fragmentNavigator2.createFragment(16002, false, bundle);
                                    return;
                                }
                                Preconditions.throwUninitialized("eventCategorySectionView");
                                throw null;
                            }
                            Preconditions.throwUninitialized("eventCategorySectionView");
                            throw null;
                        }
                        Preconditions.throwUninitialized("productId");
                        throw null;
                    }
                    return;
                } else {
                    return;
                }
            case 5:
                InvoiceDatePickerFragment invoiceDatePickerFragment = (InvoiceDatePickerFragment) target;
                Preconditions.checkNotNullParameter(invoiceDatePickerFragment, "this$0");
                DatePicker datePicker = invoiceDatePickerFragment.datePicker;
                // Each date part is null when the picker field is null, and the checkNotNull calls
                // below then check them before they are unboxed.
                Integer valueOf = datePicker != null ? Integer.valueOf(datePicker.getYear()) : null;
                DatePicker datePicker2 = invoiceDatePickerFragment.datePicker;
                Integer valueOf2 = datePicker2 != null ? Integer.valueOf(datePicker2.getMonth()) : null;
                DatePicker datePicker3 = invoiceDatePickerFragment.datePicker;
                Integer valueOf3 = datePicker3 != null ? Integer.valueOf(datePicker3.getDayOfMonth()) : null;
                // Calendar.getInstance starts at the current moment, and set(year, month, day)
                // replaces only the date fields, so the time of day stays as it was.
                Calendar instance = Calendar.getInstance();
                Preconditions.checkNotNull(valueOf);
                int intValue = valueOf.intValue();
                Preconditions.checkNotNull(valueOf2);
                int intValue2 = valueOf2.intValue();
                Preconditions.checkNotNull(valueOf3);
                // DatePicker.getMonth and Calendar both count months from 0, so the month passes
                // through with no offset.
                instance.set(intValue, intValue2, valueOf3.intValue());
                // The date is formatted with the fragment's own dateFormat and sent back as the
                // "date_info" extra.
                String format = invoiceDatePickerFragment.dateFormat.format(instance.getTime());
                Intent intent2 = new Intent();
                intent2.putExtra("date_info", format);
                Fragment targetFragment = invoiceDatePickerFragment.getTargetFragment();
                if (targetFragment != null) {
                    // The result is delivered by calling the target fragment's onActivityResult
                    // directly with its request code and RESULT_OK.
                    targetFragment.onActivityResult(invoiceDatePickerFragment.getTargetRequestCode(), Activity.RESULT_OK, intent2);
                }
                // The dialog is dismissed whether or not a target fragment received the date.
                invoiceDatePickerFragment.dismiss();
                return;
            case 6:
                PollMoviesViewHolder pollMoviesViewHolder = (PollMoviesViewHolder) target;
                Preconditions.checkNotNullParameter(pollMoviesViewHolder, "this$0");
                // The true argument is passed with the current poll into the result animation.
                pollMoviesViewHolder.animateResult(pollMoviesViewHolder.getPoll(), true);
                return;
            case 7:
                SectionsFragment sectionsFragment = (SectionsFragment) target;
                Preconditions.checkNotNullParameter(sectionsFragment, "this$0");
                sectionsFragment.openContactUs();
                return;
            case 8:
                MultiSimDeliveryDetailsFragment multiSimDeliveryDetailsFragment = (MultiSimDeliveryDetailsFragment) target;
                Preconditions.checkNotNullParameter(multiSimDeliveryDetailsFragment, "this$0");
                Bundle bundle2 = new Bundle();
                MultiSimNewOrderSummaryFragment multiSimNewOrderSummaryFragment = new MultiSimNewOrderSummaryFragment();
                // The summary fragment receives an empty Bundle as its arguments, so it gets no
                // data from the delivery details screen.
                multiSimNewOrderSummaryFragment.setArguments(bundle2);
                FragmentManager childFragmentManager = multiSimDeliveryDetailsFragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Replacing inside the child fragment manager swaps only this fragment's
                // content_container, and the back-stack entry lets Back return to the delivery
                // details.
                transaction.replace(R.id.content_container, multiSimNewOrderSummaryFragment, "MultiSimsNewOrderSummaryFragment");
                transaction.addToBackStack("MultiSimsNewOrderSummaryFragment");
                // commit schedules the transaction instead of running it at once, so the new
                // fragment appears after this click returns.
                transaction.commit();
                return;
            case 9:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) target;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                Boolean value = settingsRowAdapter.getViewModel().getLoadingState().getValue();
                if (value != null) {
                    // The setting is sent as the opposite of the current loading state: a value of
                    // true sends false, and a null value sends nothing.
                    settingsRowAdapter.getViewModel().onBoostToggle(!value.booleanValue());
                    return;
                }
                return;
            case 10:
                SpherePinBaseFragment spherePinBaseFragment = (SpherePinBaseFragment) target;
                Preconditions.checkNotNullParameter(spherePinBaseFragment, "this$0");
                Context context = spherePinBaseFragment.getContext();
                // The prompt is shown only when the fragment has a context and a biometric prompt
                // exists; otherwise the click does nothing.
                if (context != null) {
                    BiometricPrompt biometricPrompt = spherePinBaseFragment.getBiometricPrompt();
                    if (biometricPrompt != null) {
                        spherePinBaseFragment.showBiometricPrompt();
                        return;
                    }
                    return;
                }
                return;
            default:
                TelsaDexDialog feedbackDialog = (TelsaDexDialog) target;
                Preconditions.checkNotNullParameter(feedbackDialog, "this$0");
                View badButton = feedbackDialog.badBtnView;
                // The bad button is selected, the good one cleared and send enabled, in that
                // order; a null field further on throws after the earlier changes are already
                // applied.
                if (badButton != null) {
                    badButton.setSelected(true);
                    TextView textView2 = feedbackDialog.goodBtnView;
                    if (textView2 != null) {
                        textView2.setSelected(false);
                        View view2 = feedbackDialog.sendBtnView;
                        if (view2 != null) {
                            view2.setEnabled(true);
                            return;
                        } else {
                            Preconditions.throwUninitialized("sendBtnView");
                            throw null;
                        }
                    }
                    Preconditions.throwUninitialized("goodBtnView");
                    throw null;
                }
                Preconditions.throwUninitialized("badBtnView");
                throw null;
        }
    }
}
