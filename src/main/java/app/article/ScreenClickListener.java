/*
 * Routes one click handler to one of thirteen screen behaviours, chosen by the integer action
 * fixed at construction, with the target cast per branch. Branches toggle a like checkbox, refetch
 * movie details, act on a dialog's action type, log tracking events, and return a confirmation
 * result to a target fragment or fall back to a deeplink. Others track delivery details and open
 * the order summary, send a support action, submit a diagnosis report, or go back. A few branches
 * push work into the target's view model, whose observers decide what follows.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.animation.AppUtils;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.Item;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.discover.widgets.TwoButtonImageDialog;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLCuratedEventsFragment;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLOnboardingUserChoiceFragment;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaDeliveryDetailsFragment;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaNewOrderSummaryFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportFragment;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils;
import com.google.gson.JsonObject;

import app.adapters.ConfirmationDialogFragment;

import app.analytics2.IActionTypeController;

import help.center.ContactUsResp;
import help.center.FooterLabel;

import app.binding.SubscriptionFormBindingBase;

import app.model2.PostalAddress;
import app.model2.DeliverySlot;

import app.ralretor.RalreTorViewModel;

import app.tracking.PriveRiaTracker;

import insurance2.ProfileMenuAdapter;

import app.util.ActivityUtils;

import map.FragmentNavigator;

import kotlin.jvm.functions.Function3;

import app.instrumentation.ClickStreamTracker;

public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;

    public final int action;

    public ScreenClickListener(Object t, int action) {
        this.action = action;
        this.target = t;
    }

    @Override
    public final void onClick(View v) {
        // Values 0 to 11 have branches; any other value falls to the passport fragment default.
        switch (action) {
            /**
             * 喜欢
             */
            case 0: {
                NCLEventArticleFragment this_ = (NCLEventArticleFragment) target;

                CheckBox likeButton = this_.likeActionButton;
                // setChecked with the flipped state notifies any change listener on the CheckBox,
                // just as a real tap on it would.
                likeButton.setChecked(!likeButton.isChecked());
                return;
            }

            case 1: {
                final MovieDetailsFragment this_ = (MovieDetailsFragment) target;
                this_.fetchMovieDetails();
                return;
            }

            /**
             * 通用按钮
             */
            case 2: {
                TwoButtonImageDialog this_ = (TwoButtonImageDialog) target;

                // The dialog is dismissed first; its dialogInfo field is still read afterwards to
                // choose what to do.
                this_.dismissSafely();
                TwoButtonImageDialog.DialogInfo dialogInfo = this_.dialogInfo;
                TwoButtonImageDialog.DialogActionType dialogActionType = dialogInfo.getActionType();
                String parentPageId = dialogInfo.getParentPageId();
                // Only the two action types below are handled; each returns, and every other type
                // reaches the exception after the switch.
                switch (dialogActionType) {
                    case SAVE_CINEMA_LIMIT_REACHED:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_movie_detail", true);
                        Context context = this_.getContext();
                        if (context != null) {
                            ((FragmentNavigator) context).createFragment(10039, false, bundle);
                        }
                        return;
                    case ENABLE_NOTIFICATION:
                        // Below Android O the click does nothing, not even the logging, because
                        // the per-app notification settings screen is only opened on API 26 and
                        // later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Context context2 = this_.getActivity();
                            if (context2 != null) {
                                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                                // The package name goes in the settings extra so the system opens
                                // this app's notification settings and not a general list.
                                intent.putExtra("android.provider.extra.APP_PACKAGE", context2.getPackageName());
                                context2.startActivity(intent);
                            }

                            JsonObject properties = new JsonObject();
                            // dialogInfo is read again so the logged buttonText is the dialog's
                            // primary button label.
                            dialogInfo = this_.dialogInfo;
                            properties.addProperty("buttonText", dialogInfo.getPrimaryButton());
                            this_.logClick("d2e8e549-4153-4e9e-8a30-0a4ee3de664e",
                                    parentPageId, properties);
                        }
                        return;
                }

                // Reached for any action type without a case above, such as a newly added enum
                // constant, and crashes the click.
                throw new IllegalStateException("Define action for " + dialogActionType);
            }

            case 3: {
                NCLCuratedEventsFragment this_ = (NCLCuratedEventsFragment) target;

                FragmentActivity activity = this_.getActivity();
                // Same guard as the article back button: an unavailable or null activity makes the
                // click a no-op.
                if (!ActivityUtils.isUnavailable(activity)) {
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }

            case 4: {
                NCLOnboardingUserChoiceFragment this_ = (NCLOnboardingUserChoiceFragment) target;
                String str = "3c37a76c-3a79-4755-bff9-de6b98c0c274";

                UserAction userAction = UserAction.click;
                // The click event is sent with this fragment's tracking tags before the FAQ URL
                // from resources is opened.
                ClickStreamTracker.send(str, ViewIdentifierType.uuid, null, userAction,
                        ClickStreamTracker.tagsFor(this_.getTrackingId()), null);

                AppUtils.openUrl(this_.getContext(),
                        this_.getResources().getString(R.string.ncl_support_faq_plans_url));

                return;
            }

            case 5: {
                ConfirmationDialogFragment this_ = (ConfirmationDialogFragment) target;
                // Result path: with a target fragment set, the fragment manager must still find a
                // fragment under that target's tag before the result is delivered.
                if (this_.getTargetFragment() != null) {
                    FragmentManager fragmentManager = this_.getFragmentManager();
                    Fragment fragment;
                    if (fragmentManager != null) {
                        Fragment targetFragment = this_.getTargetFragment();
                        fragment = fragmentManager.findFragmentByTag(
                                targetFragment != null ? targetFragment.getTag() : null);
                    } else {
                        fragment = null;
                    }
                    // the target fragment is still attached: hand the button action back to it
                    if (fragment != null) {
                        Fragment targetFragment = this_.getTargetFragment();
                        if (targetFragment != null) {
                            Bundle arguments = this_.getArguments();
                            // The result is RESULT_OK with an Intent whose action string is the
                            // x-btn1-act argument, or null when arguments are missing. This path
                            // returns without calling dismiss.
                            targetFragment.onActivityResult(this_.getTargetRequestCode(), Activity.RESULT_OK,
                                    new Intent(arguments != null ? arguments.getString("x-btn1-act") : null));
                        }
                        return;
                    }
                }
                FragmentActivity activity = this_.getActivity();
                DeeplinkManager.DeeplinkHost handler;
                // Fallback path: runs when there is no target fragment or it can no longer be
                // found, and uses the activity as deeplink host only if it implements
                // DeeplinkHost.
                if (activity instanceof DeeplinkManager.DeeplinkHost) {
                    handler = (DeeplinkManager.DeeplinkHost) activity;
                } else {
                    handler = null;
                }
                if (handler != null) {
                    Bundle arguments = this_.getArguments();
                    // The same x-btn1-act value used for the result path is handled here as a
                    // deeplink with no extra bundle.
                    DeeplinkUtils.handleDeeplinkWithBundle(activity, handler, arguments != null ? arguments.getString("x-btn1-act") : null, null);
                }
                // Dismissal happens only on the fallback path, after any deeplink handling.
                this_.dismiss();
                return;
            }

            case 6: {
                ProfileMenuAdapter binder = (ProfileMenuAdapter) target;
                // The request code is pushed into the view model's screenRequests live data, and
                // its observers perform the navigation.
                binder.getViewModel().screenRequests.setValue(2005);

                return;
            }

            case 7: {
                PriveRiaDeliveryDetailsFragment this_ = (PriveRiaDeliveryDetailsFragment) target;
                PriveRiaTracker tracker = this_.getTracker();
                Button wgt = this_.goToSummary;
                // The summary button's current label is reported as the clicked item text.
                String itemClicked = wgt.getText().toString();
                Item item = Item.PriveRiaDeliveryInfo;

                String itemName = item.getLocalizedName(this_.requireContext());

                // The view model getter is called again for each address field; a null address or
                // field becomes an empty string, so tracking always gets non-null values.
                PostalAddress address = this_.getViewModel().getLoggedInParentPlan();
                String city;
                if (address == null || (city = address.getCity()) == null) {
                    city = "";
                }
                address = this_.getViewModel().getLoggedInParentPlan();
                String block;
                if (address == null || (block = address.getBlock()) == null) {
                    block = "";
                }
                address = this_.getViewModel().getLoggedInParentPlan();
                String unit;
                if (address == null || (unit = address.getUnit()) == null) {
                    unit = "";
                }
                address = this_.getViewModel().getLoggedInParentPlan();
                String postcode;
                if (address == null || (postcode = address.getZipcode()) == null) {
                    postcode = "";
                }
                DeliverySlot slot = this_.getViewModel().getSelectedPlanForSummary();
                String timeslot;
                // A missing slot or date time is tracked as an empty string, like the address
                // fields above.
                if (slot == null || (timeslot = slot.getDateTime()) == null) {
                    timeslot = "";
                }
                // The view model's simCount is passed as the last tracking argument.
                int plan = this_.getViewModel().simCount;

                tracker.trackDeliveryButtonClick(itemClicked, itemName, postcode, city, block,
                        unit, timeslot,
                        plan);

                Bundle _bundle = new Bundle();
                Fragment mFragment = new PriveRiaNewOrderSummaryFragment();
                mFragment.setArguments(_bundle);

                FragmentManager childFragmentManager = this_.getChildFragmentManager();

                String fragmentTag = "PriveRiaNewOrderSummaryFragment";
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // The summary replaces content_container in this fragment's child manager. Adding
                // the transaction to the back stack under the same tag lets back navigation return
                // to delivery details.
                transaction.replace(R.id.content_container, mFragment, fragmentTag);
                transaction.addToBackStack(fragmentTag);
                transaction.commit();

                return;
            }

            case 8: {
                ContactUsFragment this_ = (ContactUsFragment) target;

                // Nothing happens until the tickets state holds a response with a footer label and
                // an action.
                ContactUsResp contactInfo = this_.getViewModel().getTicketsState().getValue();
                if (contactInfo != null) {
                    FooterLabel channel = contactInfo.getFooterLabel();
                    if (channel != null) {
                        Action action = channel.getAction();
                        if (action != null) {
                            IActionTypeController actionHandler = this_.analyticsListener;
                            if (actionHandler != null) {
                                // A missing analytics handler skips only the action; the live chat
                                // click is still tracked.
                                actionHandler.onAction(action, null);
                            }
                            this_.getContactUsService().trackLiveChatClick();
                        }
                    }
                }

                return;
            }

            case 9: {
                ReportDiagnosisFragment this_ = (ReportDiagnosisFragment) target;

                RalreTorViewModel viewModel = this_.getViewModel();

                SubscriptionFormBindingBase location = this_.binding;
                // Reading the text of both inputs copies the location and note into the view model
                // before any result is built.
                String textLocation = location.amountInput.getText().toString();
                viewModel.getLocationName().setValue(textLocation);

                viewModel = this_.getViewModel();
                SubscriptionFormBindingBase details = this_.binding;
                String detailsText = details.noteInput.getText().toString();
                viewModel.details = detailsText;

                viewModel = this_.getViewModel();
                // The sending message is emitted before the connectivity check, so it shows in
                // both the online and offline cases.
                viewModel.getMessageResIdSubject().onNext(R.string.report_diagnosis_send_report_instrument);
                boolean online = viewModel.getNetworkStats().isConnected();
                // Online, built results are posted to the diagnosis live data; offline, true is
                // emitted on the dialog subject and nothing is sent.
                if (online) {
                    viewModel.getDiagnosisResult().postValue(viewModel.buildResults());
                } else {
                    viewModel.getDialogSubject().onNext(Boolean.TRUE);
                }
                return;
            }

            case 10: {
                Function3 callback = (Function3) target;

                // The callback receives the lost-card option, a null second argument and
                // Integer.MAX_VALUE as the third.
                callback.invoke(AccountOption.Option.LOST_CARD, null, Integer.MAX_VALUE);
                return;
            }

            case 11: {
                SphereTopupStatusFragment this_ = (SphereTopupStatusFragment) target;
                FragmentActivity activity = this_.getActivity();
                if (activity != null) {
                    // A detached fragment has no activity, and then the click does nothing.
                    activity.onBackPressed();

                }
                return;
            }

            default: {
                final SphereActivatePassportFragment this_ = (SphereActivatePassportFragment) target;

                // Unlike the null checks in other branches, requireActivity throws
                // IllegalStateException if the fragment is no longer attached.
                FragmentActivity activity3 = this_.requireActivity();
                activity3.onBackPressed();
                return;
            }

        }
    }
}
