package com.alsabex.selfcare.discover.movies;

import util.ImageLoader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import action.model.Action;
import app.measurement.AppUtils;
import kotlin.jvm.functions.Function1;
import app.core.Preconditions;
import app.counter.CounterView;
import app.notification.ForegroundNotificationDialog;
import app.callbacks4.BillsAdapter;
import app.login.LoginViewModel;
import app.instrumentation.ClickStreamTracker;
import app.viewmodel.UiStateViewModel;
import app.observers.WidgetHost;

import cinema.Movie;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.discover.widgets.TwoButtonImageDialog;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverSettingsFragment;
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.ecosystem.pg.view.PGView;
import com.alsabex.selfcare.v2.login.OTPFragmentV2;
import com.alsabex.selfcare.v2.sphere.onboarding.TutorialDialogFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportFragment;

import map.FragmentNavigator;

/**
 * The target's type must match the branch chosen by kind, since onClick casts it without checking.
 */
public final class MovieDialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MovieDialogClickListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds the movie title for the dialog heading; it stays null unless the view model has a
        // movie with details.
        String str = null;
        switch (this.kind) {
            case 0:
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.target;
                int defaultFlags = MovieDetailsFragment.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
                // Tracks the save event, logs it and updates the saved state first, so saving
                // happens whichever dialog follows.
                ClevertapUtils.trackEvent(R.string.ct_movies_saved, null);
                movieDetailsFragment.logMovieSaveEvent(true);
                movieDetailsFragment.updateMovieSaved(true, new SaveButtonCallback(movieDetailsFragment));
                // Uses the activity as context; if the fragment is detached, nothing more happens
                // after the save.
                Context context = movieDetailsFragment.getActivity();
                if (context != null) {
                    if (!ImageLoader.areNotificationsEnabled(context)) {
                        // Reads the current movie from live data; a missing movie or missing
                        // details leave the title null.
                        Movie value = movieDetailsFragment.getMovieViewModel().getDayLiveData().getValue();
                        if (value != null) {
                            Movie.MovieDetails movieDetails = value.getMovieDetails();
                            if (movieDetails != null) {
                                str = movieDetails.getTitle();
                            }
                        }
                        FragmentManager childFragmentManager = movieDetailsFragment.getChildFragmentManager();
                        Preconditions.checkNotNullMessage(childFragmentManager, "childFragmentManager");
                        // The view identifier string is both stored in the dialog info and sent
                        // with the click-stream event, so both refer to the same screen.
                        String string = movieDetailsFragment.getString(R.string.view_discover_movies_detail);
                        Preconditions.checkNotNullMessage(string, "getString(\n             \u2026                        )");
                        // Without a title, a fallback resource is appended instead, so the heading
                        // is never left unfinished.
                        if (str == null) {
                            str = context.getString(R.string.enable_notification_suffix);
                            Preconditions.checkNotNullMessage(str, "getString(R.string.enable_notification_suffix)");
                        }
                        // The heading is the heading resource, a space, then the title; with
                        // heading "H" and title "T" it reads "H T".
                        String title = context.getString(R.string.notification_enable_dialog_heading) + " " + str;
                        String string2 = context.getString(R.string.enable_notification_dialog_body);
                        Preconditions.checkNotNullMessage(string2, "getString(R.string.enabl\u2026notification_dialog_body)");
                        String string3 = context.getString(R.string.enable_notification_action_button_text);
                        Preconditions.checkNotNullMessage(string3, "getString(R.string.enabl\u2026ation_action_button_text)");
                        String string4 = context.getString(R.string.enable_notification_secondary_button_text);
                        Preconditions.checkNotNullMessage(string4, "getString(R.string.enabl\u2026on_secondary_button_text)");
                        // Bundles heading, bell icon, body, both button labels, the
                        // enable-notification action type and the view identifier into one
                        // parcelable for the dialog.
                        TwoButtonImageDialog.DialogInfo dialogInfo = new TwoButtonImageDialog.DialogInfo(title, R.drawable.icon_bell, string2, string3, string4, TwoButtonImageDialog.DialogActionType.ENABLE_NOTIFICATION, string);
                        // Records that the modal was loaded, passing the view identifier as the
                        // only extra value.
                        ClickStreamTracker.send("d2e8e549-4153-4e9e-8a30-0a4ee3de664e", ViewIdentifierType.modal, null, UserAction.viewLoaded, AppUtils.toArrayList(new String[]{string}), null);
                        TwoButtonImageDialog twoButtonImageDialog = new TwoButtonImageDialog();
                        Bundle bundle = new Bundle();
                        // The dialog receives its content only through this argument bundle under
                        // the key dialog_info.
                        bundle.putParcelable("dialog_info", dialogInfo);
                        twoButtonImageDialog.setArguments(bundle);
                        // Shown on the child fragment manager, so the dialog is tied to this
                        // fragment's lifecycle.
                        twoButtonImageDialog.show(childFragmentManager, "TwoButtonImageDialog");
                        movieDetailsFragment.getPreferences().markMovieDetailsDialogShown();
                        return;
                    } else if (!movieDetailsFragment.getPreferences().getPreferences().getBoolean("movie_details_save_button_dialog_shown", false)) {
                        MovieDetailsFragment.Companion.showMovieInfoDialog(movieDetailsFragment, R.layout.movie_details_save_button_dialog, MovieInfoDialog.DialogType.DEFAULT);
                        movieDetailsFragment.getPreferences().markMovieDetailsDialogShown();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                DiscoverSettingsFragment.DiscoverSetting discoverSetting = (DiscoverSettingsFragment.DiscoverSetting) this.target;
                Preconditions.checkNotNullParameter(discoverSetting, "$item");
                // Runs the setting's own callback, so each setting row decides what its tap does.
                discoverSetting.getCallback().invoke();
                return;
            case 2:
                BillsAdapter billsAdapter = (BillsAdapter) this.target;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                // Forwards the tap to the adapter's view model; the adapter itself does nothing
                // else.
                billsAdapter.viewModel.onPayNowClick();
                return;
            case 3:
                MVVMBaseFragment mVVMBaseFragment = (MVVMBaseFragment) this.target;
                int zero = MVVMBaseFragment.ZERO;
                Preconditions.checkNotNullParameter(mVVMBaseFragment, "this$0");
                // Asks the view model to refresh, passing false.
                mVVMBaseFragment.getViewModel().refresh(false);
                return;
            case 4:
                CounterView counterView = (CounterView) this.target;
                int initialValue = CounterView.INITIAL_VALUE;
                Preconditions.checkNotNullParameter(counterView, "this$0");
                // Steps the counter up by one, then redraws the buttons with the index just
                // stored.
                counterView.setSelectedIndex(counterView.getSelectedIndex() + 1);
                counterView.updateButtons(counterView.getSelectedIndex());
                return;
            case 5:
                PGView pGView = (PGView) this.target;
                Preconditions.checkNotNullParameter(pGView, "this$0");
                // Records that past results were requested before showing the poll results detail
                // through the widget host.
                pGView.getRepository().trackPastResults();
                WidgetHost widgetHost = pGView.widgetHost;
                widgetHost.showDetail(new Action(ActionType.POLL_RESULTS, null));
                return;
            case 6:
                OTPFragmentV2 oTPFragmentV2 = (OTPFragmentV2) this.target;
                int defaultStep = OTPFragmentV2.OTP_LENGTH;
                Preconditions.checkNotNullParameter(oTPFragmentV2, "this$0");
                // Loads the login view model with the next-action event before continuing the
                // login flow, so the two calls run in that order.
                oTPFragmentV2.loginViewModel().load(false, LoginViewModel.LoginEvent.NextAction.INSTANCE);
                oTPFragmentV2.continueLogin();
                return;
            case 7:
                ForegroundNotificationDialog promptDialog = (ForegroundNotificationDialog) this.target;
                int promptDefault = ForegroundNotificationDialog.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(promptDialog, "this$0");
                // Opens page 2002 through the navigator when there is one; the dialog is dismissed
                // either way.
                FragmentNavigator fragmentNavigator = promptDialog.getNavigator();
                if (fragmentNavigator != null) {
                    fragmentNavigator.createPageFragment(2002, false);
                }
                Dialog dialog = promptDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 8:
                Function1 actionCallback = (Function1) this.target;
                int defaultOffset = TutorialDialogFragment.DEFAULT_OFFSET;
                Preconditions.checkNotNullParameter(actionCallback, "$tmp0");
                // Passes the clicked view to the captured function, so the caller's lambda handles
                // the tap.
                actionCallback.invoke(view);
                return;
            case 9:
                SphereEmailConfirmationFragment sphereEmailConfirmationFragment = (SphereEmailConfirmationFragment) this.target;
                SphereEmailConfirmationFragment.Companion companion = SphereEmailConfirmationFragment.Companion;
                Preconditions.checkNotNullParameter(sphereEmailConfirmationFragment, "this$0");
                // Starts OTP verification through the email view model; the fragment does nothing
                // else here.
                sphereEmailConfirmationFragment.getEmailViewModel().verifyOtp();
                return;
            default:
                ((SphereActivatePassportFragment) this.target).selectActivationDate();
                return;
        }
    }
}
