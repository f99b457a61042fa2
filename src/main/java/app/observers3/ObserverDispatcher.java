/*
 * Routes each LiveData change to one screen handler, chosen by the kind fixed at construction:
 * kinds 0 through 10 each have a numbered case, and every other kind falls to the default case for
 * the card order form. Each case casts target and the incoming value to the types it expects, so a
 * mismatched pair throws ClassCastException on the first change. The handlers act only on the
 * target's views, view model and navigation. The dispatcher keeps no state besides its two final
 * fields. The speed test case walks one state value through a long, fixed series of view updates.
 */
package app.observers3;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.airbnb.lottie.LottieDrawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ui.billing.InfiniteManageAdapter;
import app.ui.billing.CirclesInfiniteManageModel;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.selfcare.dashboard.telco.view.cards.CvsWebViewFragment;
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteManageFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.dialog.WhitePagesListingDialog;
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalOrderFragment;
import com.alsabex.selfcare.ui.profile.IntlProfileFragment;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.referrals.ReferralsFragment;
import com.alsabex.selfcare.v2.ralnenor.view.RalneNorHomeFragment;
import com.alsabex.selfcare.v2.speedtest.model.SpeedTestResult;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;

import app.binding.SphereFormBinding;
import app.binding.LottieDialogBinding;

import app.velrivel.PlanRenewalViewModel;
import app.analytics2.IActionTypeController;
import app.http.request.NetworkUtils;
import app.core.Preconditions;
import app.speedtest.ui.SpeedTestAnimationEndListener;
import speedtest.SpeedTestViewModel;
import map.FragmentNavigator;
import subscription.CirclesInfiniteManageResponse;
import discount.FragmentActionRunnable;
import mapper.ManageItemsMapper;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.random.Random;

/**
 * Shared observer whose behaviour is selected by {@code kind}; each kind serves one screen.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * The object the selected case acts on. It is cast on every call to the class that kind
     * expects and is never reassigned.
     */
    public final Object target;
    /**
     * Selects the branch in onChanged. Values 0 to 10 reach their own cases, and any other value,
     * negatives included, reaches the default branch.
     */
    public final int kind;

    /**
     * No pairing check is made here, so a wrong target and kind combination only fails when
     * onChanged first casts.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called with each new observed value. obj may be null, and each branch decides for itself
     * whether null is ignored, checked, or would fail on unboxing.
     */
    @Override
    public final void onChanged(Object obj) {
        int i2 = this.kind;

        // Used only by the speed test branch to hold the state when it is Completed, and null
        // otherwise.
        Object completedState;

        switch (i2) {
            // Shows the error view only when the value equals TRUE. FALSE or null leave the view
            // unchanged, so this case never hides it again.
            case 0: {
                CvsWebViewFragment cvsWebViewFragment = (CvsWebViewFragment) this.target;
                Boolean bool = (Boolean) obj;
                int SOURCE_ID = CvsWebViewFragment.SOURCE_ID;
                Preconditions.checkNotNullParameter(cvsWebViewFragment, "this$0");
                if (Preconditions.equalsNullable(bool, Boolean.TRUE)) {
                    // The lazy value may be null, and then nothing is shown.
                    View view = cvsWebViewFragment.errorViewLazy.getValue();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Passes every value, null included, straight to the fragment's error handler.
            case 1: {
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.target;
                Throwable th = (Throwable) obj;
                int DEFAULT_FLAGS = MovieDetailsFragment.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
                movieDetailsFragment.handleError(th);
                return;
            }
            // A true value shows the progress bar, and false removes it from the layout with GONE.
            case 2: {
                SelectEventSeatFragment selectEventSeatFragment = (SelectEventSeatFragment) this.target;
                Boolean bool = (Boolean) obj;
                int DEFAULT_INDEX = SelectEventSeatFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(selectEventSeatFragment, "this$0");
                ProgressBar progressBar = selectEventSeatFragment.progressBar;
                if (progressBar != null) {
                    // An unboxed null Boolean would throw a
                    // NullPointerException here.
                    progressBar.setVisibility(!bool.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    // If throwUninitialized returns normally, the throw null that follows still
                    // raises a NullPointerException, so this branch never falls through. The same
                    // pair recurs in the later cases.
                    Preconditions.throwUninitialized("progressBar");
                    throw null;
                }
            }
            // Rebuilds the rows from the view model's UI state as it stands when the change
            // arrives, read through getUiState().getValue().
            case 3: {
                CirclesInfiniteManageFragment circlesInfiniteManageFragment = (CirclesInfiniteManageFragment) this.target;
                CirclesInfiniteManageResponse circlesInfiniteManageResponse = (CirclesInfiniteManageResponse) obj;
                int DEFAULT_CODE = CirclesInfiniteManageFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(circlesInfiniteManageFragment, "this$0");
                InfiniteManageAdapter infiniteManageAdapter = circlesInfiniteManageFragment.viewAdapter;
                if (infiniteManageAdapter != null) {
                    ManageItemsMapper rowMapper = new ManageItemsMapper();
                    // The mapper turns the UI state into a list of rows, which the adapter
                    // receives as its header model list.
                    ArrayList<CirclesInfiniteManageModel.Row> headerModels = rowMapper.map(circlesInfiniteManageFragment.getViewModel().getUiState().getValue()).getItems();
                    Preconditions.checkNotNullParameter(headerModels, "headerModelArrayList");
                    infiniteManageAdapter.setHeaderModelArrayList(headerModels);
                    // notifyDataSetChanged redraws every row, because the whole list is replaced
                    // rather than patched.
                    infiniteManageAdapter.notifyDataSetChanged();
                    return;
                } else {
                    Preconditions.throwUninitialized("viewAdapter");
                    throw null;
                }
            }
            // Only a non-null true starts the change-email flow. It records the tracker click
            // first, then asks the navigator for a fragment with code 2006 and a bundle that sets
            // show_nickname to false.
            case 4: {
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.target;
                Boolean bool = (Boolean) obj;
                int NO_REQUEST_CODE = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                if (bool != null && bool.booleanValue()) {
                    intlBillFragment.getTracker().clickChangeEmail();
                    FragmentNavigator fragmentNavigator = intlBillFragment.getCallback();
                    if (fragmentNavigator != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show_nickname", false);
                        Fragment createFragment = fragmentNavigator.createFragment(2006, false, bundle);
                        if (createFragment != null) {
                            // Setting this fragment as the target with request code 2000 links the
                            // created fragment back to it. If the navigator is missing or returns
                            // null, the click is still tracked but nothing opens.
                            createFragment.setTargetFragment(intlBillFragment, 2000);
                        }
                    }
                }
                return;
            }
            // On a non-null true, shows an error dialog whose title and message come from two
            // string resources. FALSE and null do nothing.
            case 5: {
                Fragment discountAddonDialogFragment = (DiscountAddonDialogFragment) this.target;
                Boolean bool = (Boolean) obj;
                int DEFAULT_VALUE = DiscountAddonDialogFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(discountAddonDialogFragment, "this$0");
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    if (booleanValue) {
                        Context context = discountAddonDialogFragment.getContext();
                        String string = discountAddonDialogFragment.getString(R.string.dialog_error_message_unknown);
                        // The runnable, built with argument 0, becomes the dialog's primary
                        // action.
                        FragmentActionRunnable fragmentActionRunnable = new FragmentActionRunnable(discountAddonDialogFragment, 0);
                        // getContext() is null when the fragment is not attached to a host, and
                        // then no dialog is launched.
                        if (context != null) {
                            CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
                            dialogConfig.primaryAction = fragmentActionRunnable;
                            dialogConfig.title = context.getString(R.string.dialog_transport_error_title);
                            dialogConfig.setMessage(string);
                            dialogConfig.launch(context);
                        }
                    }
                }
                return;
            }
            // Reacts only to NavigateEvent, and every other event type is ignored.
            case 6: {
                PlanRenewalOrderFragment planRenewalOrderFragment = (PlanRenewalOrderFragment) this.target;
                PlanRenewalViewModel.ViewEvent viewEvent = (PlanRenewalViewModel.ViewEvent) obj;
                int DEFAULT_VALUE2 = PlanRenewalOrderFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(planRenewalOrderFragment, "this$0");
                if (viewEvent instanceof PlanRenewalViewModel.ViewEvent.NavigateEvent) {
                    // The bundle carries exit_url set to /dashboard and web_view_action_req set to
                    // 103, passed along with the event's action to the action handler.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("exit_url", "/dashboard");
                    bundle2.putInt("web_view_action_req", 103);
                    IActionTypeController actionHandler2 = planRenewalOrderFragment.actionHandler;
                    if (actionHandler2 != null) {
                        actionHandler2.onAction(((PlanRenewalViewModel.ViewEvent.NavigateEvent) viewEvent).action, bundle2);
                    }
                    // When loaderOnly is set, the back stack is popped after the action is handed
                    // off. This runs even when actionHandler is null.
                    if (planRenewalOrderFragment.loaderOnly) {
                        FragmentManager fragmentManager2 = planRenewalOrderFragment.getFragmentManager();
                        if (fragmentManager2 != null) {
                            fragmentManager2.popBackStack();
                        }
                    }
                }
                return;
            }
            // Any non-null value opens the listing activity, whatever its boolean value, and only
            // null is ignored.
            case 7: {
                IntlProfileFragment intlProfileFragment = (IntlProfileFragment) this.target;
                Boolean bool = (Boolean) obj;
                int DEFAULT_VALUE3 = IntlProfileFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(intlProfileFragment, "this$0");
                if (bool != null) {
                    bool.booleanValue();
                    Intent intent = new Intent(intlProfileFragment.getActivity(), WhitePagesListingDialog.class);
                    // The extra carries the hasNotifications value read at the moment of the
                    // change. Results come back under request code 1201.
                    intent.putExtra("subscribe_action", intlProfileFragment.getViewModel().getHasNotifications().get());
                    intlProfileFragment.startActivityForResult(intent, 1201);
                }
                return;
            }
            // The current dialog is dismissed for every value, null included, before anything else
            // happens.
            case 8: {
                DashboardActionHandler dashboardActionHandler = (DashboardActionHandler) this.target;
                PopupModel popupModel = (PopupModel) obj;
                Preconditions.checkNotNullParameter(dashboardActionHandler, "this$0");
                dashboardActionHandler.dismissCurrentDialog();
                if (popupModel != null) {
                    // Looks up the home fragment by tag, and refresh(true) runs only if the
                    // activity's fragment manager finds it under that tag.
                    RalneNorHomeFragment ralneNorHomeFragment = (RalneNorHomeFragment) dashboardActionHandler.getActivity().getSupportFragmentManager()
                            .findFragmentByTag("RalneNorHomeFragment");
                    if (ralneNorHomeFragment != null) {
                        ralneNorHomeFragment.getViewModel().refresh(true);
                    }
                    // The popup is shown after the refresh request, and only for a non-null model.
                    dashboardActionHandler.showPopupModel(popupModel);
                }
                return;
            }
            // Unlike case 2, the value is checked for null before unboxing, and false hides the
            // bar with INVISIBLE rather than GONE.
            case 9: {
                ReferralsFragment referralsFragment = (ReferralsFragment) this.target;
                Boolean bool = (Boolean) obj;
                int INITIAL_OFFSET = ReferralsFragment.INITIAL_OFFSET;
                Preconditions.checkNotNullParameter(referralsFragment, "this$0");
                Preconditions.checkNotNullMessage(bool, "it");
                if (bool.booleanValue()) {
                    ProgressBar progressBar2 = referralsFragment.progressBar;
                    if (progressBar2 != null) {
                        progressBar2.setVisibility(View.VISIBLE);
                    } else {
                        Preconditions.throwUninitialized("progressBar");
                        throw null;
                    }
                } else {
                    ProgressBar progressBar3 = referralsFragment.progressBar;
                    if (progressBar3 != null) {
                        // View.INVISIBLE keeps the bar's layout space so that content
                        // does not shift when loading toggles.
                        progressBar3.setVisibility(View.INVISIBLE);
                    } else {
                        Preconditions.throwUninitialized("progressBar");
                        throw null;
                    }
                }
                return;
            }
            // Maps one speed test state onto the dialog in a fixed order. The order is caption,
            // then title and button, the two icons, subtitle and content, the start icon's enabled
            // flag, the animation, the result message, the footer and finally the body color. Each
            // step reads binding again and takes the uninitialized path if it is null.
            case 10: {
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.target;
                final SpeedTestViewModel.SpeedTestState speedTestState = (SpeedTestViewModel.SpeedTestState) obj;
                int DEFAULT_INDEX2 = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                // z is reused below so that Error also shows the end icon.
                boolean z = speedTestState instanceof SpeedTestViewModel.SpeedTestState.Error;
                if (z) {
                    LottieDialogBinding lottieDialogBinding = speedTestFragment.binding;
                    if (lottieDialogBinding != null) {
                        lottieDialogBinding.captionText.setVisibility(View.VISIBLE);
                        LottieDialogBinding lottieDialogBinding2 = speedTestFragment.binding;
                        if (lottieDialogBinding2 != null) {
                            // The caption text comes from the string resource id held by the Error
                            // state.
                            lottieDialogBinding2.captionText.setText(speedTestFragment.getString(((SpeedTestViewModel.SpeedTestState.Error) speedTestState).messageRes));
                        } else {
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    LottieDialogBinding lottieDialogBinding3 = speedTestFragment.binding;
                    if (lottieDialogBinding3 != null) {
                        lottieDialogBinding3.captionText.setVisibility(View.INVISIBLE);
                        LottieDialogBinding lottieDialogBinding4 = speedTestFragment.binding;
                        if (lottieDialogBinding4 != null) {
                            // Non-error states clear the caption text as well as hiding it, so
                            // each Error sets its own message afresh.
                            lottieDialogBinding4.captionText.setText("");
                        } else {
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                }
                // The title and action button are visible only while Idle, and every other state
                // hides them while keeping their space.
                if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Idle) {
                    LottieDialogBinding lottieDialogBinding5 = speedTestFragment.binding;
                    if (lottieDialogBinding5 != null) {
                        lottieDialogBinding5.titleText.setVisibility(View.VISIBLE);
                        LottieDialogBinding lottieDialogBinding6 = speedTestFragment.binding;
                        if (lottieDialogBinding6 != null) {
                            lottieDialogBinding6.actionButton.setVisibility(View.VISIBLE);
                        } else {
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    LottieDialogBinding lottieDialogBinding7 = speedTestFragment.binding;
                    if (lottieDialogBinding7 != null) {
                        lottieDialogBinding7.titleText.setVisibility(View.INVISIBLE);
                        LottieDialogBinding lottieDialogBinding8 = speedTestFragment.binding;
                        if (lottieDialogBinding8 != null) {
                            lottieDialogBinding8.actionButton.setVisibility(View.INVISIBLE);
                        } else {
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                }
                LottieDialogBinding lottieDialogBinding9 = speedTestFragment.binding;
                if (lottieDialogBinding9 != null) {
                    // The end icon shows for Completed, Stopped and Error. The start icon on the
                    // next line shows for Running and Progress. In Idle both are hidden.
                    lottieDialogBinding9.iconEnd.setVisibility((speedTestState instanceof SpeedTestViewModel.SpeedTestState.Completed || (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Stopped) || z) ? View.VISIBLE : View.INVISIBLE);
                    LottieDialogBinding lottieDialogBinding10 = speedTestFragment.binding;
                    if (lottieDialogBinding10 != null) {
                        lottieDialogBinding10.iconStart.setVisibility(((speedTestState instanceof SpeedTestViewModel.SpeedTestState.Running) || (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Progress)) ? View.VISIBLE : View.INVISIBLE);
                        // The subtitle and content layout are visible only for Completed.
                        if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Completed) {
                            LottieDialogBinding lottieDialogBinding11 = speedTestFragment.binding;
                            if (lottieDialogBinding11 != null) {
                                lottieDialogBinding11.subtitleText.setVisibility(View.VISIBLE);
                                LottieDialogBinding lottieDialogBinding12 = speedTestFragment.binding;
                                if (lottieDialogBinding12 != null) {
                                    lottieDialogBinding12.contentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                        } else {
                            LottieDialogBinding lottieDialogBinding13 = speedTestFragment.binding;
                            if (lottieDialogBinding13 != null) {
                                lottieDialogBinding13.subtitleText.setVisibility(View.INVISIBLE);
                                LottieDialogBinding lottieDialogBinding14 = speedTestFragment.binding;
                                if (lottieDialogBinding14 != null) {
                                    lottieDialogBinding14.contentLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                        }
                        LottieDialogBinding lottieDialogBinding15 = speedTestFragment.binding;
                        if (lottieDialogBinding15 != null) {
                            // iconStart is enabled only in Running, so during Progress it is
                            // visible but disabled.
                            lottieDialogBinding15.iconStart.setEnabled(speedTestState instanceof SpeedTestViewModel.SpeedTestState.Running);
                            Preconditions.checkNotNullMessage(speedTestState, "speedTestState");
                            LottieDialogBinding lottieDialogBinding16 = speedTestFragment.binding;
                            if (lottieDialogBinding16 != null) {
                                LottieAnimationView lottieAnimationView = lottieDialogBinding16.animationView;
                                // A null animation view skips the animation setup, but the
                                // message, footer and body steps below still run.
                                if (lottieAnimationView != null) {
                                    if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Running) {
                                        // Running caps playback at frame 35 before starting the
                                        // loop.
                                        lottieAnimationView.setMaxFrame(35);
                                        // INFINITE loops the animation until a later
                                        // state replaces the settings. The other states use 0,
                                        // which plays it once.
                                        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                                        lottieAnimationView.playAnimation();
                                    } else if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Progress) {
                                        // Progress lifts the cap to the full animation (progress
                                        // 1.0) and plays it once. It adds a listener built from
                                        // the fragment, the state and the view. This branch does
                                        // not call playAnimation itself.
                                        lottieAnimationView.setMaxProgress(1.0f);
                                        lottieAnimationView.setRepeatCount(0);
                                        SpeedTestAnimationEndListener speedTestAnimationEndListener = new SpeedTestAnimationEndListener(speedTestFragment, speedTestState, lottieAnimationView);
                                        lottieAnimationView.addAnimatorListener(speedTestAnimationEndListener);
                                    } else if ((speedTestState instanceof SpeedTestViewModel.SpeedTestState.Idle ? true : speedTestState instanceof SpeedTestViewModel.SpeedTestState.Stopped) || (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Error)) {
                                        lottieAnimationView.setMaxFrame(35);
                                        lottieAnimationView.setRepeatCount(0);
                                    }
                                }
                            } else {
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                        } else {
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // Narrows the state to Completed so that the message step below runs only for that
                // state.
                if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Completed) {
                    completedState = speedTestState;
                } else {
                    completedState = null;
                }
                SpeedTestViewModel.SpeedTestState.Completed completed = (SpeedTestViewModel.SpeedTestState.Completed) completedState;
                if (completed != null) {
                    SpeedTestResult speedTestResult = completed.speedTier;
                    if (speedTestResult != null) {
                        // The result's array resource lists candidate message strings. An empty
                        // array would make nextInt(0) throw IllegalArgumentException, and
                        // getResourceId returns -1 when the chosen entry is not a resource.
                        int arrayResId = speedTestResult.getArrayResId();
                        TypedArray obtainTypedArray = speedTestFragment.getResources().obtainTypedArray(arrayResId);
                        // picks one of the result's message strings at random
                        int resourceId = obtainTypedArray.getResourceId(Random.Default.nextInt(obtainTypedArray.length()), -1);
                        // Only a positive id formats and posts a message. For -1 or 0 the message
                        // is skipped, but the array is still recycled below.
                        if (resourceId > 0) {
                            MutableLiveData<String> message = speedTestFragment.getViewModel().message;
                            Context requireContext = speedTestFragment.requireContext();
                            Object[] formatArgs = new Object[1];
                            SpeedTestResult.Companion companion = SpeedTestResult.Companion;
                            float averageSpeed = completed.averageSpeed;
                            Objects.requireNonNull(companion);
                            double value;
                            double scaled;
                            // Each message id gets its own number computed from averageSpeed. For
                            // example, with averageSpeed 32, less_than_25_mbps_a gives 64 / 32 =
                            // 2.0, and more_than_25_mbps_b gives 32 * 60 / 64 = 30.0. Ids not
                            // listed here format with 0.0.
                            switch (resourceId) {
                                case R.string.less_than_25_mbps_a:
                                    value = 64.0 / averageSpeed;
                                    break;
                                // With averageSpeed 10, this step gives 10 * 60 = 600, and the
                                // next gives 600 / 0.08 = 7500.0.
                                case R.string.less_than_25_mbps_b:
                                    scaled = averageSpeed * 60.0;
                                    value = scaled / 0.08;
                                    break;
                                case R.string.more_than_25_mbps_b:
                                    value = averageSpeed * 60.0 / 64.0;
                                    break;
                                case R.string.more_than_25_mbps_c:
                                    // An averageSpeed of 0 yields Infinity here and in the 64.0 /
                                    // averageSpeed case, because floating point division does not
                                    // throw.
                                    value = 0.08 / averageSpeed;
                                    break;
                                case R.string.more_than_25_mbps_f:
                                    // scales by five, then shares the formula of the next case
                                    averageSpeed *= (float) 5;
                                // For more_than_25_mbps_e with averageSpeed 10, the value is 10 /
                                // 0.08 = 125.0. Reached from the f case, 10 first becomes 50, and
                                // the value is 625.0.
                                case R.string.more_than_25_mbps_e:
                                    scaled = averageSpeed;
                                    value = scaled / 0.08;
                                    break;
                                default:
                                    value = 0.0;
                                    break;
                            }
                            formatArgs[0] = value;
                            // postValue hands the formatted string to the view model's message
                            // LiveData, which delivers it later on the main thread rather than at
                            // once.
                            message.postValue(requireContext.getString(resourceId, formatArgs));
                        }
                        // Recycling releases the TypedArray, and it runs whether or not a message
                        // was posted.
                        obtainTypedArray.recycle();
                    }
                }
                LottieDialogBinding lottieDialogBinding17 = speedTestFragment.binding;
                if (lottieDialogBinding17 != null) {
                    TextView textView = lottieDialogBinding17.footerText;
                    // Only Completed shows the footer. Its text and color depend on whether the
                    // device is on mobile data, switching to the error color when it is.
                    if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Completed) {
                        Context context2 = null;
                        if (textView != null) {
                            context2 = textView.getContext();
                        }
                        // The mobile-data check runs before the null check on context2, so it may
                        // be passed null when the footer view is missing.
                        boolean isOnMobileData = NetworkUtils.isOnMobileData(context2);
                        if (context2 != null) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(context2.getString(isOnMobileData ? R.string.network_speed_test_not_on_mobile_data : R.string.network_speed_test_download_speed_title));
                            textView.setTextColor(ContextCompat.getColor(context2, isOnMobileData ? R.color.uiErr : R.color.circlesBlackLight));
                        }
                    } else if (textView != null) {
                        textView.setVisibility(View.INVISIBLE);
                    }

                    LottieDialogBinding lottieDialogBinding18 = speedTestFragment.binding;
                    if (lottieDialogBinding18 != null) {
                        TextView textView2 = lottieDialogBinding18.bodyText;
                        // The body text color comes from the completed result's tier. Any other
                        // state, or a Completed state without a tier, falls back to a fixed color
                        // resource.
                        if (textView2 != null) {
                            Context context3 = textView2.getContext();
                            SpeedTestViewModel.SpeedTestState.Completed completed2 = null;
                            if (speedTestState instanceof SpeedTestViewModel.SpeedTestState.Completed) {
                                completed2 = (SpeedTestViewModel.SpeedTestState.Completed) speedTestState;
                            }
                            SpeedTestResult speedTestResult2;
                            int colorResId;
                            if (completed2 != null && (speedTestResult2 = completed2.speedTier) != null) {
                                colorResId = speedTestResult2.getColorResId();
                            } else {
                                colorResId = R.color.circlesBlackLight_t60;
                            }
                            textView2.setTextColor(ContextCompat.getColor(context3, colorResId));
                        }
                        // This is the normal exit of the speed test case. The throws below run
                        // only when binding is null at one of the last two reads.
                        return;
                    }
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // Reached by any kind outside 0 to 10. It enables the submit button exactly when the
            // value is true.
            default: {
                SphereCardOrderFragmentV2 sphereCardOrderFragment = (SphereCardOrderFragmentV2) this.target;
                Boolean bool = (Boolean) obj;
                SphereCardOrderFragmentV2.Companion companion2 = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragment, "this$0");
                SphereFormBinding sphereFormBinding = sphereCardOrderFragment.binding;
                if (sphereFormBinding != null) {
                    Button button = sphereFormBinding.submitBtn;
                    // The value is checked for null before it is unboxed for setEnabled.
                    Preconditions.checkNotNullMessage(bool, "it");
                    button.setEnabled(bool.booleanValue());
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            }
        }
    }
}
