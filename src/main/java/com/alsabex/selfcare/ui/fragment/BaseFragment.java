/*
 * Shared base for the app's screens. It wraps each screen's content in a HomeViewHolder that can
 * show loading, error and content states, and wires a toolbar through the inner ToolbarHolder. It
 * also offers error dialogs, an offline banner, toasts and delight dialogs. The order of lifecycle
 * steps matters: onCreate restores params, a subclass's onCreateView may call createView to build
 * the wrapper once, and onViewCreated then binds the toolbar, the roaming buttons and the startup
 * toast. Most UI helpers first check that the activity is present and not finishing, and onStop
 * clears every callback posted to mainHandler.
 */
package com.alsabex.selfcare.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.animation.ViewUtils;
import app.adapters.AnimationUpdateListener;
import app.adapters.PaddingAnimatorListener;
import app.callbacks3.ClickHandler;
import app.callbacks4.DashboardActionListener;
import app.config3.InternalOperationResult;
import app.home2.HomeViewHolder;
import images.ImageLoader;
import app.listeners.ClickDispatcher;
import logging.Logger2;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.settings.FeatureFlags;
import app.ui.click.MultiActionClickListener;
import app.util.ActivityUtils;
import map.FragmentNavigator;

import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.delight.DelightDialogHelper;

import retrofit2.Response;

public abstract class BaseFragment extends BaseFragmentKt {
    public static final String TAG =
            BaseFragment.class.getSimpleName();

    /**
     * Argument key read in onViewCreated; a missing key, or no arguments at all, leaves the
     * toolbar visible.
     */
    public static final String ARG_SHOW_TOOLBAR = "SHOW_TOOLBAR";

    /**
     * Duration in milliseconds, shared by the content fade-in and both banner slide animations.
     */
    private static final long ANIMATION_DURATION = 400;

    /**
     * Passed to createView and stored; hideContent notifies it before putting the wrapper into its
     * loading state.
     */
    public interface LoadingCallback {
        void onLoadingHide();
    }

    /**
     * Saved under the key "params" in onSaveInstanceState and restored in onCreate; it starts as
     * the shared empty bundle.
     */
    public Bundle params = Bundle.EMPTY;

    /**
     * Bound to the main looper, so posts run on the UI thread; onStop removes everything still
     * queued on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * At most one error dialog is tracked at a time; both dialog builders dismiss it and set it to
     * null before creating the next one.
     */
    public Dialog errorDialog;

    /**
     * The subclass content view that createView puts inside the wrapper; showContent fades it in.
     */
    public View wrappedView;
    public LoadingCallback loadingCallback;

    /**
     * Both services are looked up from Koin when the fragment object is constructed.
     */
    public AppConfig userService = org.koin.java.KoinJavaComponent.get(AppConfig.class);

    public UserPreferences delightConfig = org.koin.java.KoinJavaComponent.get(UserPreferences.class);

    /**
     * A viewHolder to wrap the view with loading and error
     */
    public HomeViewHolder contentLayout;

    /**
     * Holds the toolbar views found in onViewCreated; its bind() needs init() and navigation() to
     * have run first.
     */
    public ToolbarHolder toolbarHolder = new ToolbarHolder();

    /**
     * Used as the back-stack entry name that isTopFragment compares against, and in lifecycle
     * logs.
     */
    public abstract String getScreenName();
    /**
     * Shown as a toast in onViewCreated unless it is null or empty.
     */
    public abstract String getStartupMessage();

    /**
     * Retry action handed to the wrapper's error state; a retry only calls hideContent on the
     * fragment.
     */
    public static class ReloadListener implements HomeViewHolder.RetryAction {
        private final BaseFragment fragment;

        public ReloadListener(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRetry() {
            fragment.hideContent();
        }
    }

    @Deprecated
    public boolean isLegacyMode() {
        return false;
    }

    /**
     * Zero means no menu; onCreateOptionsMenu and ToolbarHolder.menu inflate only when this value
     * is positive.
     */
    public int getMenuResId() {
        return 0;
    }

    /**
     * Read by ToolbarHolder.bind as the title text; null leaves the title view empty.
     */
    public String getToolbarTitle() {
        return null;
    }

    /** Name of the screen: its class name, unless the screen gives its own. */
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    /** Tag of the screen in the fragment manager and on the back stack. */
    public String fragmentTag() {
        return getClass().getSimpleName();
    }

    public void setupToolbar() {
        toolbarHolder.bind();
    }

    /**
     * Return whether this fragment is the top entry of the back stack
     */
    public boolean isTopFragment() {
        // Compares the newest back-stack entry's name with getScreenName(), not with
        // fragmentTag(); an empty back stack or a missing manager yields false.
        FragmentManager fragmentManager =
                getFragmentManager();

        if (fragmentManager != null &&
                fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backStackEntry =
                    fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);

            String fragmentName = backStackEntry.getName();
            return fragmentName != null &&
                    fragmentName.equals(getScreenName());
        }
        return false;
    }

    /**
     * Check whether the activity is still usable
     */
    public boolean isActivityAlive() {
        // Callers use this to avoid dialog and animation work on an activity that is gone, closing
        // or destroyed.
        return getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isDestroyed();
    }


    /**
     * Called by reload action
     */
    public void hideContent() {
        // Does nothing until createView has built the wrapper.
        if (contentLayout != null) {
            loadingCallback.onLoadingHide();
            contentLayout.showLoading(false);
        }
    }

    public void showContent() {
        if (contentLayout != null) {
            // Reverses the fail-safe state set in createView: the view becomes visible, its alpha
            // animates from 0 to 1 over 400 ms, and the wrapper's status overlay is hidden.
            wrappedView.setVisibility(View.VISIBLE);
            wrappedView.animate().alpha(1).setDuration(ANIMATION_DURATION);
            contentLayout.hideStatus();
        }
    }

    public void handleError(InternalOperationResult error) {
        if (contentLayout != null) {
            // The error value itself is not used; the wrapper shows its generic error state with a
            // ReloadListener for retry.
            contentLayout.showError(new ReloadListener(this),false, null);
        }
    }

    public void navigateBack() {
        FragmentActivity activity = getActivity();
        // Skipped entirely when the fragment is detached or the activity is gone or finishing. The
        // onBeforeBack hook runs before the keyboard is hidden and the back press is sent.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            onBeforeBack();

            View currentFocus = getView();
            if (currentFocus != null) {
                ViewUtils.hideKeyboard(currentFocus);
            }
            activity.onBackPressed();
        }

    }


    /**
     * Showing the error from the derived class
     */
    public void showErrorDialog(final int errorCode, InternalLayerException error) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {

            // Dismissing first sets errorDialog to null, so the null check below always passes and
            // each call builds a fresh dialog.
            dismissErrorDialog();
            if (errorDialog == null) {
                // Order of choice: an exception with a non-blank title and message wins; otherwise
                // code 5 builds the invalid-user dialog; any other code gets the code-based
                // dialog. Example: an error with a blank title and errorCode 5 gives the
                // invalid-user dialog.
                if (error != null &&
                        !AppUtils.isBlank(error.getErrorTitle()) &&
                        !AppUtils.isBlank(error.getErrorMessage())) {
                    // if error title and message is provided
                    errorDialog = DialogHelper.buildErrorDialogFromException(
                            activity,
                            error);
                }
                else if (errorCode == 5) {
                    // Confirming this dialog logs the user out and restarts the app from this
                    // activity.
                    errorDialog = DialogHelper.buildUserInvalidDialog(
                            activity,
                            new Runnable() {
                                @Override
                                public void run() {
                                    UserPreferences userPreferences =
                                            UserPreferences.getInstance();
                                    userPreferences
                                            .logoutAndRestartApp(
                                            activity,
                                            true);
                                }
                            }
                    );
                }
                else {
                    errorDialog = DialogHelper.buildErrorDialogForCode(
                            activity,
                            errorCode);
                }
            }
            errorDialog.show();
        }

    }

    /**
     * Does nothing when no dialog is tracked; afterwards errorDialog is always null.
     */
    public void dismissErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    /**
     * Shows the offline banner at the top of the root view
     */
    public void showOfflineBanner(View view, int code) {
        // Returns before any view work when ActivityUtils reports the fragment as not active.
        if (!ActivityUtils.isFragmentActive(getActivity(), this)) {
            return;
        }
        // configure the banner
        hideOfflineBanner(view,false);

        if (getView() == null) {
            Logger2.tag(TAG).log("showNoConnectionBanner. root view is null");
            return;
        }
        // If either banner view is missing from the current layout, the method returns further
        // down without showing anything.
        TextView textView = (TextView) getView().findViewById(R.id.fragment_base_layout_banner);
        // show the view
        View contentView = getView().findViewById(R.id.rlOffline);

        if (contentView == null || textView == null) {
            return;
        }
        // The height is read before the banner is made visible, and it is the travel distance for
        // both animations below.
        int height = contentView.getMeasuredHeight();

        contentView.setVisibility(View.VISIBLE);

        // show the animation
        int messageId = R.string.data_loading_error_message_offline;
        // The default text depends on roaming data boost: the plain offline message is kept only
        // when the flag is on and the user is eligible; otherwise the variant without roam boost
        // is used.
        if (!FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isRoamingDataBoostEnabled()
                || !userService.isRoamBoostEligible()) {
            messageId = R.string.data_loading_error_message_offline_without_roam_boost;
        }

        // The code then overrides that text. 500 picks the retry message; 401 to 599 other than
        // 500, or -1, pick the no-retry message; anything else, such as 400 or 0, keeps the
        // offline text. Example: 503 gives the no-retry message.
        if (code == 500) {
            messageId = R.string.data_loading_error_no_internet_message_banner_retry;
        }
        else if (code > 400 && code <600 || code ==-1) {
            messageId = R.string.data_loading_error_no_internet_message_banner_no_retry;
        }
        textView.setText(messageId);

        // Slides the banner from -height to its resting place. At the same time the ValueAnimator
        // below feeds 0 up to height into an AnimationUpdateListener on the passed view; both run
        // for 400 ms.
        ObjectAnimator offlineSlideAnim = ObjectAnimator.ofFloat(contentView, "translationY", new float[] { -height, 0 });
        offlineSlideAnim.setDuration(ANIMATION_DURATION);
        offlineSlideAnim.start();

        ValueAnimator va2 = ValueAnimator.ofInt(0, height);
        va2.addUpdateListener(new AnimationUpdateListener(
                view, 0));
        va2.setDuration(ANIMATION_DURATION);
        va2.start();
        // Marks the banner as shown, so a later animated hideOfflineBanner call runs its
        // slide-out.
        bannerShown = true;
    }

    public boolean bannerShown = false;

    /**
     * A call with animated false, as made from showOfflineBanner, does nothing beyond the active
     * check.
     */
    public final void hideOfflineBanner(View view, boolean animated) {
        if (!ActivityUtils.isFragmentActive(getActivity(), this)) {
            return;
        }

        // Only an animated hide of a banner that is currently shown does any work.
        if (bannerShown && animated) {
        View no_connection =
                getView().findViewById(R.id.rlOffline);
        int height =
                no_connection.getMeasuredHeight();

        ObjectAnimator offlineSlideAnim =
                ObjectAnimator.ofFloat(no_connection, "translationY", 0, -height);
        offlineSlideAnim.setDuration(ANIMATION_DURATION);
        offlineSlideAnim.addListener(new Animator.AnimatorListener() {
            // The anonymous listener keeps the banner view passed in through init, so
            // onAnimationEnd can set it to GONE once it has slid to -height.
            View actionView;

            public Animator.AnimatorListener init(View actionView) {
                this.actionView = actionView;
                return this;
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // hide the banner once it slid out
                actionView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }.init(no_connection));

        offlineSlideAnim.start();

        // Mirrors the show path, feeding height down to 0 into a PaddingAnimatorListener on the
        // passed view.
        ValueAnimator va2 = ValueAnimator.ofInt(height, 0);
        va2.addUpdateListener(new PaddingAnimatorListener(view));
        va2.setDuration(ANIMATION_DURATION);
        va2.start();
            // Cleared right away rather than at the end of the animation, so a second hide call
            // during the slide does nothing.
            bannerShown = false;
        }
    }


    /**
     * Unlike showErrorDialog, a response that carries an error body wins unless its HTTP code is
     * 401; after that, error codes 5 and 403 both give the invalid-user dialog. Example: a 401
     * response with errorCode 403 leads to the invalid-user dialog, which logs the user out.
     */
    public void showResponseErrorDialog(final int errorCode, Response response) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {
            dismissErrorDialog();
            if (errorDialog == null) {
                if (response != null
                        && response.errorBody() !=null
                        && response.code() !=401) {
                    // The dialog text is the response's HTTP status message, not the content of
                    // the error body.
                    errorDialog = DialogHelper.buildErrorDialog(
                            activity,
                            response.message());
                }
                else if (errorCode == 5 ||
                        (403 == errorCode)) {
                    errorDialog = DialogHelper.buildUserInvalidDialog(
                            activity,
                            () -> {
                                UserPreferences userPreferences =
                                        UserPreferences.getInstance();
                                userPreferences
                                        .logoutAndRestartApp(
                                                activity,
                                                true);
                            });
                }
                else {
                    errorDialog = DialogHelper.buildErrorDialogForCode(
                            activity,
                            errorCode);
                }
            }
            errorDialog.show();
        }
    }

    /**
     * Sets the soft input mode of the activity window
     */
    public void setSoftInputAdjust() {
        // 2 is SOFT_INPUT_STATE_HIDDEN
        int softInputMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 32 : 16;
        // The adjust flag is OR'd with the hidden state 2: on API 24 and later this gives 34, and
        // earlier it gives 18. An attached activity is required.
        getActivity().getWindow().setSoftInputMode(2 | softInputMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.DEFAULT.info("onCreate: cls=%s tag=%s",this.getClass().getSimpleName(), getScreenName());
        super.onCreate(savedInstanceState);
        // On a fresh start params keeps its default; on restore it takes the saved bundle, which
        // getParams guards against being null.
        if (savedInstanceState != null) {
            params = savedInstanceState.getBundle("params");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A resource id of 0 skips inflation and only logs a warning; super runs in both cases.
        if (getMenuResId() > 0) {
            inflater.inflate(getMenuResId(), menu);
            onPrepareToolbarMenu(menu);
        } else {
            Logger2.DEFAULT.warn("menuResId == 0; Either you made the fragment a receiver of a" +
                    "toolbar action or you really forgot to add a resId");
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void onPrepareToolbarMenu(Menu menu) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setting toolbar
        toolbarHolder.init(view);
        // Toolbar views are looked up in the fragment's own view, the menu is inflated, and the
        // navigation state is set to ARROW before setupToolbar binds them.
        toolbarHolder.menu(getMenuResId());

        // toolbar navigation
        toolbarHolder.navigation(ToolbarNavigationState.ARROW);

        // binding assets
        if (toolbarHolder.hasToolbar()) {
            try {
                // Failures in menu preparation or binding, including classes or methods missing at
                // runtime, are printed and do not stop the rest of the view setup.
                onPrepareToolbarMenu(toolbarHolder.toolbar.getMenu());
                setupToolbar();
            } catch (Exception | NoClassDefFoundError | NoSuchMethodError e) {
                e.printStackTrace();
            }
        }

        // setup
        boolean showToolbar = getArguments() == null ||
                getArguments().getBoolean(ARG_SHOW_TOOLBAR, true);

        // setup visibility
        toolbarHolder.visibility(showToolbar);

        Logger2.tag(TAG).log("onViewCreated: " + toString());

        String startupMessage = getStartupMessage();
        if (!TextUtils.isEmpty(startupMessage)) {
            // show toast
            showToast(startupMessage);
        }

        // roaming
        if (getContext() instanceof FragmentNavigator) {
            // The context here is the hosting activity. The roaming button gets a ClickHandler of
            // kind 7 and the local network button a MultiActionClickListener of kind 5, each only
            // if it exists in this view.
            FragmentNavigator navigator =
                    (FragmentNavigator) getContext();

            View roamingButton = getView().findViewById(R.id.btnRoamingNetwork);
            if (roamingButton != null) {
                roamingButton.setOnClickListener(
                        new ClickHandler(navigator, 7));
            }

            // local network
            View localNetworkBtn = getView().findViewById(R.id.btnLocalNetwork);
            if (localNetworkBtn != null) {
                localNetworkBtn.setOnClickListener(new MultiActionClickListener(navigator,
                        5));
            }
        }

        // Same flag and eligibility test as the offline banner; when boost is unavailable, the
        // roaming button is hidden even if a listener was set above.
        if (!FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isRoamingDataBoostEnabled()
                || !userService.isRoamBoostEligible()) {
            // remove roaming button
            View roamingButton = getView().findViewById(R.id.btnRoamingNetwork);
            if (roamingButton != null) {
                roamingButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called right before the fragment is going to be removed.
     */
    public void onBeforeBack() {
    }

    public void onBackNavigated() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Plain pass-through; subclasses build their own view and may call createView to wrap it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the wrapper only while contentLayout is null. Later calls reuse it and ignore the new
     * contentView, failSafe and loadingCallback, but still call onContentViewReady and return the
     * same root view.
     */
    public View createView(LayoutInflater inflater, View contentView, ViewGroup container, boolean failSafe, LoadingCallback loadingCallback) {

        // create the main view if null
        if (contentLayout == null) {
            contentLayout = new HomeViewHolder(inflater.inflate(R.layout.fragment_base_layout, container, false), ImageLoader.with(this));
            // The wrapper's list and refresh views are hidden, so the added content view is what
            // shows inside it.
            contentLayout.listView.setVisibility(View.GONE);
            contentLayout.refreshLayout.setVisibility(View.GONE);

            this.wrappedView = contentView;
            contentLayout.contentContainer.addView(contentView);

            if (failSafe) {
                // keep the content hidden until showContent()
                contentView.setVisibility(View.GONE);
                contentView.setAlpha(0);
            }

            // Stored for hideContent, which calls it whenever a wrapper exists.
            this.loadingCallback = loadingCallback;
        }

        // Hook that lets subclasses adjust the wrapper each time createView runs.
        onContentViewReady(contentLayout);
        return contentLayout.rootView;
    }

    public void onContentViewReady(HomeViewHolder homeViewHolder) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("params",params);
    }

    public Bundle getParams() {
        // Returns the shared empty bundle when the restored state held no params bundle.
        return params == null ? Bundle.EMPTY  : params;
    }

    public boolean showDelightDialogDefault(String tag,
                                            boolean bypassThrottle) {
        return showDelightDialog(tag, bypassThrottle, false);
    }

    public boolean showDelightDialog(String tag,
                                     boolean bypassThrottle,
                                     boolean preventDuplicateView) {

        // Shows no dialog when the activity is missing, finishing or destroyed. Otherwise it
        // returns whatever DelightDialogHelper reports, using the child fragment manager.
        if (isActivityAlive()) {
            return new DelightDialogHelper(delightConfig).showDialog(
                    getChildFragmentManager(),
                    tag,
                    bypassThrottle,
                    preventDuplicateView);

        }
        return false;
    }

    public void showToast(String text) {
        // Null or empty text, and an inactive fragment, both skip the toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        FragmentActivity currentActivity = getActivity();
        if (!ActivityUtils.isFragmentActive(
                currentActivity,
                this)) {
            return;
        }
        util.ImageLoader.showToast(currentActivity, text);
    }

    public final Context getAppContext() {
        // Throws IllegalStateException when the fragment is not attached, because requireContext
        // does.
        return requireContext().getApplicationContext();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops every pending post on the main handler, so delayed work such as the subclass's 600
        // ms addon runnable never runs after the screen stops.
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only that exact request and result pair, and only while resumed, pops the top back-stack
        // entry.
        if ((requestCode == 100000001 && resultCode == 100100001) && isResumed()) {
            requireFragmentManager().popBackStack();
        }
    }

    public void onHomePressed() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the top back-stack screen handles the home item. onHomePressed runs first, and the
        // item counts as handled even when the fragment is no longer added.
        if (isTopFragment() &&
                item.getItemId() == android.R.id.home) {
            // press home
            Logger2.DEFAULT.info("R.id.home handled by %s", getScreenName());
            onHomePressed();
            if (isAdded()) {
                requireActivity().onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the toolbar navigation icon in bind: ARROW and MENU differ only in their icon and
     * share ClickDispatcher kind 7, while NONE removes both the icon and the listener.
     */
    public enum ToolbarNavigationState {
        ARROW,
        MENU,
        NONE
    }

    /**
     * An inner class, so it can read the fragment's getToolbarTitle and getMenuResId; each view
     * field is null when the layout lacks that id.
     */
    public class ToolbarHolder {
        /** The fragment whose toolbar this is (ClickDispatcher kind 7 navigates it back). */
        public final BaseFragment fragment = BaseFragment.this;
        public Toolbar toolbar;
        public TextView titleView;
        public TextView badgeView;
        public TextView subtitleView;
        public ToolbarNavigationState navigationState;

        public ToolbarHolder() {
        }

        // init
        public ToolbarHolder init(View parentView) {
            // Must run before the other calls, which check hasToolbar().
            toolbar = parentView
                    .findViewById(R.id.toolbar);
            titleView = parentView.findViewById(R.id.toolbar_title);
            badgeView =
                    parentView.findViewById(R.id.toolbar_title_badge);
            subtitleView = parentView.findViewById(R.id.toolbar_subtitle);
            return this;
        }

        public boolean hasToolbar() {
            return toolbar != null;
        }

        // binding
        public void bind() {
            if (!hasToolbar()) {
                return;
            }
            // The title is set with no subtitle or badge, which hides both of those views; menu
            // clicks go to a DashboardActionListener given this holder.
            try {
                // binding the title
                setTitles(getToolbarTitle(), null, null);
                // binding the menu and options
                toolbar.setOnMenuItemClickListener(new DashboardActionListener(this));
                // binding menu icon
                switch (navigationState) {
                    // A null navigationState throws inside the switch and is caught below, leaving
                    // the icon unset; onViewCreated sets ARROW before binding.
                    case ARROW:
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 7));
                        break;
                    case MENU:
                        toolbar.setNavigationIcon(R.drawable.ic_action_menu_black);
                        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 7));
                        break;
                    case NONE:
                    default:
                        toolbar.setNavigationIcon(null);
                        toolbar.setNavigationOnClickListener(null);
                }
            } catch (Exception | NoClassDefFoundError | NoSuchMethodError e) {
                e.printStackTrace();
            }
        }

        public ToolbarHolder menu(int menuResId) {
            if (hasToolbar()) {
                try {
                    // Inflation is gated on the fragment's getMenuResId(), and then the id passed
                    // in is inflated; onViewCreated passes that same value.
                    if (getMenuResId() > 0) {
                        toolbar.inflateMenu(menuResId);
                    }
                } catch (Exception | NoClassDefFoundError | NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        // specific action
        public ToolbarHolder navigation(ToolbarNavigationState state) {
            // Only stores the state; it takes effect on the next bind().
            navigationState = state;
            return this;
        }

        // visibility
        public ToolbarHolder visibility(boolean visible) {
            if (hasToolbar()) {
                // GONE removes the toolbar from the layout instead of leaving empty space.
                toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return this;
        }

        public void setTitles(String title, String subTitle, String badge) {
            if (!hasToolbar()) {
                return;
            }
            try {
                titleView.setText(title);

                // Badge and subtitle are each shown only for non-empty text and hidden otherwise,
                // so passing null clears them.
                if (!TextUtils.isEmpty(badge)) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(badge);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(subTitle)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(subTitle);
                }
                else {
                    subtitleView.setVisibility(View.GONE);
                }
            } catch (Exception | NoClassDefFoundError | NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }
}
