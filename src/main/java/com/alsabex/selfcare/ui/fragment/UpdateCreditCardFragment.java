/*
 * Runs a card-on-file add or update flow inside a WebView. Once the activity exists, it sets up
 * the WebView and asks the payment service for an update page. The Retrofit callback then loads
 * that request's URL into the WebView with auth and device headers. CardWebViewClient watches each
 * navigation and records the "returnurl" and "statusurl" query values; when the page reaches the
 * return URL, loadReturnUrl hands it to a FragmentActionTask on a background thread. A failed
 * request or page load shows an error panel, and tapping it calls submitCardUpdate again. Back
 * handling first moves through the WebView history; when the fragment is not resumed, the exit is
 * deferred until onResume.
 */
package com.alsabex.selfcare.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import app.mapping2.AccountService;

import app.activity.FragmentSwitchActivity;

import analytics.AnalyticsTracker;

import app.redirect.auth.CreditCardUpdateApi;

import app.adapters.CardFailureRunnable;

import com.alsabex.selfcare.id.R;

import app.config2.AppConfig;

import device.DeviceIdProvider;

import java.util.HashMap;
import java.util.Set;

import kotlin.Lazy;

import logging.Logger2;

import okhttp3.Credentials;
import okhttp3.ResponseBody;

import app.prefs.UserPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.disposables.CompositeDisposable;

import app.measurement.StringBuilders;

import app.dashboard.observers.FragmentActionTask;

import app.payloads.StringUtils;

public class UpdateCreditCardFragment extends BaseFragment implements Callback<ResponseBody> {

    /**
     * Used as the log tag and returned as the screen name.
     */
    public static final String TAG = UpdateCreditCardFragment.class.getSimpleName();

    public Lazy<CreditCardUpdateApi> paymentService = org.koin.java.KoinJavaComponent.inject(CreditCardUpdateApi.class);
    /**
     * Cleared in onStop so it can be reused, and disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Captured in onAttach before the mode is forced to resize, and written back in onDetach.
     */
    public int savedSoftInputMode;
    public WebViewHolder views;
    /**
     * onPageFinished sets this only while it is still null, but shouldOverrideUrlLoading
     * overwrites it whenever a navigated URL carries a "returnurl" parameter.
     */
    public String returnUrl;
    public String fallbackUrl = null;
    public String fallbackMessage = null;
    /** The failure title and message of the last card update result, shown to the host. */
    public String errorTitle;
    public String errorMessage;
    /**
     * Taken from a "statusurl" query parameter; this class only stores and logs it.
     */
    public String statusUrl;
    /**
     * Host of the card-update request, so HTTP auth challenges are answered only for that host.
     */
    private String authHost;
    /**
     * Set once navigation hits returnUrl; from then on, back presses skip the WebView history and
     * leave the screen.
     */
    public boolean returnUrlReached;
    /**
     * Set by onReceivedError and cleared by onPageStarted; submitCardUpdate reads it to choose
     * between a reload and a new request.
     */
    public boolean pageFailed;
    /**
     * Flag to indicate pending back press action.
     */
    public boolean mActivityBackPressedPending;

    /**
     * Flag to indicate status for pending result from the result url.
     */
    public boolean resultLoading;
    public Lazy<AccountService> accountService = org.koin.java.KoinJavaComponent.inject(AccountService.class);
    /**
     * Built on first access, using the injected account service at that moment.
     */
    public Lazy<creditcard.CreditCardViewModel> viewModel = kotlin.LazyKt.lazy(() -> new creditcard.CreditCardViewModel(accountService.getValue()));

    /**
     * Returns true when the back action was handled inside the WebView and false when the screen
     * is left instead. If any history entry has a title containing "Transaction status" and a
     * return URL is known, it loads the return URL rather than stepping back. For example, history
     * [form, check, Transaction status] with returnUrl set leads to loadReturnUrl. Otherwise it
     * calls goBack. When no history is left, or the return URL was already reached, it calls
     * navigateBackOrFinish.
     */
    @Override
    public boolean isLegacyMode() {
        if (!returnUrlReached && views.webView.canGoBack()) {
            boolean canGoBack = false;
            WebBackForwardList history = views.webView.copyBackForwardList();
            for (int i = 0; i < history.getSize(); i++) {
                WebHistoryItem item = history.getItemAtIndex(i);
                if (item.getTitle() != null && item.getTitle().contains("Transaction status")) {
                    canGoBack = true;
                    break;
                }
            }
            if (canGoBack && !TextUtils.isEmpty(returnUrl)) {
                loadReturnUrl(returnUrl);
                return true;
            }

            views.webView.goBack();
            return true;
        }
        navigateBackOrFinish();
        return false;
    }

    /**
     * When the fragment is not resumed, the pending flag is set and the exit stops; onResume then
     * calls isLegacyMode again. Banner launches delegate straight to the activity's back press,
     * even while pending.
     */
    public final void navigateBackOrFinish() {
        mActivityBackPressedPending = !isResumed();

        if (getArguments() != null && getArguments().getBoolean("is_from_banner")) {
            if (!isActivityDetached()) {
                getActivity().onBackPressed();
            }
            return;
        }

        if (isActivityDetached()) {
            return;
        }
        if (mActivityBackPressedPending) {
            return;
        }

        if (isActivityDetached()) return;

        ComponentActivity activity = getActivity();
        if (activity instanceof FragmentSwitchActivity) {
            FragmentSwitchActivity switchActivity = (FragmentSwitchActivity) activity;
            FragmentManager manager = switchActivity.getSupportFragmentManager();
            // Two entries are popped, so the screen beneath this fragment is left as well.
            manager.popBackStack();
            manager.popBackStack();
        } else {
            activity.onBackPressed();
        }

    }

    /**
     * True when there is no activity or it is finishing; callbacks that arrive late check this
     * before touching the UI.
     */
    public final boolean isActivityDetached() {
        boolean result = false;
        if (getActivity() == null) {
            result = true;
        } else if (getActivity().isFinishing()) {
            result = true;
        }

        Logger2.tag(TAG).debug("Activity detached status : isActivityDetached : " + result);

        return result;
    }

    /**
     * Assigned in onAttach only when the context implements HostListener; otherwise it stays null.
     */
    public HostListener hostListener;

    /**
     * Setting resultLoading stops onPageFinished from revealing web content or capturing
     * returnUrl. The WebView is dimmed to half opacity under the progress bar, and the task runs
     * on a new thread with the argument 1.
     */
    public void loadReturnUrl(String returnUrl) {
        Logger2.tag(TAG).debug(StringUtils.concat("loadResult started: returnUrl=", returnUrl));
        resultLoading = true;
        views.progressBar.animate().setDuration(200).alpha(1.0f);
        views.webView.animate().alpha(0.5f);
        Runnable resultLoader = new FragmentActionTask(this, returnUrl, 1);
        new Thread(resultLoader).start();
    }

    public interface HostListener {
        void onCardUpdateSuccess(String title, String message);

        void onCardUpdateFailure(String title, String message);
    }

    /**
     * Retries through submitCardUpdate, which decides from pageFailed whether to reload the page
     * or send the request again.
     */
    public RetryListener retryListener = new RetryListener() {
        @Override
        public void onRetry() {
            submitCardUpdate();
        }
    };
    /**
     * A data error shows a title and message; a page error passes an empty message, so showError
     * hides the message view.
     */
    public UpdateCreditCardFragment.PageErrorHandler pageErrorHandler = new PageErrorHandler() {
        @Override
        public void onDataError() {
            if (!isActivityDetached()) {
                String title = getString(R.string.credit_card_data_error_title);
                String message = getString(R.string.credit_card_data_error_message_unknown);
                views.showError(title, message, retryListener);
            }
        }

        @Override
        public void onPageError() {
            if (!isActivityDetached()) {
                String title = getString(R.string.credit_card_page_error_title);
                views.showError(title, "", retryListener);
            }
        }
    };

    /**
     * Shows progress and hides any error. If the last page load failed, it only reloads the
     * WebView. Otherwise it sends a new update request with basic credentials and a fresh order
     * id; the result arrives in onResponse or onFailure. Missing argument keys give an amount of 0
     * and an id of "", and with no arguments bundle at all the customer id stays null.
     */
    public final void submitCardUpdate() {

        views.progressBar.animate().setDuration(300).alpha(1.0f);
        views.errorView.hide();

        if (pageFailed) {
            views.webView.reload();
        } else {

            String customerId = null;
            double currentBalanceDue = 0;
            if (getArguments() != null) {
                currentBalanceDue = getArguments().getDouble("amount_key", 0.000);
                customerId = getArguments().getString("id_key", "");
            }
            String orderId = String.valueOf(com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId());
            paymentService.getValue().updateCreditCard(
                    Credentials.basic(AppConfig.sessionSecret, AppConfig.sessionToken),
                    orderId, currentBalanceDue, customerId).enqueue(this);
        }
    }

    /**
     * The WebView client must be installed before submitCardUpdate starts the first load;
     * otherwise return-URL interception and error handling would not apply. The initial scale of
     * 50 together with overview mode and a wide viewport fits wide payment pages on screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final WebSettings settings = views.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        views.webView.getSettings().setDomStorageEnabled(true);
        views.webView.getSettings().setDatabaseEnabled(true);
        views.webView.setInitialScale(50);
        views.webView.getSettings().setLoadWithOverviewMode(true);
        views.webView.getSettings().setUseWideViewPort(true);
        views.webView.setWebViewClient(new CardWebViewClient());

        submitCardUpdate();
    }

    /**
     * Keeps the host listener and forces resize mode so the keyboard does not cover form fields.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostListener) {
            hostListener = (HostListener) context;
        }

        if (isActivityDetached())
            return;

        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // views is created here, and onActivityCreated and every callback dereference it
        // afterwards.
        views = new UpdateCreditCardFragment.WebViewHolder(inflater.inflate(R.layout.fragment_update_credit_card, parent, false));
        setSoftInputAdjust();
        final UserPreferences preferences = UserPreferences.getInstance();

        boolean contain = preferences.hasCreditCardType();
        // The analytics event and label are "update" when a card type is already saved, and "add"
        // otherwise.
        String eventName = contain ? "cardOnFileUpdateRequested" : "cardOnFileAddRequested";
        String label = contain ? "Card on File Update Requested" : "Card on File Add Requested";
        AnalyticsTracker.trackEvent(eventName, "Update Credit Card",
                label, "",
                0);

        return views.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only when something was added and it is not already disposed.
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!isActivityDetached()) {
            getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        pageErrorHandler.onDataError();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String message = call.request().url().toString();
        if (isActivityDetached()) {
            return;
        }
        // Recorded so onReceivedHttpAuthRequest can match the challenge host.
        authHost = call.request().url().host();
        CookieManager.getInstance().setAcceptThirdPartyCookies(views.webView, true);
        views.showWebContent();
        // Passing true also clears disk-cached files, so the page is fetched fresh.
        views.webView.clearCache(true);
        HashMap<String, String> headers = new HashMap<>();
        String xAuth = app.prefs.AppConfig.getInstance().readAuthToken();
        headers.put("X-AUTH", xAuth);
        String deviceId = DeviceIdProvider.getDeviceId(getContext(),
                "com.alsabex.selfcare.id");
        headers.put("X-Deviceid", deviceId);
        views.webView.loadUrl(message, headers);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.tag(TAG).debug(StringBuilders.newBuilder("onResume called: mActivityBackPressedPending : ").append(mActivityBackPressedPending).toString());
        if (mActivityBackPressedPending) {
            isLegacyMode();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }

    @Override
    public void setSoftInputAdjust() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        final UserPreferences preferences = UserPreferences.getInstance();
        // The title chooses update or add using the same saved-card check as the analytics event.
        return preferences.hasCreditCardType() ? getString(R.string.screen_update_credit_card) : getString(R.string.add_card_now);
    }

    @Override
    public String getStartupMessage() {
        return "Update Credit Card";
    }

    /**
     * Posts a CardFailureRunnable with the title and message on the fragment's mainHandler after
     * 800 milliseconds.
     */
    public static void postDelayedResult(UpdateCreditCardFragment _this, final String title, final String message) {
        Handler mainHandler = _this.mainHandler;
        CardFailureRunnable runnable = new CardFailureRunnable(_this, title, message);
        mainHandler.postDelayed(runnable, 800);
    }

    public interface PageErrorHandler {
        void onDataError();

        void onPageError();
    }

    public interface RetryListener {
        void onRetry();
    }

    public class ErrorViewHolder {
        public final View rootView;

        public final TextView titleView;
        public final TextView messageView;

        public ErrorViewHolder(View rootView) {
            this.rootView = rootView;

            final ImageView failedImage = (ImageView) rootView.findViewById(R.id.error_image_view);
            titleView = (TextView) rootView.findViewById(R.id.error_title);
            messageView = (TextView) rootView.findViewById(R.id.error_message);
        }

        public void hide() {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the flow from WebView events by updating the shared pageFailed, returnUrl, statusUrl
     * and returnUrlReached fields.
     */
    public class CardWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skipped after a failed load or once result loading has begun, so neither the error
            // panel nor the dimmed result view is overridden. For example, finishing a page whose
            // query has returnurl=R sets returnUrl to R only if no value was captured earlier.
            if (!pageFailed && !resultLoading) {
                views.showWebContent();
                if (returnUrl == null) {
                    Uri uri = Uri.parse(url);
                    Set<String> queryParams = uri.getQueryParameterNames();
                    if (queryParams.contains("returnurl")) {
                        returnUrl = uri.getQueryParameter("returnurl");
                    }
                }
            }
            Logger2.tag(TAG).debug(StringUtils.concat("onPageFinished: url=", url));

            // The progress bar fades out after every finished load, including failed ones.
            views.progressBar.animate().setDuration(300).alpha(0f);

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.tag(TAG).debug(StringUtils.concat("onPageStarted: url=", url));
            // Clears the failure flag so each new load starts without the previous error.
            pageFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger2.tag(TAG).debug(StringUtils.concat("onReceivedError: error=", description));
            pageFailed = true;
            if (pageErrorHandler != null) {
                views.webView.setAlpha(0f);
                UpdateCreditCardFragment.this.pageErrorHandler.onPageError();
            }
            views.progressBar.animate().setDuration(300).alpha(0f);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            if (authHost != null && authHost.equalsIgnoreCase(host)) {
                handler.proceed(AppConfig.sessionSecret, AppConfig.sessionToken);
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        /**
         * A "returnurl" parameter updates returnUrl and lets the load go ahead. A URL exactly
         * equal to the known returnUrl marks it as reached and hands it to loadReturnUrl;
         * returning true stops the WebView from loading it. Any other URL loads normally and is
         * logged as a warning. When a URL has both the parameter and a match, the parameter branch
         * wins.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.tag(TAG).debug(StringUtils.concat("shouldOverrideUrlLoading: url=", url));
            Uri uri = Uri.parse(url);
            Set<String> queryParams = uri.getQueryParameterNames();
            if (queryParams.contains("statusurl")) {
                statusUrl = uri.getQueryParameter("statusurl");
                Logger2.tag(TAG).debug(StringBuilders.newBuilder("shouldOverrideUrlLoading: statusUrl=").append(statusUrl).toString());
            }
            if (queryParams.contains("returnurl")) {
                returnUrl = uri.getQueryParameter("returnurl");
                Logger2.tag(TAG).debug(StringBuilders.newBuilder("shouldOverrideUrlLoading: returnUrl=").append(returnUrl).toString());
            } else if (returnUrl != null && returnUrl.equals(url)) {
                Logger2.tag(TAG).debug("shouldOverrideUrlLoading: redirected to return url");
                returnUrlReached = true;
                loadReturnUrl(url);
                return true;
            } else {
                Logger2.tag(TAG).warn("shouldOverrideUrlLoading: note a wirecard page is opened");
            }
            return false;
        }
    }

    public class WebViewHolder {

        public final View rootView;
        public final WebView webView;
        public final ProgressBar progressBar;
        public final ErrorViewHolder errorView;

        public WebViewHolder(View rootView) {

            this.rootView = rootView;
            webView = (WebView) rootView.findViewById(R.id.web_view);
            progressBar = (ProgressBar) rootView.findViewById(R.id.loading_progress);
            errorView = new ErrorViewHolder(rootView.findViewById(R.id.error_layout));
        }

        /**
         * Fades the panel in over 400 ms after a 100 ms delay. Tapping anywhere on it passes the
         * retry listener to ButtonClickListener. An empty or null message hides the message view.
         */
        public void showError(String error_title, String error_message, final RetryListener retryListener) {
            progressBar.animate().setDuration(300).alpha(0f);

            errorView.rootView.setAlpha(0f);
            errorView.rootView.animate().setStartDelay(100).setDuration(400).alpha(1f);
            errorView.rootView.setVisibility(View.VISIBLE);
            errorView.rootView.setOnClickListener(new ButtonClickListener(errorView, retryListener));

            errorView.titleView.setText(error_title);
            if (!TextUtils.isEmpty(error_message)) {
                errorView.messageView.setVisibility(View.VISIBLE);
                errorView.messageView.setText(error_message);
            } else {
                errorView.messageView.setVisibility(View.GONE);
            }
        }

        /**
         * Restores full opacity, undoing the half dim set by loadReturnUrl or the zero set by
         * onReceivedError, and hides the error panel.
         */
        public void showWebContent() {
            webView.animate().setStartDelay(100).setDuration(300).alpha(1f);
            errorView.hide();
        }
    }
}
